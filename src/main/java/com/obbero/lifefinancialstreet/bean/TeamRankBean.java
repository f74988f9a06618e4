/*
 * Holds a team's standing in three rankings: revenue, total and week. Each ranking pairs an int
 * rank with an average rate kept as a string. Only the revenue pair has setters, so team id, team
 * name and the total and week pairs are read-only here.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class TeamRankBean implements Serializable {
	private String revenueAvgRate;
	private int revenueRank;
	private String teamId;
	private String teamName;
	private String totalAvgRate;
	private int totalRank;
	private String weekAvgRate;
	private int weekRank;

	public String getRevenueAvgRate() {
		return revenueAvgRate;
	}

	public void setRevenueAvgRate(String revenueAvgRate) {
		this.revenueAvgRate = revenueAvgRate;
	}

	public int getRevenueRank() {
		return revenueRank;
	}

	public void setRevenueRank(int revenueRank) {
		this.revenueRank = revenueRank;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getTotalAvgRate() {
		return totalAvgRate;
	}

	public int getTotalRank() {
		return totalRank;
	}

	public String getWeekAvgRate() {
		return weekAvgRate;
	}

	public int getWeekRank() {
		return weekRank;
	}
}
