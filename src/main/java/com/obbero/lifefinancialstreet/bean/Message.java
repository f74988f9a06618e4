package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries one message entry. Its fields cover news, activity and sender/receiver data: title,
 * type, msg, news content and type, activity address and start time, an image list, sender and
 * receiver ids and names, a business id and a log id. Values are stored and returned unchanged
 * with no checks. Every field is an object type, so each reads null until set, the image list
 * included.
 */
public class Message implements Serializable {
	private String activeAddress;
	private String activeStartTime;
	private String headImageUrl;
	/**
	 * The list is stored and returned by reference, so changes made through getImages_list alter
	 * this message's own list. It is null rather than empty before setImages_list runs.
	 */
	private ArrayList<String> images_list;
	private String msg;
	private String newsContent;
	private String newsType;
	private String realName;
	private String receName;
	private String releaseTime;
	private String title;
	/**
	 * type is a free string. Nothing here ties it to newsType, so the two can disagree.
	 */
	private String type;
	private String businessId;
	/**
	 * content is independent of msg and newsContent. Setting any one of the three texts leaves the
	 * other two as they were.
	 */
	private String content;
	private String logId;
	private String receiverUserId;
	private String senderUserId;
	private String userId;

	public String getActiveAddress() {
		return activeAddress;
	}

	public void setActiveAddress(String activeAddress) {
		this.activeAddress = activeAddress;
	}

	public String getActiveStartTime() {
		return activeStartTime;
	}

	public void setActiveStartTime(String activeStartTime) {
		this.activeStartTime = activeStartTime;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public ArrayList<String> getImages_list() {
		return images_list;
	}

	public void setImages_list(ArrayList<String> images_list) {
		this.images_list = images_list;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getNewsContent() {
		return newsContent;
	}

	public void setNewsContent(String newsContent) {
		this.newsContent = newsContent;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getReceName() {
		return receName;
	}

	public void setReceName(String receName) {
		this.receName = receName;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public void setReceiverUserId(String receiverUserId) {
		this.receiverUserId = receiverUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
