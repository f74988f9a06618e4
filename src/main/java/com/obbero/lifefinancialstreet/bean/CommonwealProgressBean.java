/*
 * Serializable record tied to an activity id, holding a user id, name and head image, an operation
 * time, an int amount, a status and a voucher image.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CommonwealProgressBean implements Serializable {
	/**
	 * A long here, while CommonwealBean stores activityId as an int, so values pass from that type
	 * without loss.
	 */
	private long activityId;
	/**
	 * amount, operationTime and voucherImage have getters only.
	 */
	private int amount;
	private String headImageUrl;
	private String operationTime;
	private String realName;
	private int status;
	private String userId;
	private String voucherImage;

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public int getAmount() {
		return amount;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getOperationTime() {
		return operationTime;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVoucherImage() {
		return voucherImage;
	}
}
