/*
 * Serializable holder for a friend or group member, with string fields for identity, contact and
 * status data. Two getters convert stored strings on each call: certification status and user type
 * go through instanceOf on their types. getFirstLetter derives an index letter from the nickname's
 * pinyin, and the static comparator sorts by that letter and then by the full pinyin to order
 * friends in an alphabetical list.
 */
package com.obbero.lifefinancialstreet.bean;

import com.obbero.lifefinancialstreet.util.PinYinUtils;

import java.io.Serializable;
import java.util.Comparator;

public class FriendBean implements Serializable {
	private String avator;
	/**
	 * Kept as the raw string; getCertificationStatus converts it on every call, while the setter
	 * takes the string.
	 */
	private String certificationStatus;
	private String corp;
	private String friendId;
	private String industry;
	private String nickname;
	private String position;
	private String status;
	private String trueName;
	private String userId;
	private String userType;
	private String validateMsg;
	private boolean msgStatus;
	/**
	 * Has a setter but no getter, so it is write-only through this class.
	 */
	private String aliasName;
	private String email;
	private String groupId;
	private String memberId;
	private String memberName;
	private String phone;
	private String telephone;

	public String getAvator() {
		return avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public CertificationStatus getCertificationStatus() {
		return CertificationStatus.instanceOf(certificationStatus);
	}

	public void setCertificationStatus(String certificationStatus) {
		this.certificationStatus = certificationStatus;
	}

	public String getCorp() {
		return corp;
	}

	public void setCorp(String corp) {
		this.corp = corp;
	}

	/** The upper-case initial of the nickname's pinyin, or '#' when it is no letter. */
	public char getFirstLetter() {
		String head = PinYinUtils.getUpperCaseHeadChar(nickname);
		// Example: a head of "Z" gives 'Z'; a head of "3" gives '3', which fails the A–Z test and
		// becomes '#'; an empty head gives '#' directly.
		char c = head.length() > 0 ? head.charAt(0) : '#';
		return c >= 'A' && c <= 'Z' ? c : '#';
	}

	/** 按首字母排序, '#' last; within a letter by the nickname's pinyin. */
	public static final Comparator<FriendBean> comparator = new Comparator<FriendBean>() {
		@Override
		public int compare(FriendBean lhs, FriendBean rhs) {
			// Letters are recomputed on every comparison, not cached.
			char l = lhs.getFirstLetter(), r = rhs.getFirstLetter();
			if (l != r) {
				// Example: 'B' against '#' returns -1, so B comes first; 'C' against 'A' returns
				// 2, putting A first; two '#' entries fall through to the pinyin comparison.
				return l == '#' ? 1 : r == '#' ? -1 : l - r;
			}
			// Ties on the letter are broken by String.compareTo on the full pinyin, which is
			// case-sensitive and compares by character code.
			return PinYinUtils.getPingYin(lhs.getNickname()).compareTo(PinYinUtils.getPingYin(rhs.getNickname()));
		}
	};

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public UserType getUserType() {
		// Converted from the stored string on each call, like getCertificationStatus.
		return UserType.instanceOf(userType);
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getValidateMsg() {
		return validateMsg;
	}

	public void setValidateMsg(String validateMsg) {
		this.validateMsg = validateMsg;
	}

	public boolean isMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(boolean msgStatus) {
		this.msgStatus = msgStatus;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTelephone() {
		return telephone;
	}
}
