/*
 * Holds one parsed odds-change record as four final strings. Nothing here splits the '^' record or
 * checks the time format, so the values arrive already separated and are returned exactly as
 * given.
 */
package com.garvavio.mobile.score.model;

/**
 * One row of a company's odds-change history: "odds1^odds2^odds3^time", the time as
 * yyyyMMddHHmmss (the form AppUtils.formatDate reads).
 */
public class Notice {
    private final String odds1;
    private final String odds2;
    private final String odds3;
    private final String time;

    public Notice(String odds1, String odds2, String odds3, String time) {
        this.odds1 = odds1;
        this.odds2 = odds2;
        this.odds3 = odds3;
        this.time = time;
    }

    public String getOdds1() {
        return odds1;
    }

    public String getOdds2() {
        return odds2;
    }

    public String getOdds3() {
        return odds3;
    }

    public String getTime() {
        return time;
    }
}
