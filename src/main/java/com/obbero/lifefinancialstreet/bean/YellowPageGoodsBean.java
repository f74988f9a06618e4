/*
 * Serializable goods item with an id, name, image and description. The class has no setters, so
 * its values arrive through deserialization or reflection.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class YellowPageGoodsBean implements Serializable {
	private String id;
	private String goodsName;
	private String image;
	private String description;

	public String getId() {
		return id;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getImage() {
		return image;
	}

	public String getDescription() {
		return description;
	}
}
