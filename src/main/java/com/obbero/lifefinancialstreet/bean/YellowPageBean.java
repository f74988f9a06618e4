/*
 * Serializable record of one company entry: name, id, description, background image and its list
 * of goods. Only the name and id have setters; the other fields have getters only.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class YellowPageBean implements Serializable {
	private String bgimg;
	private String companyName;
	private String id;
	private String description;
	private ArrayList<YellowPageGoodsBean> goodsList;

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

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes show up in this
	 * bean. It is null when no list was ever assigned.
	 */
	public ArrayList<YellowPageGoodsBean> getGoodsList() {
		return goodsList;
	}
}
