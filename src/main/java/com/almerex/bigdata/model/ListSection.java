package com.almerex.bigdata.model;

import com.almerex.bigdata.model.json.OddsCount;

/**
 * One odds row of a match in the big-data forecasting list: the minute (time slice) it belongs
 * to, the handicap and over/under values with their changes, and the hit-rate samples loaded on
 * a tap (oddsCount), shown when the row is expanded.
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
    public String index, odds, companyId;
    public int state;
    public String status;
    public int level;
    public String period;
    public String playing;

    // values as the full feed gives them
    public String initOdds1, initOdds2, initOdds3, initOdds4;
    public String liveOdds1, liveOdds2, liveOdds3, liveOdds4;
    public String initRate1, initRate2, initRate3;
    public String liveRate1, liveRate2, liveRate3;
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

    // what the list shows
    public String minute;
    public String homeScore, guestScore;
    public String rqHome, rqPankou, rqGuest;
    public String dxHome, dxPankou, dxGuest;
    public String oddsCountPankou;
    public int oddsCountFlag;

    // changes: 1 rise, -1 fall, 0 none, in the order home, line, away
    public boolean changed;
    public int[] rqChanges = new int[3];
    public int[] dxChanges = new int[3];
    public int[] resultsA = new int[3];
    public int[] resultsB = new int[3];
    public int[] asianChanges = new int[3];
    public int[] euroChanges = new int[3];

    public boolean expanded;
    public boolean selected;
    public boolean loading;
    public OddsCount oddsCount;
}
