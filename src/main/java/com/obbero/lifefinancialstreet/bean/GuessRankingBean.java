/*
 * Holds one ranking entry: a user id and name plus numTop and sumProfit. Both of those are kept as
 * strings exactly as set, so any numeric sorting or arithmetic needs the caller to parse them
 * first.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class GuessRankingBean implements Serializable {
	private String name;
	private String numTop;
	private String sumProfit;
	private String userId;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setNumTop(String numTop) {
		this.numTop = numTop;
	}

	public String getNumTop() {
		return numTop;
	}

	public void setSumProfit(String sumProfit) {
		this.sumProfit = sumProfit;
	}

	public String getSumProfit() {
		return sumProfit;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
