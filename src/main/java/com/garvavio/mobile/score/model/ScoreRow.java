/*
 * Holds one parsed score line: each side's full-time and half-time goals as strings, plus the text
 * after the first character.
 */
package com.garvavio.mobile.score.model;

/**
 * 比分解析后的单项
 */
public class ScoreRow {

	private String restText; // 第一个字符以外的文字
	private String homeScore; // 比分：主队
	private String guestScore; // 比分：客队
	private String homeHalfScore; // 半场：主队
	private String guestHalfScore; // 半场：客队
	
	/**
	 * Arguments come in the order full-time home and guest, then half-time home and guest, with
	 * restText last even though it is declared first. Nothing is checked or parsed.
	 */
	public ScoreRow(String homeScore, String guestScore, String homeHalfScore, String guestHalfScore, String restText) {
		this.homeScore = homeScore;
		this.guestScore = guestScore;
		this.homeHalfScore = homeHalfScore;
		this.guestHalfScore = guestHalfScore;
		this.restText = restText;
	}
	
	public String getRestText() {
		return restText;
	}
	public void setRestText(String restText) {
		this.restText = restText;
	}
	public String getHomeScore() {
		return homeScore;
	}
	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}
	public String getGuestScore() {
		return guestScore;
	}
	public void setGuestScore(String guestScore) {
		this.guestScore = guestScore;
	}
	public String getHomeHalfScore() {
		return homeHalfScore;
	}
	public void setHomeHalfScore(String homeHalfScore) {
		this.homeHalfScore = homeHalfScore;
	}
	public String getGuestHalfScore() {
		return guestHalfScore;
	}
	public void setGuestHalfScore(String guestHalfScore) {
		this.guestHalfScore = guestHalfScore;
	}
}
