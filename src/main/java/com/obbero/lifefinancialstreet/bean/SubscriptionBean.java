/*
 * Describes one subscription entry. It holds the subscribed user's names, head image, user type,
 * certification status and top flag, along with the subscription's id, name, start and end times,
 * remaining days and gold cost. Certification status and user type are stored as raw code strings
 * and turned into enum values each time their getters run. So the setters take codes while the
 * getters return enums.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class SubscriptionBean implements Serializable {
	private String certificationStatus;
	private String headImageUrl;
	private int isTop;
	private String nickname;
	private String realName;
	private String remainingName;
	private int subscribeUserId;
	private String userType;
	private int costGold;
	private String endTime;
	private String name;
	private int remainingDays;
	private String startTime;
	private int subscribeId;
	/**
	 * trueName, realName, nickname and name are four separate fields. Setting one leaves the
	 * others unchanged.
	 */
	private String trueName;
	private String userId;

	/**
	 * The conversion runs on every call through CertificationStatus.instanceOf; the stored code
	 * string itself is never replaced.
	 */
	public CertificationStatus getCertificationStatus() {
		return CertificationStatus.instanceOf(certificationStatus);
	}

	public void setCertificationStatus(String certificationStatus) {
		this.certificationStatus = certificationStatus;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRemainingName() {
		return remainingName;
	}

	public void setRemainingName(String remainingName) {
		this.remainingName = remainingName;
	}

	public int getSubscribeUserId() {
		return subscribeUserId;
	}

	public void setSubscribeUserId(int subscribeUserId) {
		this.subscribeUserId = subscribeUserId;
	}

	/**
	 * UserType.instanceOf compares the stored code against each constant's code. For example, "2"
	 * gives THIRDPARTY and "3" gives OFFICIAL, while a null code or one that matches none gives
	 * PERSONAL.
	 */
	public UserType getUserType() {
		return UserType.instanceOf(userType);
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * costGold, remainingDays and subscribeId are written through setters only; this class has no
	 * getter for them.
	 */
	public void setCostGold(int costGold) {
		this.costGold = costGold;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setRemainingDays(int remainingDays) {
		this.remainingDays = remainingDays;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setSubscribeId(int subscribeId) {
		this.subscribeId = subscribeId;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
