/*
 * One row type serves several odds lists. The constructor that built a row decides which fields
 * are set; the rest stay null, false or 0. The company constructors leave rowType at 0. setBfOdds
 * fills the betting-proportion fields after construction. toRecords converts a list of 1X2 rows
 * into MatchRecord objects, telling 1X2 rows apart from the others by whether values is set.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.MatchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the odds lists of the match screens (handicap, over/under, 1X2 and the betting
 * proportions). rowType 0 is a data row, 1 the header row, 2 a title row, 3 an ad row; a simple
 * row is the "no data" marker.
 */
public class AnalysisRow {
    /**
     * Left at 0 (a data row) by every constructor that does not take a type.
     */
    int rowType;
    /**
     * Set by a constructor or by setEmpty; both write this same flag.
     */
    public boolean simpleRow;
    String title;
    /**
     * Set only for ad rows, which toRecords leaves out.
     */
    MatchEntry entry;

    // handicap and over/under: one company's opening and live odds
    String companyId, companyName, firstHome, firstHandicap, firstAway, nowHome, nowHandicap, nowAway;

    // 1X2: one company's odds and payback rates, or the summary of all companies
    boolean summary, closedHome, closedAway;
    /**
     * A non-null array marks a 1X2 row for toRecords. A company row stores 9 entries, and a
     * summary row needs at least 18.
     */
    String[] values;

    // betting proportions: rate, amount, price, profit, gain and banker gain of each outcome
    String homeRate, heRate, guestRate, homeAmount, heAmount, guestAmount, homeTrans, heTrans, guestTrans,
            homeLr, heLr, guestLr, homeYk, heYk, guestYk, homeZgyk, heZgyk, guestZgyk;

    /**
     * A blank row of type 0, meant to be filled through setBfOdds.
     */
    public AnalysisRow() {
    }

    public AnalysisRow(boolean simpleRow) {
        this.simpleRow = simpleRow;
    }

    public AnalysisRow(int rowType) {
        this.rowType = rowType;
    }

    public AnalysisRow(int rowType, String title) {
        this.rowType = rowType;
        this.title = title;
    }

    /**
     * Always type 3, so toRecords drops it.
     */
    public AnalysisRow(MatchEntry entry) {
        this.rowType = 3;
        this.entry = entry;
    }

    public AnalysisRow(String companyId, String companyName, String firstHome, String firstHandicap,
                       String firstAway, String nowHome, String nowHandicap, String nowAway) {
        this.companyId = companyId;
        this.companyName = companyName;
        this.firstHome = firstHome;
        this.firstHandicap = firstHandicap;
        this.firstAway = firstAway;
        this.nowHome = nowHome;
        this.nowHandicap = nowHandicap;
        this.nowAway = nowAway;
    }

    /** A 1X2 company row: id, name, three unused columns, then the opening and live odds. */
    public AnalysisRow(boolean summary, String companyId, String companyName, String v1, String v2, String v3,
                       String home, String draw, String away, String backHome, String backDraw, String backAway,
                       boolean closedHome, boolean closedAway) {
        this.summary = summary;
        this.companyId = companyId;
        this.companyName = companyName;
        // The order here is what toRecords relies on: index 3 is home and index 6 is backHome. A
        // company record therefore reads its start odds from indices 3 to 5 and its end odds from
        // 6 to 8.
        this.values = new String[]{v1, v2, v3, home, draw, away, backHome, backDraw, backAway};
        this.closedHome = closedHome;
        // These flags are stored, but toRecords does not read them.
        this.closedAway = closedAway;
    }

    /** The 1X2 summary row: the maxima, minima and averages of all companies. */
    public AnalysisRow(boolean summary, String companyId, String companyName, String v1, String v2, String v3,
                       String... values) {
        this.summary = summary;
        this.companyId = companyId;
        this.companyName = companyName;
        // v1 to v3 are not kept. A varargs array passed in directly is stored as that same array,
        // so later changes to it show through here.
        this.values = values;
    }

