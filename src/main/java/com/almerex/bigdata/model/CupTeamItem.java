package com.almerex.bigdata.model;

/**
 * One row of a cup standings group: a no-data placeholder, the column header, or a team's record
 * read from "rank^teamId^name^traditional name^mark^played^won^drawn^lost^for^against^difference^points^note".
 */
public class CupTeamItem {
    public boolean isNoData;
    private boolean header;
    private String[] fields = new String[14];

    public CupTeamItem(boolean isNoData) {
        this.isNoData = isNoData;
    }

    public CupTeamItem(boolean header, String... fields) {
        this.header = header;
        this.fields = fields;
    }

    public boolean isHeader() { return header; }
    public String getRank() { return fields[0]; }
    public String getTeamId() { return fields[1]; }
    public String getTeamName() { return fields[2]; }
    public String getTeamNameTrad() { return fields[3]; }
    public String getMark() { return fields[4]; }
    public String getTotalCount() { return fields[5]; }
    public String getWinCount() { return fields[6]; }
    public String getDrawCount() { return fields[7]; }
    public String getLoseCount() { return fields[8]; }
    public String getGoalsFor() { return fields[9]; }
    public String getGoalsAgainst() { return fields[10]; }
    public String getGoalDiff() { return fields[11]; }
    public String getPoints() { return fields[12]; }
}
