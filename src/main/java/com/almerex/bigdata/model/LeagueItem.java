/*
 * Holds one row of a league round, with the same three kinds as the cup rows: placeholder, header
 * and match. The fields are set once by a constructor, apart from the public isNoData flag. The
 * placeholder constructor leaves every string null, so the getters return null for it. Scores and
 * ranks stay as the record's text.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.BaseItem;

/**
 * One row of a league round: the header, a placeholder, or a match read from "id^time^home^home traditional^away^away traditional^status^home score^away score^home half^away half^home rank^away rank" with the formatted score note.
 */
public class LeagueItem extends BaseItem {
    public boolean isNoData;
    boolean header;
    /**
     * These fields are package-private and have no setters, so outside the package they are read
     * only through the getters.
     */
    String id, date, homeName, homeNameTrad, awayName, awayNameTrad, status, homeScore, awayScore, halfHomeScore, halfAwayScore, homeRank, awayRank, note;

    /** The placeholder row of an empty table. */
    public LeagueItem(boolean isNoData) {
        this.isNoData = isNoData;
    }

    /**
     * The parameters follow the caret record's order, with note added last after the two ranks.
     * CupMatchItem puts note before its ranks instead.
     */
    public LeagueItem(boolean header, String id, String date, String homeName, String homeNameTrad, String awayName, String awayNameTrad, String status, String homeScore, String awayScore, String halfHomeScore, String halfAwayScore, String homeRank, String awayRank, String note) {
        this.header = header;
        this.id = id;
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
        this.homeRank = homeRank;
        this.awayRank = awayRank;
        this.note = note;
    }

    /**
     * isHeader is false for placeholder rows.
     */
    public boolean isHeader() { return header; }
    public String getId() { return id; }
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
    public String getHomeRank() { return homeRank; }
    public String getAwayRank() { return awayRank; }
    public String getNote() { return note; }
}
