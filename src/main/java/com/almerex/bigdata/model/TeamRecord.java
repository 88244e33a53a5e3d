/*
 * Mutable record of a team name, logo, score, remark and date, all kept as strings that are null
 * until set and returned unchanged.
 */
package com.almerex.bigdata.model;

public class TeamRecord {
    private String teamName;
    private String teamLogo;
    /**
     * Score and date are free text; nothing here parses or checks their format.
     */
    private String score;
    private String remark;
    private String date;

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public String getTeamLogo() {
        return this.teamLogo;
    }

    public String getScore() {
        return this.score;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getDate() {
        return this.date;
    }

}
