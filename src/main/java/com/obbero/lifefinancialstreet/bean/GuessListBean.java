package com.obbero.lifefinancialstreet.bean;

/**
 * 竞猜列表bean: a game as GameResultBean holds it, plus the start of its guessing time.
 */
public class GuessListBean extends GameResultBean {
	private String guessStartTime;//竞猜开始时间

	public String getGuessStartTime() {
		return guessStartTime;
	}

	public void setGuessStartTime(String guessStartTime) {
		this.guessStartTime = guessStartTime;
	}
}
