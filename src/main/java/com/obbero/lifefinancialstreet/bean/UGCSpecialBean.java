/*
 * Holds one special entry with an id, an image and a title; only the title has a setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class UGCSpecialBean implements Serializable {
	private String specialId;
	private String specialImage;
	private String title;

	public String getSpecialId() {
		return specialId;
	}

	public String getSpecialImage() {
		return specialImage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
