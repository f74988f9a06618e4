/*
 * Carries one notice or news item: an ad id, a title and subtitle, a separate news title, news
 * subtitle and source, content, an image, and two int flags, isFirstNews and isHome. Only content,
 * image and title have setters.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class StreetNoticeBean implements Serializable {
	private String advId;
	private String content;
	private String image;
	private int isFirstNews;
	private int isHome;
	private String newsSource;
	private String newsSubTitle;
	/**
	 * newsTitle and title are independent fields. setTitle changes only title, so a reader of
	 * getNewsTitle sees none of that change.
	 */
	private String newsTitle;
	private String subTitle;
	private String title;

	public String getAdvId() {
		return advId;
	}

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

	public int getIsFirstNews() {
		return isFirstNews;
	}

	public int getIsHome() {
		return isHome;
	}

	public String getNewsSource() {
		return newsSource;
	}

	public String getNewsSubTitle() {
		return newsSubTitle;
	}

	public String getNewsTitle() {
		return newsTitle;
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
}
