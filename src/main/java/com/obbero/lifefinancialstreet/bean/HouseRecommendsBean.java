/*
 * Holds one recommended house entry as three strings: area name, house id and house name. Each is
 * stored and returned unchanged, and each is null until its setter runs.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class HouseRecommendsBean implements Serializable {
	private String areaName;
	private String houseId;
	private String houseName;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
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
}
