/*
 * Serializable holder for one public-welfare activity: money values as BigDecimal, status and flag
 * codes as ints, and text for area, times, links and notes. Many fields have only getters, so this
 * class exposes them read-only.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonwealBean implements Serializable {
	private int activityId;
	/**
	 * BigDecimal keeps amounts exact; compare values with compareTo, since equals also checks
	 * scale and treats 1.0 and 1.00 as different. amount and currentAmount have no setters.
	 */
	private BigDecimal amount;
	private String area;
	private String arrivalTime;
	private BigDecimal currentAmount;
	private String images;
	/**
	 * isAttention, isJoin, joinStatus, reviewStatus, status and type are int codes that read as 0
	 * when unset.
	 */
	private int isAttention;
	private int isJoin;
	private int joinStatus;
	/**
	 * Getter only, like arrivalTime, images, recipientNote, reviewMsg, target, unit and the two
	 * note fields.
	 */
	private String lxH5Url;
	/**
	 * price is the only money field with a setter.
	 */
	private BigDecimal price;
	private String recipientNote;
	private String reviewMsg;
	private int reviewStatus;
	private int status;
	private String target;
	private String title;
	private int type;
	private String unit;
	private String wealGoalNote;
	private String wealNote;

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public BigDecimal getCurrentAmount() {
		return currentAmount;
	}

	public String getImages() {
		return images;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public int getJoinStatus() {
		return joinStatus;
	}

	public String getLxH5Url() {
		return lxH5Url;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getRecipientNote() {
		return recipientNote;
	}

	public String getReviewMsg() {
		return reviewMsg;
	}

	public int getReviewStatus() {
		return reviewStatus;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTarget() {
		return target;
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

	public String getUnit() {
		return unit;
	}

	public String getWealGoalNote() {
		return wealGoalNote;
	}

	public String getWealNote() {
		return wealNote;
	}
}
