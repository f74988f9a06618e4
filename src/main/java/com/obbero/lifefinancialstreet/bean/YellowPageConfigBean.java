/*
 * Serializable settings for an advert entry: explanatory text, image, a jump type with its target
 * id, a title and a url. Only the title and url have setters.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class YellowPageConfigBean implements Serializable {
	private String advertsExplain;
	private String advertsImage;
	private String jumpId;
	/**
	 * A primitive int, so it reads as 0 when no value was ever assigned.
	 */
	private int jumpType;
	private String title;
	private String url;

	public String getAdvertsExplain() {
		return advertsExplain;
	}

	public String getAdvertsImage() {
		return advertsImage;
	}

	public String getJumpId() {
		return jumpId;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
