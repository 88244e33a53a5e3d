/*
 * Carries the fields of one match-detail row. The row is filled by one of four constructors, each
 * setting its own subset and leaving the rest null, false or 0. The accessors at the end reread
 * the same fields under guess-master names, so one field can hold a team name in one role and a
 * user id in another. Changing which constructor argument lands in which field affects both
 * readings. setResult rewrites odds, so getOdds sees the new value too.
 */
package com.garvavio.mobile.score.model;

public class MatchDetail {
    String title;
    boolean live;
    boolean marked;
    int type;
    String detail;
    String time;
    String leagueName;
    String round;
    String homeName;
    String awayName;
    String halfScore;
    String corner;
    String note;
    String score;
    boolean favorite;
    String odds;
    String lineup;
    boolean seen;
    String venue;
    String referee;
    String weather;
    String extraFirst;
    String extraSecond;
    String extraA;
    String extraB;
    String extraC;
    String extraD;
    String homeLogo;
    String awayLogo;
    String injury;

    public String getExtraFirst() {
        return extraFirst;
    }

    public String getExtraSecond() {
        return extraSecond;
    }

    public String getExtraA() {
        return extraA;
    }

    public String getExtraB() {
        return extraB;
    }

    public String getExtraC() {
        return extraC;
    }

    public String getExtraD() {
        return extraD;
    }

    public String getLineup() {
        return lineup;
    }

    public String getInjury() {
        return injury;
    }

    public boolean isLive() {
        return live;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public String getCorner() {
        return corner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public boolean isSeen() {
        return seen;
    }

    public String getDetail() {
        return detail;
    }

    public int getType() {
        return type;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getRound() {
        return round;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }

    public String getReferee() {
        return referee;
    }

    public String getWeather() {
        return weather;
    }

    public String getScore() {
        return score;
    }

    public String getOdds() {
        return odds;
    }

    public boolean isMarked() {
        return marked;
    }

    /**
     * Fills the in-play guess fields, including marked and the six extra strings; round, time,
     * venue, referee, halfScore, corner, injury and detail stay null.
     */
    public MatchDetail(int type, boolean marked, String homeName, String awayName, String homeLogo, boolean live, String awayLogo,
                       String weather, String leagueName, String lineup, String detail,
                       String odds, String score, boolean favorite,
                       String extraFirst, String extraSecond, String extraA, String extraB, String extraC, String extraD) {

        this.type = type;
        this.marked = marked;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeLogo = homeLogo;
        this.live = live;
        this.awayLogo = awayLogo;
        this.weather = weather;
        this.leagueName = leagueName;
        this.lineup = lineup;
        // The detail argument goes into note, not into detail, so getNote and getBetInfo return it
        // while getDetail stays null.
        this.note = detail;
        this.odds = odds;
        this.score = score;
        this.favorite = favorite;

        this.extraFirst = extraFirst;
        this.extraSecond = extraSecond;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
        this.extraD = extraD;
    }

    /**
     * Stores matchTime as time. marked, seen, detail and the six extra strings keep their
     * defaults, so getGuessTime and the other extra getters return null for rows built here.
     */
    public MatchDetail(int type, String homeName, String awayName, String homeLogo,
                       String awayLogo, String leagueName, String round, String matchTime,
                       String venue, String referee, String weather, String note,
                       String odds, String score, boolean favorite,
                       String halfScore, String corner, String lineup, String injury, boolean live) {

        this.type = type;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;

        this.leagueName = leagueName;
        this.round = round;
        this.time = matchTime;
        this.venue = venue;
        this.referee = referee;
        this.weather = weather;
        this.score = score;
        this.note = note;
        this.odds = odds;
        this.favorite = favorite;


        this.halfScore = halfScore;
        this.corner = corner;
        this.lineup = lineup;
        this.injury = injury;
        this.live = live;
    }


    /**
     * Sets only detail; type stays 0 and every other field stays null or false.
     */
    public MatchDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Only this constructor sets seen, which isNoData returns, so MatchDetail(true) gives a row
     * whose isNoData is true.
     */
    public MatchDetail(boolean seen) {
        this.seen = seen;
    }

    /** The reply part after "$$" of a guess-master list: the host its avatar paths sit on. */
    String extraInfo;

    /**
     * No constructor sets extraInfo, so getImageHost returns null until this is called.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /*
     * A guess-master row of the analysis screen. The list parser builds it with one of the two
     * long constructors: the first for in-play guesses (types 3 and 4), the second for the others;
     * the row's fields land in the fields those constructors fill, and are read back here.
     */
    public int getGuessType() { return type; }
    public boolean isNoData() { return seen; }
    /**
     * Only the first long constructor sets marked, so rows from the second report false.
     */
    public boolean showInfoTitle() { return marked; }
    public String getImageHost() { return extraInfo; }
    public String getUserId() { return homeName; }
    public String getUserName() { return awayName; }
    public String getUserImage() { return homeLogo; }
    /**
     * hasTjTag and isZd read favorite and live, which both long constructors fill.
     */
    public boolean hasTjTag() { return favorite; }
    public boolean isZd() { return live; }
    public String getWeekRate() { return awayLogo; }
    public String getMonthRate() { return leagueName; }
    public String getWeekRank() { return weather; }
    public String getMonthRank() { return lineup; }
    public String getBetInfo() { return note; }
    /**
     * getResult and getOdds read the same odds field, so setResult also changes what getOdds
     * returns.
     */
    public String getResult() { return odds; }
    public void setResult(String result) { odds = result; }
    public String getRecordId() { return score; }
    /**
     * Only the second long constructor fills round, time and venue, so they are null for in-play
     * rows.
     */
    public String getSeasonRate() { return round; }
    public String getSeasonRank() { return time; }
    public String getPrizeRank() { return venue; }
    /**
     * The extra strings come only from the first long constructor and are null for rows built by
     * the second.
     */
    public String getGuessTime() { return extraFirst; }
    public String getGoalTime() { return extraSecond; }
    public String getGoingScore() { return extraA; }
    public String getPankou() { return extraB; }
    public String getPankouPrefix() { return extraC; }
    public String getPankouSuffix() { return extraD; }
}
