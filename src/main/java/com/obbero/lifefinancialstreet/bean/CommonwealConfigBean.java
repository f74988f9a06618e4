/*
 * Serializable holder for welfare page settings: titles, images, a URL, a group id and a jump
 * target, with setters only for groupId, headImage, title and url.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CommonwealConfigBean implements Serializable {
	private String advertsExplain;
	private String advertsImage;
	private int groupId;
	private String headImage;
	/**
	 * jumpId is a string while jumpType is an int code; both are read-only here, as are
	 * advertsExplain, advertsImage and subTitle.
	 */
	private String jumpId;
	private int jumpType;
	private String subTitle;
	private String title;
	private String url;

	public String getAdvertsExplain() {
		return advertsExplain;
	}

	public String getAdvertsImage() {
		return advertsImage;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getJumpId() {
		return jumpId;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getSubTitle() {
		return subTitle;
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
