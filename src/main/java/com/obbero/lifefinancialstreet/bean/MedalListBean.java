/*
 * Holds one medal award: its id, issue time and type, a rank with a separate rank value, the
 * session it belongs to by id and name, and an account id and user id. All fields are strings,
 * stored and returned unchanged and null until set.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class MedalListBean implements Serializable {
	private String issueTime;
	private String medalId;
	/**
	 * rank and rankValue are separate strings. Nothing here keeps them consistent or checks that
	 * either one is numeric.
	 */
	private String rank;
	private String rankValue;
	private String sessionId;
	private String sessionName;
	private String type;
	private String accountId;
	private String userId;

	public String getIssueTime() {
		return issueTime;
	}

	public void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public String getMedalId() {
		return medalId;
	}

	public void setMedalId(String medalId) {
		this.medalId = medalId;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getRankValue() {
		return rankValue;
	}

	public void setRankValue(String rankValue) {
		this.rankValue = rankValue;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionName() {
		return sessionName;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
