/*
 * Mutable display summary of one match: league, teams, date, time, venue, text scores and three
 * flags. Each field is set and read through its own accessor, with no validation and no link
 * between fields. Scores stay strings and are null until set.
 */
package com.almerex.bigdata.model;

public class MatchSummary {
    private String league;

    private String homeTeam;
    private String guestTeam;

    /**
     * Date and time are separate strings; nothing here combines or parses them.
     */
    private String matchDate;
    private String matchTime;
    private String venue;
    /**
     * finished, live and favorite all start false.
     */
    private boolean finished;
    private String homeScore;
    private String guestScore;
    private boolean live;
    private boolean favorite;

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    /**
     * Independent of finished, so a summary can be marked live and finished at once.
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return this.live;
    }

    public String getLeague() {
        return this.league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getHomeTeam() {
        return this.homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getGuestTeam() {
        return this.guestTeam;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchDate() {
        return this.matchDate;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getMatchTime() {
        return this.matchTime;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenue() {
        return this.venue;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public String getHomeScore() {
        return this.homeScore;
    }

    public String getGuestScore() {
        return this.guestScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    /**
     * Sets only the finished flag; scores and live keep their values.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
