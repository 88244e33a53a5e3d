/*
 * Holds one cup-schedule row; once constructed, it changes only through the public isNoData flag.
 * A row comes in one of three kinds. A placeholder is built with the one-flag constructor and
 * leaves every string null. A header has its flag set, and a data row carries the match fields.
 * Adapters read the values through the getters; the names are kept in two scripts so a reader can
 * pick which one to show.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.BaseItem;

/**
 * One match of a cup schedule: id, group, time, both names in both scripts, status, full and half-time scores, the formatted score note and the two rank fields.
 */
public class CupMatchItem extends BaseItem {
    /**
     * The only field that code outside this package can write.
     */
    public boolean isNoData;
    boolean header;
    String id, group, date, homeName, homeNameTrad, awayName, awayNameTrad, status, homeScore, awayScore, halfHomeScore, halfAwayScore, note, homeRank, awayRank;

    /** The placeholder row of an empty table. */
    public CupMatchItem(boolean isNoData) {
        this.isNoData = isNoData;
    }

    /**
     * All the values are Strings passed by position, so two swapped arguments still compile. Here
     * note comes before the two ranks, while LeagueItem takes note last; code moved between the
     * two must reorder its arguments.
     */
    public CupMatchItem(boolean header, String id, String group, String date, String homeName, String homeNameTrad, String awayName, String awayNameTrad, String status, String homeScore, String awayScore, String halfHomeScore, String halfAwayScore, String note, String homeRank, String awayRank) {
        this.header = header;
        this.id = id;
        this.group = group;
        this.date = date;
        this.homeName = homeName;
        this.homeNameTrad = homeNameTrad;
        this.awayName = awayName;
        this.awayNameTrad = awayNameTrad;
        this.status = status;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.halfHomeScore = halfHomeScore;
        this.halfAwayScore = halfAwayScore;
        this.note = note;
        this.homeRank = homeRank;
        this.awayRank = awayRank;
    }

    /**
     * isHeader is false for the placeholder, and every getter there returns null.
     */
    public boolean isHeader() { return header; }
    public String getId() { return id; }
    public String getGroup() { return group; }
    public String getDate() { return date; }
    public String getHomeName() { return homeName; }
    public String getHomeNameTrad() { return homeNameTrad; }
    public String getAwayName() { return awayName; }
    public String getAwayNameTrad() { return awayNameTrad; }
    public String getStatus() { return status; }
    public String getHomeScore() { return homeScore; }
    public String getAwayScore() { return awayScore; }
    public String getHalfHomeScore() { return halfHomeScore; }
    public String getHalfAwayScore() { return halfAwayScore; }
    public String getNote() { return note; }
    public String getHomeRank() { return homeRank; }
    public String getAwayRank() { return awayRank; }
}
