/*
 * Serializable holder for a company's detail view: the same fields as CompanyBean plus an image
 * and an industry name, all with plain getters and setters.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

/**
 * It does not extend CompanyBean, so code that takes one type cannot take the other, and changes
 * to a shared field are made in both classes separately.
 */
public class CompanyDetailBean implements Serializable {
	private String content;
	private String image;
	private String name;
	private String phone;
	private String type;
	private String address;
	private int corpId;
	private int floorId;
	/**
	 * industryName is a display string; there is no separate industry id here.
	 */
	private String industryName;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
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

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getIndustryName() {
		return industryName;
	}
}
