/*
 * Score row built once by its constructor from team names, a league name, two logo strings and
 * four int scores, and read back through getters; the class has no setters.
 */
package com.almerex.bigdata.model;

public class ScoreRowItem extends TeamStat {
    private String homeName;
    private String guestName;
    private String leagueName;
    private String homeLogo;
    private String guestLogo;
    /**
     * Scores are ints, so unlike the text scores elsewhere they cannot be null, and every
     * constructor call must supply all four.
     */
    private int homeScore;
    private int guestScore;
    private int halfHomeScore;
    private int halfGuestScore;

    /**
     * Half-time scores follow the full-time ones; because all four are ints, swapping the pairs
     * still compiles.
     */
    public ScoreRowItem(String homeName,
                        String guestName,
                        String leagueName,
                        String homeLogo,
                        String guestLogo,
                        int homeScore,
                        int guestScore,
                        int halfHomeScore,
                        int halfGuestScore) {
        this.homeName = homeName;
        this.guestName = guestName;
        this.leagueName = leagueName;
        this.homeLogo = homeLogo;
        this.guestLogo = guestLogo;
        // Sets the itemType inherited from TeamStat to 3 for every ScoreRowItem, whatever the
        // arguments.
        this.itemType = 3;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.halfHomeScore = halfHomeScore;
        this.halfGuestScore = halfGuestScore;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public int getHalfHomeScore() {
        return halfHomeScore;
    }

    public int getHalfGuestScore() {
        return halfGuestScore;
    }

    public String getHomeName() {
        return this.homeName;
    }

    public String getGuestName() {
        return this.guestName;
    }

    public String getHomeLogo() {
        return this.homeLogo;
    }

    public String getGuestLogo() {
        return this.guestLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

}
