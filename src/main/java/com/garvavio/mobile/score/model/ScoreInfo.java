/*
 * Carries one side's match details as strings (name, score, half score, corners, cards, odds,
 * league, round, time, weather, venue, referee) plus a rank, a count and a flag. The same private
 * fields double as a user record: the accessors after the match getters read and write that
 * storage under other names. As a result, setName and getUserId, setBankCardNo and getRound, or
 * setIdNumber and getTime all see the same value. A few trailing fields sit outside that mapping
 * and start as empty strings.
 */
package com.garvavio.mobile.score.model;

public class ScoreInfo {
	private String name;
	private String nameShort;
	private String code;
	private String score;
	private String halfScore;
	private String corner;
	private String card;
	private String red;
	private String yellow;
	private String handicap;
	private String odds;
	private String league;
	private  String round;
	private  String time;
	private  String weather;
	private  String venue;
	private  String referee;
	private int rank;
	private int count;
	
	/**
	 * Also read as isRestricted; false until set.
	 */
	private boolean flag=false;
	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public boolean isFlag() {
		return flag;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	public int getCount() {
		return count;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getRank() {
		return rank;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNameShort(String nameShort) {
		this.nameShort = nameShort;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setHalfScore(String halfScore) {
		this.halfScore = halfScore;
	}
	public void setCorner(String corner) {
		this.corner = corner;
	}
	public void setCard(String card) {
		this.card = card;
	}
	public void setRed(String red) {
		this.red = red;
	}
	public void setYellow(String yellow) {
		this.yellow = yellow;
	}
	public void setHandicap(String handicap) {
		this.handicap = handicap;
	}
	public void setOdds(String odds) {
		this.odds = odds;
	}
	public void setLeague(String league) {
		this.league = league;
	}
	public void setRound(String round) {
		this.round = round;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public void setVenue(String venue) {
		this.venue = venue;
	}
	public void setReferee(String referee) {
		this.referee = referee;
	}
	public String getName() {
		return name;
	}
	public String getNameShort() {
		return nameShort;
	}
	public String getCode() {
		return code;
	}
	public String getScore() {
		return score;
	}
	public String getHalfScore() {
		return halfScore;
	}
	public String getCorner() {
		return corner;
	}
	public String getCard() {
		return card;
	}
	public String getRed() {
		return red;
	}
	public String getYellow() {
		return yellow;
	}
	public String getHandicap() {
		return handicap;
	}
	public String getOdds() {
		return odds;
	}
	public String getLeague() {
		return league;
	}
	public String getRound() {
		return round;
	}
	public String getTime() {
		return time;
	}
	public String getWeather() {
		return weather;
	}
	public String getVenue() {
		return venue;
	}
	public String getReferee() {
		return referee;
	}


	// The logged-in user's record (SessionManager.parseUser fills it from the login reply) read
	// under its own names: user id, nickname, avatar URL, coins, phone, bank card, ID card, bank
	// account name, registration date (yyyyMMdd), publish right, restricted flag.
	public String getUserId() { return name; }
	/**
	 * Reads the same field as getUserId, so the two always agree.
	 */
	public String getUid() { return name; }
	public String getUserName() { return nameShort; }
	public String getAvatarUrl() { return code; }
	/**
	 * Returns the stored halfScore text unparsed; callers must convert it before doing arithmetic.
	 */
	public String getCoins() { return halfScore; }
	public String getPhone() { return league; }
	public String getBankCardNo() { return round; }
	public String getBankUserName() { return weather; }
	public String getRegTime() { return venue; }
	public String getPublishRight() { return referee; }
	public boolean isRestricted() { return flag; }
	/**
	 * These setters write match fields: setBankUserName replaces weather, setIdNumber replaces
	 * time and setBankCardNo replaces round. An object used for both purposes therefore loses the
	 * earlier value.
	 */
	public void setBankUserName(String bankUserName) { this.weather = bankUserName; }
	public void setIdNumber(String idNumber) { this.time = idNumber; }
	public void setBankCardNo(String bankCardNo) { this.round = bankCardNo; }

	// Kept by the bank-binding and phone-binding screens; not part of the parsed record.
	private String bankName = "";
	private String sessionId = "";
	public String getBankName() { return bankName; }
	public void setBankName(String bankName) { this.bankName = bankName; }
	public void setSessionId(String sessionId) { this.sessionId = sessionId; }

	// Paid-listen and coin counters that the bigdata screens keep for the session (AppBaseActivity).
	private String listenCount = "";
	private String ballCount = "";
	public String getListenCount() { return listenCount; }
	public void setListenCount(String listenCount) { this.listenCount = listenCount; }
	public String getBallCount() { return ballCount; }
	public void setBallCount(String ballCount) { this.ballCount = ballCount; }
}
