/*
 * Public-field holder for one match record; unlike ForecastingHistory, scores are strings and
 * fields are read directly, with no getters or setters.
 */
package com.almerex.bigdata.model.json;

public class RecordDetail {
    public String GuestScore;
    public String GuestTeam;
    public String GuestTeamF;
    public String GuestTeamSinget;
    public String HomeScore;
    public String HomeTeam;
    public String HomeTeamF;
    public String HomeTeamSinget;
    public int MatchState;
    public String ScheduleID;//：赛程号；
    public String SclassID;//：赛事id；
    public String SclassName;//：赛事简体；
    public String SclassNameF;//：赛事繁体；
    public String ScoreOddsContent;//：内容；
    public String Time;//：赛程时间；
}
