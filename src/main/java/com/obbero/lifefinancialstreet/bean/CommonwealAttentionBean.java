/*
 * Serializable pair of a head image URL and a user id.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CommonwealAttentionBean implements Serializable {
	private String headImageUrl;
	/**
	 * A boxed Integer, so it may be null; unboxing a null into an int throws NullPointerException.
	 */
	private Integer userId;

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
