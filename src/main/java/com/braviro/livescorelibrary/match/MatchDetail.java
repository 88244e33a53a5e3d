/*
 * Holds one match's change notice for alerts. The constructor copies names, scores, red cards,
 * half scores and the league name out of a MatchItem and its proto match, formats the start time
 * and minute through LiveScoreUtils, and records which side changed and what kind of data changed.
 * applyState then turns the side into one of the finished, open or live flags. Some fields hold
 * other values than their names say: homeScoreValue holds the match's getId, awayScoreValue the
 * league id and matchId the state code. setLeagueId, setState(int) and the First/Second getters
 * follow that same mapping.
 */
package com.braviro.livescorelibrary.match;

import com.braviro.livescore.update.MatchUpdateMessage;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

/**
 * 数据结构
 */
public class MatchDetail {
    private boolean isOpen = false;

    private boolean isLive = false;

    private boolean isFinished = false;

    /**
     * status stays -1 until setStatus is called; the constructor does not touch it.
     */
    private int status = -1;

    public MatchDetail(){}

    /**
     * Precondition: info and its match must be non-null, since every field read goes through
     * info.getLeague(). state may be null, which applyState handles, and a null stateDetail makes
     * getKind report 3. The side and flags are set last, after all data fields are copied.
     */
    public MatchDetail(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange state, MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind stateDetail, MatchItem info) {
        // The match's getId goes into homeScoreValue and getLeagueId into awayScoreValue;
        // setLeagueId writes that same field later, so keep both in step.
        homeScoreValue = info.getLeague().getId();
        awayScoreValue = info.getLeague().getLeagueId();
        homeName = info.getLeague().getHomeTeam().getName();
        awayName = info.getLeague().getGuestTeam().getName();
        homeRed =info.getLeague().getHomeTeam().getRedCardNumber();
        awayRed = info.getLeague().getGuestTeam().getRedCardNumber();
        homeScore = info.getLeague().getHomeTeam().getScore();
        guestScore = info.getLeague().getGuestTeam().getScore();
        leagueName = info.getName();
        matchTime = LiveScoreUtils.reformatTimestamp(info.getLeague().getStartTime(),"HH:mm");
        // The start time is turned into text by concatenation with an empty string before
        // formatMatchMinute reads it together with the state code; the result is what getStageName
        // returns.
        matchDate = LiveScoreUtils.formatMatchMinute(info.getLeague().getStateCode(), info.getLeague().getStartTime() + "");
        matchState = stateDetail;
        // matchId receives the state code, not a match id; setState(int) writes this same field.
        matchId = info.getLeague().getStateCode();
        // Half scores are copied only when the team object is non-null; otherwise they keep their
        // default 0.
        if(info.getLeague().getHomeTeam()!=null) homeHalfScore = info.getLeague().getHomeTeam().getFirstHalfScore();
        if(info.getLeague().getGuestTeam()!=null) awayHalfScore = info.getLeague().getGuestTeam().getFirstHalfScore();
        side = state;
        applyState(state);
    }

    private int homeScoreValue;

    private int awayScoreValue;

    private String homeName;

    private String awayName;

    private int homeRed;

    private int awayRed;

    private String leagueName;

    private String matchTime;

    private String matchDate;


    /**
     * Kind of team data that changed; isGoal, isRedCard and getKind all read it, and null is the
     * state-change case.
     */
    private  MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind matchState;

    private int matchId;

    private int homeHalfScore;

    private int awayHalfScore;

    private int homeScore;

    private int guestScore;

    /** The side (home or guest) whose data changed; null for a state change. */
    private MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange side;

    /** Only football matches come through this library. */
    private Sport sport = Sport.FOOTBALL;

    private boolean notified = false;

    /** Sport numbers as the alert settings read them: 0 football, 2 basketball. */
    public enum Sport {
        FOOTBALL(0), BASKETBALL(2);

        private final int number;

        Sport(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public int getHomeScoreValue() {
        return homeScoreValue;
    }

    public void setHomeScoreValue(int homeScoreValue) {
        this.homeScoreValue = homeScoreValue;
    }

    public int getAwayScoreValue() {
        return awayScoreValue;
    }

    public void setAwayScoreValue(int awayScoreValue) {
        this.awayScoreValue = awayScoreValue;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setHomeRed(int homeRed) {
        this.homeRed = homeRed;
    }

    public void setAwayRed(int awayRed) {
        this.awayRed = awayRed;
    }

    public void setHomeHalfScore(int homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public void setAwayHalfScore(int awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setLive(boolean live) {
        this.isLive = live;
    }

    public void setFinished(boolean finished) {
        this.isFinished = finished;
    }

    /**
     * The two setState overloads write different fields: this one writes the change kind, and the
     * int one writes the state code into matchId. The argument type picks which one runs.
     */
    public void setState(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind matchState) {
        this.matchState = matchState;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Maps the change side's number to one flag: 0 finished, 1 open, 2 live, and a null side
     * counts as finished. Any other number leaves all three flags as they were, which is false
     * unless a setter changed them.
     */
    private void applyState(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange state) {
        if (state != null) {
            switch (state.getNumber()) {
                case 0:
                    setFlags(true, false, false);
                    break;
                case 1:
                    setFlags(false, true, false);
                    break;
                case 2:
                    setFlags(false, false, true);
                    break;
            }
        } else {
            setFlags(true, false, false);
        }
    }

    /**
     * The argument order is finished, open, live, which differs from the field declaration order,
     * so check it when adding cases.
     */
    private void setFlags(boolean isFinished, boolean isOpen, boolean isLive) {
        this.isFinished = isFinished;
        this.isOpen = isOpen;
        this.isLive = isLive;
    }

    public MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind getMatchState() {
        return matchState;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public int getHomeRed() {
        return homeRed;
    }

    public int getAwayRed() {
        return awayRed;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public int getHomeHalfScore() {
        return homeHalfScore;
    }

    public int getAwayHalfScore() {
        return awayHalfScore;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public int getStatus() {
        return status;
    }

    public Sport getSport() {
        return sport;
    }

    public boolean isNotified() {
        return notified;
    }

    public boolean isGoal() {
        return matchState == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.SCORE;
    }

    public boolean isRedCard() {
        return matchState == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.RED_CARD_NUMBER;
    }

    public boolean isHome() {
        return side == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange.HOME;
    }

    /** 0 for a score change, 1 for a red card, 3 for a state change (as in the push broadcast). */
    public int getKind() {
        // Any non-null kind other than RED_CARD_NUMBER, not just SCORE, yields 0.
        if (matchState == null) return 3;
        return isRedCard() ? 1 : 0;
    }

    /** The league id is kept in the away value field, as the constructor does. */
    public void setLeagueId(int leagueId) {
        this.awayScoreValue = leagueId;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    /** The state code is kept in the matchId field, as the constructor does. */
    public void setState(int stateCode) {
        this.matchId = stateCode;
    }

    /**
     * Returns the minute text built by formatMatchMinute in the constructor, or the value set
     * through setMatchDate.
     */
    public String getStageName() {
        return matchDate;
    }

    /**
     * The four First/Second getters expose home score, guest score, home red cards and away red
     * cards, in that order.
     */
    public int getFirstLeft() {
        return homeScore;
    }

    public int getFirstRight() {
        return guestScore;
    }

    public int getSecondLeft() {
        return homeRed;
    }

    public int getSecondRight() {
        return awayRed;
    }
}
