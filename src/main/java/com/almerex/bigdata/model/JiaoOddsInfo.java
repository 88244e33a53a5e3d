/*
 * Holds text fields for one match's odds, goals, scores and corners, plus a list of Team entries.
 * Home and guest names are each kept in three variants, and the getters choose one at read time
 * from the language index in ThemeUtils.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

public class JiaoOddsInfo {

    /**
     * Non-static inner class, so each Team needs an enclosing JiaoOddsInfo to be created.
     */
    public class Team{

        public String TeamId;
        public String Time;
    }

    public String HomeTeamID;
    private String HomeTeamJ;
    private String HomeTeamSinget;
    private String HomeTeam;

    public String GuestTeamID;
    private String GuestTeamJ;
    private String GuestTeamSinget;
    private String GuestTeam;
    public String UpOdds;
    public String DownOdds;


    public String FirstUpOdds;
    public String FirstDownOdds;


    public String Goal;
    public String FirstGoal;
    public String HomeScore;
    public String GuestScore;
    public String HomeCorner;
    public String GuestCorner;
    public String HomeCornerHalf;
    public String GuestCornerHalf;
    public List<Team> List;


    /**
     * Language 0 returns HomeTeamJ, 1 returns HomeTeam, and any other value falls back to
     * HomeTeamSinget; getLanguage is called a second time for the second test.
     */
    public String getHomeName() {
        if (ThemeUtils.getInstance().getLanguage() == 0) {
            return HomeTeamJ;
        } else if (ThemeUtils.getInstance().getLanguage() == 1) {
            return HomeTeam;
        } else
            return HomeTeamSinget;
    }

    /**
     * Same three-way choice as getHomeName, applied to the guest fields.
     */
    public String getGuestName() {
        if (ThemeUtils.getInstance().getLanguage() == 0) {
            return GuestTeamJ;
        } else if (ThemeUtils.getInstance().getLanguage() == 1) {
            return GuestTeam;
        } else
            return GuestTeamSinget;
    }
}
