/*
 * Serializable holder of three strings, an activity id, a real name and a title, each with a plain
 * getter and setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class AllRecommendBean implements Serializable {
	/**
	 * Kept as a string, not a number.
	 */
	private String activityId;
	private String realName;
	private String title;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
