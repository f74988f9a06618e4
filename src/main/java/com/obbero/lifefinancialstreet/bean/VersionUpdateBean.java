/*
 * Describes a version update: a version name and a size as strings, a download url, illustration
 * text, and two int values, breakX and warn. Every field can be set, and all but warn can also be
 * read back through a getter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class VersionUpdateBean implements Serializable {
	/**
	 * breakX and warn are plain ints that default to 0 until set; this class fixes no meaning for
	 * them.
	 */
	private int breakX;
	private String illustration;
	private String url;
	private String versionName;
	private String versionSize;
	private int warn;

	public void setBreakX(int breakX) {
		this.breakX = breakX;
	}

	public int getBreakX() {
		return breakX;
	}

	public void setIllustration(String illustration) {
		this.illustration = illustration;
	}

	public String getIllustration() {
		return illustration;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionSize(String versionSize) {
		this.versionSize = versionSize;
	}

	public String getVersionSize() {
		return versionSize;
	}

	public void setWarn(int warn) {
		this.warn = warn;
	}
}
