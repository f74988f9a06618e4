/*
 * Holds one seller's delivery settings: delivery time and days, the delivery condition and its
 * value, notes, cart text and icon, the free-order amount and the charges. All four charge setters
 * and setFreeOrderAmount turn null or empty input into zero. Because the charge fields also start
 * at "0", their getters never return null. The other setters store what they are given, so their
 * getters can return null.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class DeliveryInfo  implements Serializable{
	private String isBus;
	private String userId;
	private String corpTranTime;//配送时间(时)
	private String corpTranCondition;  //配送条件
	private String corpTranConditionValue;// 配送条件值
	private String corpTime;//配送时间（天）
	private String memoInformation;//特殊说明
	private String isBusiness;
	private String cartIcon;
	private String cartText;
	/**
	 * Stays null until setFreeOrderAmount is called. From then on it is never null, because the
	 * setter maps null to zero.
	 */
	private BigDecimal freeOrderAmount;
	/**
	 * Starts at "0", so getCorpTranPrice returns "0" even if the setter is never called.
	 */
	private String corpTranPrice = "0";//所有配送费
	private String corpTranInsidePrice = "0"; //区内配送费
	private String corpTranOutsidePrice = "0";//区外配送费
	private String corpPackagePrice = "0";//包装费
	private String corpTranRange;//配送说明

	public BigDecimal getFreeOrderAmount() {
		return freeOrderAmount;
	}

	public void setFreeOrderAmount(BigDecimal freeOrderAmount) {
		// A null amount becomes zero. For example, setFreeOrderAmount(null) makes
		// getFreeOrderAmount() return 0, so callers can add or compare without a null check.
		if (freeOrderAmount == null || "".equals(freeOrderAmount.toString())) {
			this.freeOrderAmount = new BigDecimal(0);
		}else{
			this.freeOrderAmount = freeOrderAmount;
		}
	}

	public String getCorpTranPrice() {
		return corpTranPrice;
	}

	public void setCorpTranPrice(String corpTranPrice) {
		// Null and "" both become "0". Any other text is kept as given without a numeric check, so
		// "abc" is stored as "abc".
		if(corpTranPrice == null || "".equals(corpTranPrice)){
			this.corpTranPrice = "0";
		}else{
			this.corpTranPrice = corpTranPrice;
		}
	}

	public String getCorpTranInsidePrice() {
		return corpTranInsidePrice;
	}

	public void setCorpTranInsidePrice(String corpTranInsidePrice) {
		// The same null-or-empty-to-"0" rule as the total delivery charge, applied to the inside
		// charge.
		if(corpTranInsidePrice == null || "".equals(corpTranInsidePrice)){
			this.corpTranInsidePrice = "0";
		}else{
			this.corpTranInsidePrice = corpTranInsidePrice;
		}
	}



	public String getCorpTranOutsidePrice() {
		return corpTranOutsidePrice;
	}

	public void setCorpTranOutsidePrice(String corpTranOutsidePrice) {
		// The same null-or-empty-to-"0" rule, applied to the outside charge.
		if(corpTranOutsidePrice == null || "".equals(corpTranOutsidePrice)){
			this.corpTranOutsidePrice = "0";
		}else{
			this.corpTranOutsidePrice = corpTranOutsidePrice;
		}
	}

	public void setCorpPackagePrice(String corpPackagePrice) {
		// The same null-or-empty-to-"0" rule, applied to the packaging charge.
		if(corpPackagePrice == null || "".equals(corpPackagePrice)){
			this.corpPackagePrice = "0";
		}else{
			this.corpPackagePrice = corpPackagePrice;
		}
	}

	public String getCorpPackagePrice() {
		return corpPackagePrice;
	}

	/**
	 * Unlike the charge setters, this stores null or "" unchanged.
	 */
	public void setCorpTranTime(String corpTranTime) {
		this.corpTranTime = corpTranTime;
	}

	public void setCorpTranCondition(String corpTranCondition) {
		this.corpTranCondition = corpTranCondition;
	}

	public void setCorpTranConditionValue(String corpTranConditionValue) {
		this.corpTranConditionValue = corpTranConditionValue;
	}

	public void setCorpTime(String corpTime) {
		this.corpTime = corpTime;
	}

	public void setMemoInformation(String memoInformation) {
		this.memoInformation = memoInformation;
	}

	public String getCorpTranTime() {

		return corpTranTime;
	}

	public String getCorpTranCondition() {
		return corpTranCondition;
	}

	public String getCorpTranConditionValue() {
		return corpTranConditionValue;
	}

	public String getCorpTime() {
		return corpTime;
	}

	public String getMemoInformation() {
		return memoInformation;
	}

	public String getIsBusiness() {
		return isBusiness;
	}

	public void setIsBusiness(String isBusiness) {
		this.isBusiness = isBusiness;
	}

	public String getCartText() {
		return cartText;
	}

	public void setCartText(String cartText) {
		this.cartText = cartText;
	}

	public String getCartIcon() {
		return cartIcon;
	}

	public void setCartIcon(String cartIcon) {
		this.cartIcon = cartIcon;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCorpTranRange() {
		return corpTranRange;
	}

	public void setCorpTranRange(String corpTranRange) {
		this.corpTranRange = corpTranRange;
	}
}
