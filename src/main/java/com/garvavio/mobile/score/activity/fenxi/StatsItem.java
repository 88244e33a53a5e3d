/*
 * Holds one player row as strings for display; nothing here parses or checks the numbers. The full
 * constructor fills every column and the header flag. The boolean constructor sets only simpleRow,
 * leaving every text "" and header false.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * A player row of the basketball stats tab: highlight mark (starter), name, minutes, field goals,
 * three-pointers, free throws, rebounds, assists, fouls and points. StatsItem(true) is the
 * no-data row.
 */
class StatsItem {
    /**
     * Public and mutable, and independent of header; only the one-argument constructor sets it.
     */
    public boolean simpleRow;
    private boolean header;
    /**
     * Starts at "" so the no-data row never returns null from a getter.
     */
    private String highlight = "", name = "", score = "", tl = "", threeF = "", fq = "", lb = "", zg = "", fg = "",
            df = "";

    public StatsItem(boolean simpleRow) {
        this.simpleRow = simpleRow;
    }

    /**
     * Each value is stored as given, so a null argument comes back as null from its getter; unlike
     * the no-data row there is no "" default.
     */
    public StatsItem(boolean header, String highlight, String name, String score, String tl, String threeF,
                     String fq, String lb, String zg, String fg, String df) {
        this.header = header;
        this.highlight = highlight;
        this.name = name;
        this.score = score;
        this.tl = tl;
        this.threeF = threeF;
        this.fq = fq;
        this.lb = lb;
        this.zg = zg;
        this.fg = fg;
        this.df = df;
    }

    public boolean isHeader() { return header; }
    public String getHighlight() { return highlight; }
    public String getName() { return name; }
    public String getScore() { return score; }
    public String getTl() { return tl; }
    public String get3F() { return threeF; }
    public String getFq() { return fq; }
    public String getLb() { return lb; }
    public String getZg() { return zg; }
    public String getFg() { return fg; }
    public String getDf() { return df; }
}
