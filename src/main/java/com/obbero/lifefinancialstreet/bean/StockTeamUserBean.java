/*
 * Holds one team member's row: a real name, a team-user id, a user id, total assets and yield.
 * Assets and yield are strings as received, and only realName and userId can be set.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class StockTeamUserBean implements Serializable {
	private String realName;
	private String teamUId;
	private String totalAssets;
	private String userId;
	private String yield;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getTeamUId() {
		return teamUId;
	}

	public String getTotalAssets() {
		return totalAssets;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getYield() {
		return yield;
	}
}
