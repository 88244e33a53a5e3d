/*
 * Holds one odds change, with every value fixed at construction. The four-argument form serves
 * handicap and over/under changes, and the eight-argument form adds the 1X2 extras.
 */
package com.almerex.bigdata.model;

/**
 * One change of a company's odds: the time and three values; 1X2 changes also carry the payback
 * rate and the three Kelly values, which stay empty otherwise.
 */
public class OddsChangeItem {
    private String time, odds1, odds2, odds3;
    /**
     * These fields start as empty strings, so the four-argument form returns "" from these
     * getters, never null.
     */
    private String backPercent = "", kl1 = "", kl2 = "", kl3 = "";

    public OddsChangeItem(String time, String odds1, String odds2, String odds3) {
        this.time = time;
        this.odds1 = odds1;
        this.odds2 = odds2;
        this.odds3 = odds3;
    }

    public OddsChangeItem(String time, String odds1, String odds2, String odds3, String backPercent,
                          String kl1, String kl2, String kl3) {
        // Delegating first sets the time and the three odds, and then the extras are written.
        this(time, odds1, odds2, odds3);
        this.backPercent = backPercent;
        this.kl1 = kl1;
        this.kl2 = kl2;
        this.kl3 = kl3;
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
