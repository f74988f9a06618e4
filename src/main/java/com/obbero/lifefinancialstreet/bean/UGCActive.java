/*
 * Describes one user-created activity in full. It holds ids, titles and type codes, start and end
 * dates and times, a signup window, place, organiser contact, introduction and images, join and
 * attention counters with int flags, and ordering limits. It also holds price and payment type,
 * payout accounts, and review state. Dates and times are plain strings and flags are plain ints,
 * so any parsing or comparison of them falls to the caller. Roughly a third of the fields have
 * setters; the rest are read-only here.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class UGCActive implements Serializable {
	/**
	 * Date and time of day are stored apart, in activeStartDate/activeStartTime and
	 * activeEndDate/activeEndTime. Only activeStartTime has a setter, so changing the start time
	 * leaves the start date as it was.
	 */
	private String activeEndDate;
	private String activeEndTime;
	private String activeStartDate;
	private String activeStartTime;
	/**
	 * activityId, activityTitle and activityType are separate from title and type below, so
	 * setActivityTitle and setTitle write different fields.
	 */
	private int activityId;
	private String activityTitle;
	private int activityType;
	private String address;
	/**
	 * alipayAccount, wxAccount and the three bank fields have no setters here.
	 */
	private String alipayAccount;
	private int attentionCount;
	private String bankName;
	private String bankNumber;
	private String bankUserName;
	private String images;
	private String initiatorName;
	private String initiatorPhone;
	private String introduction;
	/**
	 * isAttention, isFull, isJoin, isMoreOrder and isNeedPrice are int flags, and only isAttention
	 * and isJoin can be set. Each setter changes only its own flag, so attentionCount and
	 * joinCount must be updated through their own setters.
	 */
	private int isAttention;
	private int isFull;
	private int isJoin;
	private int isMoreOrder;
	private int isNeedPrice;
	private int joinCount;
	private String joinEndDate;
	private String joinStartDate;
	/**
	 * maxJoinCount is a string while joinCount is an int, so comparing them needs a parse first,
	 * and that parse fails on non-numeric text.
	 */
	private String maxJoinCount;
	private int maxOrderCount;
	private String orderNote;
	private int payType;
	/**
	 * price is a BigDecimal, so amounts keep their exact decimal digits. It stays null until set.
	 */
	private BigDecimal price;
	private String promoter;
	private String reviewMsg;
	/**
	 * reviewStatus is an int code whose text sits in reviewStatusDescription, kept apart from
	 * statusDescription. None of these three fields has a setter.
	 */
	private int reviewStatus;
	private String reviewStatusDescription;
	private String statusDescription;
	private String title;
	private int type;
	private String userId;
	private String wxAccount;

	public String getActiveEndDate() {
		return activeEndDate;
	}

	public String getActiveEndTime() {
		return activeEndTime;
	}

	public String getActiveStartDate() {
		return activeStartDate;
	}

	public String getActiveStartTime() {
		return activeStartTime;
	}

	public void setActiveStartTime(String activeStartTime) {
		this.activeStartTime = activeStartTime;
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public String getBankUserName() {
		return bankUserName;
	}

	public String getImages() {
		return images;
	}

	public String getInitiatorName() {
		return initiatorName;
	}

	public String getInitiatorPhone() {
		return initiatorPhone;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}

	public int getIsFull() {
		return isFull;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public int getIsMoreOrder() {
		return isMoreOrder;
	}

	public int getIsNeedPrice() {
		return isNeedPrice;
	}

	public int getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public String getJoinEndDate() {
		return joinEndDate;
	}

	public String getJoinStartDate() {
		return joinStartDate;
	}

	public String getMaxJoinCount() {
		return maxJoinCount;
	}

	public int getMaxOrderCount() {
		return maxOrderCount;
	}

	public String getOrderNote() {
		return orderNote;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getPromoter() {
		return promoter;
	}

	public String getReviewMsg() {
		return reviewMsg;
	}

	public int getReviewStatus() {
		return reviewStatus;
	}

	public String getReviewStatusDescription() {
		return reviewStatusDescription;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getWxAccount() {
		return wxAccount;
	}
}
