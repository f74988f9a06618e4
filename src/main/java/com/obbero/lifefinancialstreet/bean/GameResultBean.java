/*
 * Holds one match and its guess state: the two teams, type, game name, result, status, end and
 * start times, id, profit and three image references. Most fields are public and also have
 * accessors; the three image fields are private. toString prints all thirteen fields. Times and
 * profit are kept as plain strings, so no parsing or arithmetic happens here.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

/**
 * 游戏赛果 结果bean
 * */
public class GameResultBean implements Serializable {

	public String teamA;// 队伍A
	public String teamB;// 队伍B
	public String typeName;//类型
	public String gameName;//游戏名称
	public String gameResult;//比赛结果
	/**
	 * An int that defaults to 0 when no status is set. The code here gives no meaning to
	 * particular values.
	 */
	public int guessStatus;//竞猜状态

	public String guessEndTime;//竞猜结束时间
	public String gameId;  //游戏的id

	/**
	 * Kept as text, so any sum of profits must be parsed by the caller.
	 */
	public String profit; //盈亏
	public String gameTime; //游戏开始时间
	/**
	 * Private, unlike the fields above, so the three image values are reachable only through their
	 * getters and setters.
	 */
	private String typeImage;//类型图标
	private String teamAImage;//A图标
	private String teamBImage;//B图标

	public String getTeamA() {
		return teamA;
	}

	public void setTeamA(String teamA) {
		this.teamA = teamA;
	}

	public String getTeamB() {
		return teamB;
	}

	public void setTeamB(String teamB) {
		this.teamB = teamB;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getGameTime() {
		return gameTime;
	}

	public void setGameTime(String gameTime) {
		this.gameTime = gameTime;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameResult() {
		return gameResult;
	}

	public void setGameResult(String gameResult) {
		this.gameResult = gameResult;
	}

	public int getGuessStatus() {
		return guessStatus;
	}

	public void setGuessStatus(int guessStatus) {
		this.guessStatus = guessStatus;
	}

	public String getGuessEndTime() {
		return guessEndTime;
	}

	public void setGuessEndTime(String guessEndTime) {
		this.guessEndTime = guessEndTime;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getTypeImage() {
		return typeImage;
	}

	public void setTypeImage(String typeImage) {
		this.typeImage = typeImage;
	}

	public String getTeamAImage() {
		return teamAImage;
	}

	public void setTeamAImage(String teamAImage) {
		this.teamAImage = teamAImage;
	}

	public String getTeamBImage() {
		return teamBImage;
	}

	public void setTeamBImage(String teamBImage) {
		this.teamBImage = teamBImage;
	}

	@Override
	public String toString() {
		// Null string fields print as the word null inside the quotes. For example, an unset teamA
		// shows as teamA='null'.
		return "GameResultBean{" +
				"teamA='" + teamA + '\'' +
				", teamB='" + teamB + '\'' +
				", typeName='" + typeName + '\'' +
				", gameName='" + gameName + '\'' +
				", gameResult='" + gameResult + '\'' +
				", guessStatus=" + guessStatus +
				", guessEndTime='" + guessEndTime + '\'' +
				", gameId='" + gameId + '\'' +
				", profit='" + profit + '\'' +
				", gameTime='" + gameTime + '\'' +
				", typeImage='" + typeImage + '\'' +
				", teamAImage='" + teamAImage + '\'' +
				", teamBImage='" + teamBImage + '\'' +
				'}';
	}
}
