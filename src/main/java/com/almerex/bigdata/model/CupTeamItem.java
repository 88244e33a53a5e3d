/*
 * Holds one row of a cup standings group. The fields are set only by the constructors, apart from
 * the public isNoData flag. The placeholder constructor leaves every string null, so the getters
 * return null for that row. The counts and points stay Strings as the record gives them, with no
 * number parsing here.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.BaseItem;

/**
 * One row of a cup standings group: the header, a placeholder, or a team read from "rank^team id^name^traditional name^mark^played^won^drawn^lost^for^against^difference^points^note".
 */
public class CupTeamItem extends BaseItem {
    public boolean isNoData;
    boolean header;
    /**
     * These fields are package-private; outside the package they are reached through the getters
     * below, and teamId only from inside the package.
     */
    String rank, teamId, teamName, teamNameTrad, mark, totalCount, winCount, drawCount, loseCount, goalsFor, goalsAgainst, goalDiff, points, remark;

    /** The placeholder row of an empty table. */
    public CupTeamItem(boolean isNoData) {
        this.isNoData = isNoData;
    }

    /**
     * The parameters follow the caret record's field order, so split fields 0 to 13 can be passed
     * in sequence: f[0] becomes rank, f[12] points and f[13] remark.
     */
    public CupTeamItem(boolean header, String rank, String teamId, String teamName, String teamNameTrad, String mark, String totalCount, String winCount, String drawCount, String loseCount, String goalsFor, String goalsAgainst, String goalDiff, String points, String remark) {
        this.header = header;
        this.rank = rank;
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamNameTrad = teamNameTrad;
        this.mark = mark;
        this.totalCount = totalCount;
        this.winCount = winCount;
        this.drawCount = drawCount;
        this.loseCount = loseCount;
        this.goalsFor = goalsFor;
        this.goalsAgainst = goalsAgainst;
        this.goalDiff = goalDiff;
        this.points = points;
        this.remark = remark;
    }

    /**
     * isHeader is false for placeholder rows.
     */
    public boolean isHeader() { return header; }
    public String getRank() { return rank; }
    public String getTeamName() { return teamName; }
    public String getTeamNameTrad() { return teamNameTrad; }
    public String getMark() { return mark; }
    public String getTotalCount() { return totalCount; }
    public String getWinCount() { return winCount; }
    public String getDrawCount() { return drawCount; }
    public String getLoseCount() { return loseCount; }
    public String getGoalsFor() { return goalsFor; }
    public String getGoalsAgainst() { return goalsAgainst; }
    public String getGoalDiff() { return goalDiff; }
    public String getPoints() { return points; }
    public String getRemark() { return remark; }
}
