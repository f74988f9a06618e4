/*
 * Pairs an activity id with a group id, both stored as int rather than string, plus an int hotType
 * code. Each reads 0 until set.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class HotActive implements Serializable {
	private int activityId;
	private int groupId;
	private int hotType;

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getHotType() {
		return hotType;
	}
}
