/*
 * Wraps a single content string, which is stored and returned unchanged.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class HomeSettingBean implements Serializable {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
