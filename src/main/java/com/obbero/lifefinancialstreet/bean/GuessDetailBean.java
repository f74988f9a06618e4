/*
 * Holds the detail data of one guess: a list for each team, a list of game detail entries and a
 * list of game entries. The setters keep the lists they are given, and the getters return those
 * same lists.
 */
package com.obbero.lifefinancialstreet.bean;

import java.util.ArrayList;

/**
 * 竞猜详细资料bean
 * */

public class GuessDetailBean {
	private ArrayList<TeamBean> teamA;//进攻 防卫 累计积分
	private ArrayList<TeamBean> teamB;//进攻 防卫 累计积分
	private ArrayList<GameDetailListBean> gameDetailList;//最近 / 对垒情况
	private ArrayList<Game> game;//游戏信息

	public ArrayList<TeamBean> getTeamA() {
		return teamA;
	}

	public void setTeamA(ArrayList<TeamBean> teamA) {
		this.teamA = teamA;
	}

	public ArrayList<TeamBean> getTeamB() {
		return teamB;
	}

	public void setTeamB(ArrayList<TeamBean> teamB) {
		this.teamB = teamB;
	}

	public ArrayList<GameDetailListBean> getGameDetailList() {
		return gameDetailList;
	}

	public void setGameDetailList(ArrayList<GameDetailListBean> gameDetailList) {
		this.gameDetailList = gameDetailList;
	}

	public ArrayList<Game> getGame() {
		return game;
	}

	public void setGame(ArrayList<Game> game) {
		this.game = game;
	}
}
