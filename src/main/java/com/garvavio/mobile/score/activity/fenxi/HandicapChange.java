package com.garvavio.mobile.score.activity.fenxi;

/**
 * One change of a company's odds: time and the three values (the second is "" for 1X2-less kinds).
 * The Kelly and return-rate values are empty unless a row carries them.
 */
class HandicapChange {
    private String time, odds1, odds2, odds3;
    private String backPercent = "", kl1 = "", kl2 = "", kl3 = "";

    public HandicapChange(String time, String odds1, String odds2, String odds3) {
        this.time = time;
        this.odds1 = odds1;
        this.odds2 = odds2;
        this.odds3 = odds3;
    }

    public String getTime() { return time; }
    public String getOdds1() { return odds1; }
    public String getOdds2() { return odds2; }
    public String getOdds3() { return odds3; }
    public String getBackPercent() { return backPercent; }
    public String getKl1() { return kl1; }
    public String getKl2() { return kl2; }
    public String getKl3() { return kl3; }
}
