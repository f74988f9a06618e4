/*
 * Holds one group member: profile strings, int codes for leader and isV, and two raw strings for
 * certification status and user type. Those two strings are stored as given by their setters.
 * Their getters turn them into CertificationStatus and UserType on every read, so each of these
 * getters returns a different type from its setter's parameter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {
	private String certificationStatus;
	private String companyName;
	private String headImageUrl;
	private int isLeader;
	private String positionName;
	private String realName;
	private String userId;
	private String userType;
	private String groupId;
	private int isV;
	private String memberId;

	/**
	 * Calls CertificationStatus.instanceOf on the stored string each time, with nothing cached. A
	 * later setCertificationStatus therefore shows up on the next call.
	 */
	public CertificationStatus getCertificationStatus() {
		return CertificationStatus.instanceOf(certificationStatus);
	}

	public void setCertificationStatus(String certificationStatus) {
		this.certificationStatus = certificationStatus;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public int getIsLeader() {
		return isLeader;
	}

	public void setIsLeader(int isLeader) {
		this.isLeader = isLeader;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Follows the same pattern as getCertificationStatus: it converts the raw string through
	 * UserType.instanceOf on every call.
	 */
	public UserType getUserType() {
		return UserType.instanceOf(userType);
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setIsV(int isV) {
		this.isV = isV;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberId() {
		return memberId;
	}
}
