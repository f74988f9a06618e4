/*
 * Serializable holder for one bet row: four strings and an int type, each with a plain getter and
 * setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class BetListBean implements Serializable {
	/**
	 * The accessors keep the field's spelling, getBetNumbe and setBetNumbe.
	 */
	private String betNumbe;
	/**
	 * Odds and profit are held as text, so they must be parsed before any arithmetic.
	 */
	private String betOdds;
	private String profit;
	private String result;
	private int type;

	public String getBetNumbe() {
		return betNumbe;
	}

	public void setBetNumbe(String betNumbe) {
		this.betNumbe = betNumbe;
	}

	public String getBetOdds() {
		return betOdds;
	}

	public void setBetOdds(String betOdds) {
		this.betOdds = betOdds;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
