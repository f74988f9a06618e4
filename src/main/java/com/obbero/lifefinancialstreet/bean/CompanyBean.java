/*
 * Serializable holder for one company entry: int corpId and floorId, and string name, address,
 * content, phone and type, each with a plain getter and setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CompanyBean implements Serializable {
	private String address;
	private String content;
	/**
	 * Both ids are ints, so an unset id reads as 0; floorId has the same int type as in BuildBean.
	 */
	private int corpId;
	private int floorId;
	private String name;
	private String phone;
	/**
	 * type is text, not an int code.
	 */
	private String type;

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setCorpId(int corpId) {
		this.corpId = corpId;
	}

	public int getCorpId() {
		return corpId;
	}

	public void setFloorId(int floorId) {
		this.floorId = floorId;
	}

	public int getFloorId() {
		return floorId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
