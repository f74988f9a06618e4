package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class YellowPageBean implements Serializable {
	private String bgimg;
	private String companyName;
	private String id;

	public String getBgimg() {
		return bgimg;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
