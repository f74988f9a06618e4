/*
 * Describes one team: its id, name, group, slogan and int status, an average yield and a total
 * count kept as strings, and membership data. That data is made of two separate join flags, a join
 * count, and a peopleFull int that has only a getter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class StockTeamBean implements Serializable {
	/**
	 * agvYield and totalCount are strings, so numeric work on them needs a parse first, and a
	 * parse fails on text that is not a number.
	 */
	private String agvYield;
	/**
	 * isJoin and isJoinTeam each have their own setter. Updating one flag leaves the other
	 * unchanged, and neither setter adjusts joinCount.
	 */
	private int isJoin;
	private int isJoinTeam;
	private int joinCount;
	private int peopleFull;
	private String slogan;
	private int status;
	private String teamGroup;
	private String teamId;
	private String teamName;
	private String totalCount;
	private String userId;

	public String getAgvYield() {
		return agvYield;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public int getIsJoinTeam() {
		return isJoinTeam;
	}

	public void setIsJoinTeam(int isJoinTeam) {
		this.isJoinTeam = isJoinTeam;
	}

	public int getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public int getPeopleFull() {
		return peopleFull;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTeamGroup() {
		return teamGroup;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
