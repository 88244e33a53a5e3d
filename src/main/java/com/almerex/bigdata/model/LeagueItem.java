package com.almerex.bigdata.model;

/**
 * One row of a league schedule: a no-data placeholder, the column header, or a match read from
 * "matchId^time^home^home traditional^guest^guest traditional^status^home score^guest score^
 * home half^guest half^home rank^guest rank" plus the formatted score note.
 */
public class LeagueItem {
    public boolean isNoData;
    private boolean header;
    private String[] fields = new String[14];

    /** A placeholder row shown where the schedule has no matches. */
    public LeagueItem(boolean isNoData) {
        this.isNoData = isNoData;
    }

    public LeagueItem(boolean header, String... fields) {
        this.header = header;
        this.fields = fields;
    }

    public boolean isHeader() { return header; }
    public String getId() { return fields[0]; }
    public String getDate() { return fields[1]; }
    public String getHomeName() { return fields[2]; }
    public String getHomeNameTrad() { return fields[3]; }
    public String getAwayName() { return fields[4]; }
    public String getAwayNameTrad() { return fields[5]; }
    public String getStatus() { return fields[6]; }
    public String getHomeScore() { return fields[7]; }
    public String getAwayScore() { return fields[8]; }
    public String getHalfHomeScore() { return fields[9]; }
    public String getHalfAwayScore() { return fields[10]; }
    public String getHomeRank() { return fields[11]; }
    public String getAwayRank() { return fields[12]; }
    public String getNote() { return fields[13]; }
}
