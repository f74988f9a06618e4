/*
 * Holds a group chat record. setName also derives a first letter and a letter acronym through
 * PinYinUtils. The static comparator orders groups by that acronym, so every bean it compares must
 * first get a non-empty name through setName. Otherwise acronym is null and charAt fails. equals
 * and hashCode use both groupId and emGroupId, so two beans match only when both ids agree.
 */
package com.obbero.lifefinancialstreet.bean;

import android.text.TextUtils;

import com.obbero.lifefinancialstreet.util.PinYinUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 群聊bean
 * 
 */
public class GroupChatBean implements Serializable {
	private String groupId;

	private String image;// 群头像
	private String name;// 群名称
	private String creatorId;// 群创建者id
	private String introduce;// 群简介

	private String aliasName;// 群聊名称
	private String memberId;// 群成员id
	private String memberName;// 群成员名字
	private String userId;// 发起人id

	private boolean msgStatus;// 消息状态
	private String isJoin;//加入状态;
	private String emGroupId;//环信群id
	/**
	 * 拼音首字母缩写
	 */
	private String acronym;
	/**
	 * 第一个字母
	 */
	private char firstLetter;

	public String getEmGroupId() {
		return emGroupId;
	}

	public void setEmGroupId(String emGroupId) {
		this.emGroupId = emGroupId;
	}


	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {

		this.name = name;
		// The derived fields are refreshed only for a non-empty name. A null or empty name leaves
		// acronym and firstLetter as they were, which is null and '\0' if never set.
		if (!TextUtils.isEmpty(name)) {

			// 设置第一个字母
			char upperFirst = getUpperCaseHeadChar(name).charAt(0);
			setFirstLetter(upperFirst);

			// 设置拼音首字母缩写
			String allAcronym = getPinYinHeadChar(name);
			setAcronym(allAcronym);
		}
	}

	// 获取大写首字母
	private String getUpperCaseHeadChar(String name) {
		return PinYinUtils.getUpperCaseHeadChar(name);
	}

	// 拼音首字母缩写
	private String getPinYinHeadChar(String name) {
		return PinYinUtils.getPinYinHeadChar(name);
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public boolean isMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(boolean msgStatus) {
		this.msgStatus = msgStatus;
	}

	public String getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(String isJoin) {
		this.isJoin = isJoin;
	}

	public String getAcronym() {
		return acronym;
	}

	/**
	 * Private, so acronym and firstLetter are written only by setName and always follow the last
	 * non-empty name.
	 */
	private void setAcronym(String acronym) {
		this.acronym = acronym;
	}

	public char getFirstLetter() {
		return firstLetter;
	}

	private void setFirstLetter(char firstLetter) {
		this.firstLetter = firstLetter;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof GroupChatBean) {
			// Calls equals on this bean's own ids, so both groupId and emGroupId must be non-null
			// on the left-hand bean.
			return getGroupId().equals(((GroupChatBean) o).getGroupId()) && getEmGroupId().equals(((GroupChatBean) o).getEmGroupId());
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Combines the same two ids that equals uses, as 31*hash(groupId)+hash(emGroupId), with a
		// null id counting as 0. This keeps equal beans in the same hash bucket.
		int result = groupId == null ? 0 : groupId.hashCode();
		return 31 * result + (emGroupId == null ? 0 : emGroupId.hashCode());
	}

	@Override
	public String toString() {
		return "GroupChatBean [groupId=" + groupId + ", memberName=" + memberName + "]";
	}

	// 排序
	public static Comparator<GroupChatBean> comparator = new Comparator<GroupChatBean>() {

		@Override
		public int compare(GroupChatBean lhs, GroupChatBean rhs) {
			// Starts the comparison at index 0 of both acronyms.
			return stepCompare(lhs.getAcronym(), 0, rhs.getAcronym(), 0);
		}

		// Walks both acronyms in step, one position per recursive call, so the depth equals the
		// shared prefix length. Lowercase a-z sorts before any other character. Two lowercase or
		// two non-lowercase characters compare by char code. When all compared positions match,
		// the shorter acronym comes first. For example, "ab" vs "abc" gives -1, and "B" vs "a"
		// gives 1 because only the right side is lowercase.
		private int stepCompare(String lhsAcronym, int curStep, String rhsAcronym, int curRhsStep) {

			char inStep = lhsAcronym.charAt(curStep); // 当前位的字母
			char outStep = rhsAcronym.charAt(curRhsStep);

			// Both characters are lowercase letters, so only their order in the alphabet decides.
			if (inStep >= 'a' && inStep <= 'z' && outStep >= 'a' && outStep <= 'z') {
				int diff = inStep - outStep;
				if (diff > 0) {
					return 1;
				} else if (diff == 0) {
					// When characters match and the left acronym ends here, left is smaller
					// unless right ends too, in which case the acronyms are equal and give 0.
					if (curStep == (lhsAcronym.length() - 1)) {
						return curRhsStep == (rhsAcronym.length() - 1) ? 0 : -1;
					} else if (curRhsStep == (rhsAcronym.length() - 1)) {
						return 1;
					} else {
						return stepCompare(lhsAcronym, curStep + 1, rhsAcronym, curRhsStep + 1);
					}
				} else {

					return -1;

				}
			} else if (inStep >= 'a' && inStep <= 'z') {
				// Only the left character is lowercase, so the left acronym sorts first.
				return -1;
			} else if (!(outStep >= 'a' && outStep <= 'z')) {
				// Neither character is lowercase, so they compare by raw char code. For example,
				// 'A' (65) vs 'Z' (90) gives -1.
				int diff = inStep - outStep;
				if (diff > 0) {
					return 1;
				} else if (diff == 0) {
					// The same end-of-acronym rule as in the lowercase branch.
					if (curStep == (lhsAcronym.length() - 1)) {
						return curRhsStep == (rhsAcronym.length() - 1) ? 0 : -1;
					} else if (curRhsStep == (rhsAcronym.length() - 1)) {
						return 1;
					} else {
						return stepCompare(lhsAcronym, curStep + 1, rhsAcronym, curRhsStep + 1);
					}
				} else {
					return -1;
				}
			} else {
				// Only the right character is lowercase, so the left acronym sorts after it.
				return 1;
			}
		}
	};

}
