/*
 * Describes one group: its id, logo, name, sign and member count, the user id it is tied to, and
 * groupType and isJoin kept as plain int codes. The accessors store and return values with no
 * checks.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class GroupBean implements Serializable {
	private String groupId;
	private String groupLogo;
	private String groupName;
	private int groupType;
	/**
	 * isJoin is an int code, not a boolean. It reads 0 before setIsJoin is called, so an unset
	 * value cannot be told apart from a stored 0.
	 */
	private int isJoin;
	private int count;
	private String groupSign;
	private String userId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupLogo() {
		return groupLogo;
	}

	public void setGroupLogo(String groupLogo) {
		this.groupLogo = groupLogo;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setGroupSign(String groupSign) {
		this.groupSign = groupSign;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
