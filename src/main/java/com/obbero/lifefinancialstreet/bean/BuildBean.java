/*
 * Serializable holder for one building entry: an int floorId plus name, address, content and phone
 * strings, each with a plain getter and setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class BuildBean implements Serializable {
	/**
	 * An int, so an unset id reads as 0 rather than null.
	 */
	private int floorId;
	private String name;
	private String address;
	private String content;
	private String phone;

	public int getFloorId() {
		return floorId;
	}

	public void setFloorId(int floorId) {
		this.floorId = floorId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}
}
