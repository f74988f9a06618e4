/*
 * Holds one banner entry: an image plus jump data, namely an id, an int type and a URL, which
 * callers read back through getters. Only the image has a setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class RentalBannerBean implements Serializable {
	private String image;
	private String jumpId;
	private int jumpType;
	private String jumpUrl;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getJumpId() {
		return jumpId;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}
}
