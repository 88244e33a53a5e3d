/*
 * Holds two home-side win rates together with the list of sample matches behind them.
 */
package com.almerex.bigdata.model.json;

import java.util.List;

//欧赔统计
public class OddsCount {

    public double HomeGoalWinPre;//主队让球胜率
    public double HomeTotalWinPre;//主队球队主场的胜率
    public List<SampleData> List;

    /**
     * Static nested, so it can be created without an OddsCount instance.
     */
    public static class SampleData {
        public String GuestTeam;
        public String GuestTeamF;
        public String SclassName;
        public String SclassNameF;
        public String GuestTeamSingbet;
        public String HomeTeamSingbet;

        /**
         * Scores and IDs are ints here, so a missing value reads as 0.
         */
        public int GuestScore;
        public int GuestTeamID;
        public String HomeTeam;
        public String HomeTeamF;
        public int HomeScore;
        public int HomeTeamID;
        public int ScheduleID;
        public int SclassID;
        public int TotalResult;
        public int GoalResult;
    }
}
