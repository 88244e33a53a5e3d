/*
 * Holds one match of the forecasting feed in public fields. Every field is a String, int or
 * boolean, so default Java serialization covers the whole object when a list of matches is passed
 * to the league filter. No serialVersionUID is declared, so the JVM computes one from the class's
 * shape, and adding a field changes it.
 */
package com.almerex.bigdata.model;

import java.io.Serializable;

/**
 * One match of the big-data forecasting feed: league, teams in each script, time, state, score
 * and cards. It travels to the league filter as a Serializable list.
 */
public class MatchInfo implements Serializable {
    public String id;
    public String matchId;
    public String scheduleId;
    public String sclassId;
    public String leagueId;
    public String leagueName, leagueName2, leagueNameF, leagueNameTraditional, leagueShortName;
    public String leagueColorIndex;
    public boolean topLevel;
    public boolean importantLeague;
    public String homeName, homeNameF, homeNameSingbet, homeNameTraditional, homeNameEnglish;
    public String guestName, guestNameF, guestNameSingbet, guestNameTraditional, guestNameEnglish;
    public String homeInfo, guestInfo;
    public String homeRank, guestRank;
    public String matchTime, matchDate, startTime, liveTime;
    public int state;
    public String score, halfScore;
    public String homeScore, guestScore;
    /**
     * The half-time scores are ints and start at 0, while the full-time scores are Strings that
     * stay null when missing.
     */
    public int homeHalfScore, guestHalfScore;
    public boolean neutral, marked, inactive;
    /**
     * All card counts start at 0.
     */
    public int homeRed, guestRed, homeYellow, guestYellow, homeYellowCards, guestYellowCards;
    public String handicap, venue, referee;
}
