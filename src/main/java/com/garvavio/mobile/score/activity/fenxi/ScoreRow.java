/*
 * Holds one odds row for the basketball tables and the status helpers that turn a numeric status
 * into its text and colour. The three constructors each fill a different part of the row. Fields
 * they leave unset keep their defaults, so a header or no-data row answers "" from every text
 * getter and 0 from getType. The static methods hold no state and share one rule: any status above
 * zero counts as running.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.graphics.Color;

import com.garvavio.mobile.score.model.MatchEntry;

/**
 * A row of the basketball handicap and over/under tabs: the odds id, the company and its opening
 * (first) and current (now) home, line and guest values. ScoreRow(1) is the column header,
 * ScoreRow(true) the no-data row. The statics read a basketball match status.
 */
class ScoreRow {
    /**
     * Package-visible and set only by the boolean constructor; the other constructors leave it
     * false.
     */
    boolean enabled;
    private int type;
    private MatchEntry rowView;
    /**
     * Starts at "" so rows built by the boolean or int constructor never hand null to a view.
     */
    private String matchId = "", company = "", first1 = "", first2 = "", first3 = "", now1 = "", now2 = "",
            now3 = "";

    public ScoreRow(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only the type is set here; every text stays "" and enabled stays false.
     */
    public ScoreRow(int type) {
        this.type = type;
    }

    public ScoreRow(String matchId, String company, String first1, String first2, String first3, String now1,
                    String now2, String now3) {
        this.matchId = matchId;
        this.company = company;
        this.first1 = first1;
        this.first2 = first2;
        this.first3 = first3;
        this.now1 = now1;
        this.now2 = now2;
        this.now3 = now3;
    }

    public int getType() { return type; }
    public MatchEntry getRowView() { return rowView; }
    public String getMatchId() { return matchId; }
    public String getCompany() { return company; }
    public String getFirst1() { return first1; }
    public String getFirst2() { return first2; }
    public String getFirst3() { return first3; }
    public String getNow1() { return now1; }
    public String getNow2() { return now2; }
    public String getNow3() { return now3; }

    /** Finished: -1. */
    public static boolean isFinished(int status) {
        return status == -1;
    }

    /** 1 to 4 quarters, 50 half time, 5 to 7 overtimes. */
    public static boolean isRunning(int status) {
        // Any positive code counts as running, which includes 50 (half time) as well as 1 to 7.
        return status > 0;
    }

    /**
     * The status as text, with the time left in the period (minute, may be "") after a running
     * quarter or overtime.
     */
    public static String formatStatus(String minute, int status) {
        // The numbered periods 0 to 7 break out to the minute check below. Half time, the negative
        // codes and unknown codes return at once, so they never get a minute appended.
        String text;
        switch (status) {
            case 0: text = "未开"; break;
            case 1: text = "第一节"; break;
            case 2: text = "第二节"; break;
            case 3: text = "第三节"; break;
            case 4: text = "第四节"; break;
            case 5: text = "加时1"; break;
            case 6: text = "加时2"; break;
            case 7: text = "加时3"; break;
            case 50: return "中场";
            case -1: return "完场";
            case -2: return "待定";
            case -3: return "中断";
            case -4: return "取消";
            case -5: return "推迟";
            // Any code not listed, such as 8 or -6, yields "" rather than a label.
            default: return "";
        }
        // Status 0 breaks out above, but isRunning(0) is false, so a match not yet started never
        // shows a minute. For example, ("5:30", 2) gives "第二节 5:30", and ("", 2) gives "第二节".
        if (minute != null && !minute.equals("") && isRunning(status)) {
            text = text + " " + minute;
        }
        return text;
    }

    /**
     * Running, including half time, is red and finished is a fixed blue. Every other status is
     * grey: not started, pending, interrupted, cancelled, postponed and unknown codes.
     */
    public static int getStatusColor(int status) {
        if (isRunning(status)) return Color.RED;
        if (isFinished(status)) return Color.rgb(0x33, 0x66, 0x99);
        return Color.GRAY;
    }
}
