/*
 * Serializable holder for one coupon: text for the issuing company, amounts, rule and validity
 * times, int counts and status codes, and two boolean flags. Several fields, such as consumer,
 * discountCost, discountName, limitNum, num, receiveNum and useStatus, have getters only.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CouponBeanNew implements Serializable {
	private String consumer;
	private String corpAddress;
	private String corpName;
	private String corpTel;
	/**
	 * Costs are held as text, so they need parsing before any comparison or sum.
	 */
	private String discountCost;
	private String discountName;
	private String id;
	/**
	 * The accessors are getIsGot and setIsGot, so bean introspection sees a property called isGot;
	 * isSpread follows the same pattern.
	 */
	private boolean isGot;
	private boolean isSpread;
	/**
	 * limitNum, num and receiveNum are int counts that read as 0 when absent.
	 */
	private int limitNum;
	private int num;
	private String orderCost;
	private int receiveNum;
	private String relationId;
	private String rule;
	/**
	 * status has a setter while useStatus is read-only here.
	 */
	private int status;
	private int useStatus;
	/**
	 * Validity bounds are strings; any date comparison needs parsing first.
	 */
	private String validBeginTime;
	private String validEndTime;

	public String getConsumer() {
		return consumer;
	}

	public String getCorpAddress() {
		return corpAddress;
	}

	public void setCorpAddress(String corpAddress) {
		this.corpAddress = corpAddress;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpTel() {
		return corpTel;
	}

	public void setCorpTel(String corpTel) {
		this.corpTel = corpTel;
	}

	public String getDiscountCost() {
		return discountCost;
	}

	public String getDiscountName() {
		return discountName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean getIsGot() {
		return isGot;
	}

	public void setIsGot(boolean isGot) {
		this.isGot = isGot;
	}

	public boolean getIsSpread() {
		return isSpread;
	}

	public void setIsSpread(boolean isSpread) {
		this.isSpread = isSpread;
	}

	public int getLimitNum() {
		return limitNum;
	}

	public int getNum() {
		return num;
	}

	public String getOrderCost() {
		return orderCost;
	}

	public void setOrderCost(String orderCost) {
		this.orderCost = orderCost;
	}

	public int getReceiveNum() {
		return receiveNum;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getUseStatus() {
		return useStatus;
	}

	public String getValidBeginTime() {
		return validBeginTime;
	}

	public void setValidBeginTime(String validBeginTime) {
		this.validBeginTime = validBeginTime;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}
}
