package com.almerex.bigdata.model;

/**
 * One match of a cup schedule: id, round (the cup group), time, both names in both scripts,
 * status, full and half-time scores, the formatted extra-time note and the two team ranks.
 */
public class CupMatchItem {
    public boolean isNoData;
    private boolean header;
    private String[] fields = new String[15];

    public CupMatchItem(boolean isNoData) {
        this.isNoData = isNoData;
    }

    public CupMatchItem(boolean header, String... fields) {
        this.header = header;
        this.fields = fields;
    }

    public boolean isHeader() { return header; }
    public String getId() { return fields[0]; }
    public String getRound() { return fields[1]; }
    public String getDate() { return fields[2]; }
    public String getHomeName() { return fields[3]; }
    public String getHomeNameTrad() { return fields[4]; }
    public String getAwayName() { return fields[5]; }
    public String getAwayNameTrad() { return fields[6]; }
    public String getStatus() { return fields[7]; }
    public String getHomeScore() { return fields[8]; }
    public String getAwayScore() { return fields[9]; }
    public String getHalfHomeScore() { return fields[10]; }
    public String getHalfAwayScore() { return fields[11]; }
    public String getNote() { return fields[12]; }
    public String getHomeRank() { return fields[13]; }
    public String getAwayRank() { return fields[14]; }
}
