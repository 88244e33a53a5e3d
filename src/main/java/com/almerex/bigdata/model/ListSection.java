/*
 * Holds the state of one odds row with public fields only and no methods. The forecasting screen
 * writes the feed values, and the list reads them. The expanded, selected and loading flags and
 * oddsCount carry the row's UI state across rebinds. Fields the feed does not supply stay null, 0
 * or false.
 */
package com.almerex.bigdata.model;

import com.almerex.bigdata.model.json.OddsCount;

/**
 * One odds row of a match in the big-data forecasting list: the minute (time slice) it belongs
 * to, the handicap and over/under values with their changes, and the hit-rate samples loaded on
 * a tap (oddsCount), shown when the row is expanded. The forecasting activity's own reading of the
 * feeds fills the other fields.
 */
public class ListSection {
    public String id;
    public String oddsId;
    public String requestId;
    public String matchKey;
    public String sclassId;
    public String matchDate;
    public String homeId, guestId;
    public String category, option, subOption;
    /**
     * state is an int and status a String; the two are separate fields.
     */
    public int state;
    public String status;
    public int level;
    public String period;
    public String playing;

    // values as the feeds give them: the live handicap (oddsA-C) and over/under (oddsD-F) of the
    // row's minute (status) and score (homeId-guestId)
    public String homeInitial, handicapInitial, awayInitial, payoutInitial;
    public String homeCurrent, handicapCurrent, awayCurrent, payoutCurrent;
    public String overInitial, totalInitial, underInitial;
    public String overCurrent, totalCurrent, underCurrent;
    public String oddsA, oddsB, oddsC, oddsD, oddsE, oddsF;
    public String handicapLine, handicapOdds, halfLine, halfOdds, totalLine, totalOdds;
    public String extraInfo, value;
    public String asianHome, asianDraw, asianLine1, asianLine2, euroHome, euroAway, ouOver, ouExtra;
    public String homeName, homeNameF, homeNameSinget, guestName, guestNameF;
    public String matchTime;
    public String matchStatus;

    // changes of oddsA-C and oddsD-F: 1 rise, -1 fall, 0 none, in the order home, line, away
    public boolean changed;
    /**
     * Each array is created with three slots for every row, so writers can index 0 to 2 without a
     * null check.
     */
    public int[] resultsA = new int[3];
    public int[] resultsB = new int[3];
    public int[] asianChanges = new int[3];
    public int[] euroChanges = new int[3];

    /**
     * These flags are plain fields that start false; nothing here resets them.
     */
    public boolean expanded;
    public boolean selected;
    public boolean loading;
    /**
     * Null until the hit-rate samples have been loaded.
     */
    public OddsCount oddsCount;
}
