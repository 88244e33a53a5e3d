/*
 * Holds one result line: the home and away team names and their scores as strings, set together by
 * the constructor and changed one at a time through setters.
 */
package com.garvavio.mobile.score.model;

public class ScoreRecord {
	String homeName;

	public String getHomeName() {
		return homeName;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getAwayName() {
		return awayName;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public String getAwayScore() {
		return awayScore;
	}

	public void setAwayScore(String awayScore) {
		this.awayScore = awayScore;
	}

	String awayName;
	String homeScore;
	String awayScore;

	/**
	 * The arguments are stored as given; the score strings are not parsed.
	 */
	public ScoreRecord(String aHomeName, String aAwayName, String aHomeScore, String aAwayScore) {
		homeName = aHomeName;
		awayName = aAwayName;
		homeScore = aHomeScore;
		awayScore = aAwayScore;
	}

}
