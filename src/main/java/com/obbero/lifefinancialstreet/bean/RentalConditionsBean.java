/*
 * Carries one set of rental search conditions as plain strings: an area id and name, a start and
 * an end price, a house type, and a type code with its display name. Each field can be read and
 * set on its own, and no setter checks or changes any other field.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class RentalConditionsBean implements Serializable {
	private String areaId;
	/**
	 * Every field but areaId and type starts as an empty string, so these getters return a string
	 * rather than null even before any setter runs.
	 */
	private String areaName = "";
	private String endPrice = "";
	private String houseType = "";
	private String startPrice = "";
	/**
	 * type has no initializer, so it stays null until setType runs, just as areaId does.
	 */
	private String type;
	private String typeName = "";

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(String endPrice) {
		this.endPrice = endPrice;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
