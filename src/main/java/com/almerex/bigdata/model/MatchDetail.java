/*
 * Mutable holder for one match as display text: teams, league, time, odds, handicap, full- and
 * half-time scores, corners, venue details, notes and status, plus flags for live, finished,
 * favorite and two shown states. Every value enters through a setter and leaves through a getter
 * unchanged, and no method derives one field from another or checks it. Scores and odds stay
 * strings, so any arithmetic or ordering on them needs parsing by the caller.
 */
package com.almerex.bigdata.model;

public class MatchDetail {
    private String homeTeam;
    private String guestTeam;
    private String league;

    /**
     * Time and odds are kept as the given text; no format is enforced here, and each may be null.
     */
    private String matchTime;
    private String homeOdds;
    private String drawOdds;
    private String guestOdds;
    private String handicap;

    /**
     * Full-time and half-time scores are four separate strings; nothing keeps the half-time values
     * at or below the full-time ones.
     */
    private String homeScore;
    private String guestScore;
    private String homeHalfScore;
    private String guestHalfScore;

    /**
     * Corner counts and the free-text remark, all null until set.
     */
    private String homeCorner;
    private String guestCorner;
    private String remark;

    /**
     * live, finished and status are set independently, so a record can be both live and finished,
     * or disagree with its status text.
     */
    private boolean live;
    private boolean finished;
    private String status;

    /**
     * Venue, referee and stadium are three distinct fields with separate accessors; none falls
     * back to another when null.
     */
    private String venue;
    private String referee;
    private String stadium;
    /**
     * All boolean flags start false, so a new record reads as not favorite, with oddsShown and
     * halfTimeShown both off.
     */
    private boolean favorite;
    private boolean oddsShown;

    private boolean halfTimeShown;
    /**
     * Free text set through setNotes; like every other string here, it is null until assigned.
     */
    private String notes;

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return this.notes;
    }
    public boolean isHalfTimeShown() {

        return halfTimeShown;
    }

    public void setHalfTimeShown(boolean halfTimeShown) {
        this.halfTimeShown = halfTimeShown;
    }

    public boolean isOddsShown() {
        return oddsShown;
    }

    public void setOddsShown(boolean oddsShown) {
        this.oddsShown = oddsShown;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return this.favorite;
    }


    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getHomeTeam() {
        return this.homeTeam;
    }

    public String getGuestTeam() {
        return this.guestTeam;
    }

    public String getLeague() {
        return this.league;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getStadium() {
        return this.stadium;
    }

    public String getReferee() {
        return this.referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getVenue() {
        return this.venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getMatchTime() {
        return this.matchTime;
    }

    public String getHomeOdds() {
        return this.homeOdds;
    }

    public String getDrawOdds() {
        return this.drawOdds;
    }

    public String getGuestOdds() {
        return this.guestOdds;
    }

    public String getHandicap() {
        return this.handicap;
    }

    public String getHomeScore() {
        return this.homeScore;
    }

    public String getGuestScore() {
        return this.guestScore;
    }

    public String getHomeHalfScore() {
        return this.homeHalfScore;
    }

    public String getGuestHalfScore() {
        return this.guestHalfScore;
    }

    public String getHomeCorner() {
        return this.homeCorner;
    }

    public String getGuestCorner() {
        return this.guestCorner;
    }

    public String getRemark() {
        return this.remark;
    }

    public boolean isLive() {
        return this.live;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public String getStatus() {
        return this.status;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setHomeOdds(String homeOdds) {
        this.homeOdds = homeOdds;
    }

    public void setDrawOdds(String drawOdds) {
        this.drawOdds = drawOdds;
    }

    public void setGuestOdds(String guestOdds) {
        this.guestOdds = guestOdds;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setHomeHalfScore(String homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public void setGuestHalfScore(String guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public void setHomeCorner(String homeCorner) {
        this.homeCorner = homeCorner;
    }

    public void setGuestCorner(String guestCorner) {
        this.guestCorner = guestCorner;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Changes only this flag; finished and status keep their values.
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Stores the status text as given, without touching live or finished.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
