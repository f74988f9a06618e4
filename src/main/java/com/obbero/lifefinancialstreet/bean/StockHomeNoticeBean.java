/*
 * Holds one notice: its id, an int type, a business id, an int user id, a title, content, and a
 * creation time kept as a string. Every field has a getter and a setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class StockHomeNoticeBean implements Serializable {
	private int busineId;
	private String content;
	private int noticeId;
	private int type;
	/**
	 * createTime is stored exactly as given, with no parsing, so any ordering or formatting by
	 * time has to be done by the caller.
	 */
	private String createTime;
	private String title;
	private int userId;

	public int getBusineId() {
		return busineId;
	}

	public void setBusineId(int busineId) {
		this.busineId = busineId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
