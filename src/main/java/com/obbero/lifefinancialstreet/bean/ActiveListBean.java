/*
 * Serializable holder for one list entry with five string fields: content, image, title, activeId
 * and groupId, each with a plain getter and setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class ActiveListBean implements Serializable {
	private String content;
	private String image;
	private String title;
	/**
	 * The ids are kept as strings, unlike the int ids used in several other beans here.
	 */
	private String activeId;
	private String groupId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}

	public String getActiveId() {
		return activeId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}
}
