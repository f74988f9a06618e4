/*
 * Serializable holder for the fields of one house application: ids and a type as ints, and names,
 * counts, amounts, notes and contact details as strings, each read and written through a plain
 * getter and setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class ApplyHouseInfoBean implements Serializable {
	/**
	 * areaId, projectId and specsId are ints, so an unset id reads as 0 rather than null.
	 */
	private int areaId;
	private String companyName;
	/**
	 * count, intentionalArea and intentionalPrice are held as text; any arithmetic on them needs
	 * parsing first, which can fail on non-numeric input.
	 */
	private String count;
	/**
	 * houseId is a string while the other ids are ints, so comparisons with them need conversion.
	 */
	private String houseId;
	private String houseName;
	private int houseType;
	private String intentionalArea;
	private String intentionalPrice;
	private String note;
	/**
	 * orderType is a string here, whereas houseType is an int.
	 */
	private String orderType;
	private String phone;
	private int projectId;
	private String specs;
	private int specsId;
	private String userName;

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public int getHouseType() {
		return houseType;
	}

	public void setHouseType(int houseType) {
		this.houseType = houseType;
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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getProjectId() {
		return projectId;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	public String getSpecs() {
		return specs;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}

	public int getSpecsId() {
		return specsId;
	}

	public void setSpecsId(int specsId) {
		this.specsId = specsId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
