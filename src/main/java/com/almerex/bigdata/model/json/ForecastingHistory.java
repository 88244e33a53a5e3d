/*
 * Plain data holder for one past match record: team names in two scripts, a score pair, the match
 * stage and a raw content string of score odds. Each private field is reached only through a
 * paired getter and setter that copy the value with no checks, so the holder keeps whatever it is
 * given, including null strings. The int fields start at zero, so a score of 0 cannot be told
 * apart from one that was never set.
 */
package com.almerex.bigdata.model.json;

public class ForecastingHistory {
//参数解释：ScheduleID赛事id，HomeTeam主队简体，GuestTeam客队简体，SclassName赛事简体，Time比赛时间，HomeTeamF主队繁体，GuestTeamF客队繁体，SclassNameF赛事繁体，MatchState比赛当前阶段，HomeTeamSinget主队单场，GuestTeamSinget客队单场，HomeScore主队半场，GuestScore客队半场，ScoreOddsContent比分赔率内容

	private int GuestScore;
	private String GuestTeam;
	private String GuestTeamF;
	private String GuestTeamSinget;
	private int HomeScore;
	private String HomeTeam;
	private String HomeTeamF;
	private String HomeTeamSinget;
	/**
	 * Stored as a plain int with no range check; no mapping to named stages is done here.
	 */
	private int MatchState;
	private String ScheduleID;
	private String SclassName;
	private String SclassNameF;
	/**
	 * Kept as one unparsed string; any structure inside it is left to callers.
	 */
	private String ScoreOddsContent;
	private String Time;
	/**
	 * Not in the field legend above; its getter and setter come first among the accessors, ahead
	 * of the rest.
	 */
	private String SclassID;//：赛事ID,；

	public String getSclassID() {
		return SclassID;
	}

	public void setSclassID(String sclassID) {
		SclassID = sclassID;
	}

	/**
	 * Setters come as one block and getters as another; each pair reads and writes the same
	 * capitalised field, so renaming a field means editing both blocks.
	 */
	public void setGuestScore(int guestScore) {
		GuestScore = guestScore;
	}

	public void setGuestTeam(String guestTeam) {
		GuestTeam = guestTeam;
	}

	public void setGuestTeamF(String guestTeamF) {
		GuestTeamF = guestTeamF;
	}

	public void setGuestTeamSinget(String guestTeamSinget) {
		GuestTeamSinget = guestTeamSinget;
	}

	public void setHomeScore(int homeScore) {
		HomeScore = homeScore;
	}

	public void setHomeTeam(String homeTeam) {
		HomeTeam = homeTeam;
	}

	public void setHomeTeamF(String homeTeamF) {
		HomeTeamF = homeTeamF;
	}

	public void setHomeTeamSinget(String homeTeamSinget) {
		HomeTeamSinget = homeTeamSinget;
	}

	public void setMatchState(int matchState) {
		MatchState = matchState;
	}

	public void setScheduleID(String scheduleID) {
		ScheduleID = scheduleID;
	}

	public void setSclassName(String sclassName) {
		SclassName = sclassName;
	}

	public void setSclassNameF(String sclassNameF) {
		SclassNameF = sclassNameF;
	}

	public void setScoreOddsContent(String scoreOddsContent) {
		ScoreOddsContent = scoreOddsContent;
	}

	public void setTime(String time) {
		Time = time;
	}

	public int getGuestScore() {
		return GuestScore;
	}

	public String getGuestTeam() {
		return GuestTeam;
	}

	public String getGuestTeamF() {
		return GuestTeamF;
	}

	public String getGuestTeamSinget() {
		return GuestTeamSinget;
	}

	public int getHomeScore() {
		return HomeScore;
	}

	public String getHomeTeam() {
		return HomeTeam;
	}

	public String getHomeTeamF() {
		return HomeTeamF;
	}

	public String getHomeTeamSinget() {
		return HomeTeamSinget;
	}

	public int getMatchState() {
		return MatchState;
	}

	public String getScheduleID() {
		return ScheduleID;
	}

	public String getSclassName() {
		return SclassName;
	}

	public String getSclassNameF() {
		return SclassNameF;
	}

	public String getScoreOddsContent() {
		return ScoreOddsContent;
	}

	public String getTime() {
		return Time;
	}


}