    /**
     * The 1X2 rows as the 1X2 list (OupeiAdapter) draws them: the header and no-data rows, each
     * company's opening (start) and live (end) odds, and the summary as its highest, lowest and
     * average rows. That list has no ad row.
     */
    public static List<MatchRecord> toRecords(List<AnalysisRow> rows) {
        List<MatchRecord> records = new ArrayList<>();
        for (AnalysisRow row : rows) {
            // Header, title and no-data rows become records that carry only their type and simple
            // flag; the title is not copied.
            if (row.values == null) {
                if (row.rowType != 3) {
                    MatchRecord record = new MatchRecord(row.rowType);
                    record.isSimpleRow = row.simpleRow;
                    records.add(record);
                }
                continue;
            }
            // A summary row expands into three labelled records; a company row gives one record
            // with an empty label.
            String[] labels = row.summary ? new String[]{"最高值", "最低值", "平均值"} : new String[]{""};
            for (int i = 0; i < labels.length; i++) {
                // the summary holds six values per row, a company its six odds after the unused columns
                int at = row.summary ? i * 6 : 3;
                MatchRecord record = new MatchRecord();
                record.companyId = row.companyId;
                record.companyName = row.companyName;
                record.label = labels[i];
                // All three summary records are flagged, not only the average one.
                record.isAverage = row.summary;
                record.startHome = AppUtils.parseFloat(row.values[at]);
                record.startDraw = AppUtils.parseFloat(row.values[at + 1]);
                record.startGuest = AppUtils.parseFloat(row.values[at + 2]);
                record.endHome = AppUtils.parseFloat(row.values[at + 3]);
                record.endDraw = AppUtils.parseFloat(row.values[at + 4]);
                record.endGuest = AppUtils.parseFloat(row.values[at + 5]);
                records.add(record);
            }
        }
        return records;
    }

    public void setEmpty(boolean empty) {
        this.simpleRow = empty;
    }

    /**
     * Each metric is passed as home, draw (he), guest, in the order rate, amount, trans, Lr, Yk,
     * Zgyk. Nothing is checked, so misplaced arguments land silently in the wrong field.
     */
    public void setBfOdds(String homeRate, String heRate, String guestRate, String homeAmount, String heAmount,
                          String guestAmount, String homeTrans, String heTrans, String guestTrans, String homeLr,
                          String heLr, String guestLr, String homeYk, String heYk, String guestYk, String homeZgyk,
                          String heZgyk, String guestZgyk) {
        this.homeRate = homeRate;
        this.heRate = heRate;
        this.guestRate = guestRate;
        this.homeAmount = homeAmount;
        this.heAmount = heAmount;
        this.guestAmount = guestAmount;
        this.homeTrans = homeTrans;
        this.heTrans = heTrans;
        this.guestTrans = guestTrans;
        this.homeLr = homeLr;
        this.heLr = heLr;
        this.guestLr = guestLr;
        this.homeYk = homeYk;
        this.heYk = heYk;
        this.guestYk = guestYk;
        this.homeZgyk = homeZgyk;
        this.heZgyk = heZgyk;
        this.guestZgyk = guestZgyk;
    }

    public boolean isSimpleRow() { return simpleRow; }
    public int getRowType() { return rowType; }
    public String getTitle() { return title; }
    public String getCompanyId() { return companyId; }
    public String getCompanyName() { return companyName; }
    public String getFirstHome() { return firstHome; }
    public String getFirstHandicap() { return firstHandicap; }
    public String getFirstAway() { return firstAway; }
    public String getNowHome() { return nowHome; }
    public String getNowHandicap() { return nowHandicap; }
    public String getNowAway() { return nowAway; }
    public String getHomeRate() { return homeRate; }
    public String getHeRate() { return heRate; }
    public String getGuestRate() { return guestRate; }
    public String getHomeAmount() { return homeAmount; }
    public String getHeAmount() { return heAmount; }
    public String getGuestAmount() { return guestAmount; }
    public String getHomeTrans() { return homeTrans; }
    public String getHeTrans() { return heTrans; }
    public String getGuestTrans() { return guestTrans; }
    public String getHomeLr() { return homeLr; }
    public String getHeLr() { return heLr; }
    public String getGuestLr() { return guestLr; }
    public String getHomeYk() { return homeYk; }
    public String getHeYk() { return heYk; }
    public String getGuestYk() { return guestYk; }
    public String getHomeZgyk() { return homeZgyk; }
    public String getHeZgyk() { return heZgyk; }
    public String getGuestZgyk() { return guestZgyk; }
}
