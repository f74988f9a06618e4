/*
 * Keeps an image's path and url as two strings, stored and returned unchanged, both null until
 * set.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class Images implements Serializable {
	private String path;
	private String url;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
