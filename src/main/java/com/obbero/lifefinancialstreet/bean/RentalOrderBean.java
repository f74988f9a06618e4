/*
 * Describes one rental order: the house, the intended area and price, who placed it by name,
 * company and phone, its order number, spec content and count, an int status with a text
 * description, a reason for not passing, and a verification code. Only house name, intended area,
 * intended price and status have setters; the other fields are read-only here.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class RentalOrderBean implements Serializable {
	private String houseName;
	private String intentionalArea;
	private String intentionalPrice;
	private String notPassReason;
	private String orderCompany;
	private String orderName;
	private String orderNo;
	private String orderPhone;
	private String specsContent;
	private String specsCount;
	/**
	 * status is a plain int code, and its text lives apart in statusDesc. setStatus does not touch
	 * statusDesc, so changing the code leaves the old description in place.
	 */
	private int status;
	private String statusDesc;
	private String verificationCode;

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getIntentionalArea() {
		return intentionalArea;
	}

	public void setIntentionalArea(String intentionalArea) {
		this.intentionalArea = intentionalArea;
	}

	public String getIntentionalPrice() {
		return intentionalPrice;
	}

	public void setIntentionalPrice(String intentionalPrice) {
		this.intentionalPrice = intentionalPrice;
	}

	public String getNotPassReason() {
		return notPassReason;
	}

	public String getOrderCompany() {
		return orderCompany;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderPhone() {
		return orderPhone;
	}

	public String getSpecsContent() {
		return specsContent;
	}

	public String getSpecsCount() {
		return specsCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getVerificationCode() {
		return verificationCode;
	}
}
