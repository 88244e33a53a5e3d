/*
 * Holds one row of the odds analysis: the company's identity and picker flags, plus the opening
 * and live 1X2 odds and the summary-row markers for the match screen. compareTo restores the
 * reply's order through sortIndex. The two static factories build comparators that order rows by
 * one live-odds column, ascending or descending, and both read that column through endOdds. The
 * class is Serializable so a list of rows can travel in an intent extra.
 */
package com.garvavio.mobile.score.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One company row of the European-odds analysis, handed to the company picker in the "dataList"
 * extra. Only the picker's members stand here so far: the company, whether the row is hidden or a
 * summary row (type 1 or 2), and its main-company and exchange flags as "1"/"0".
 */
public class MatchRecord implements Serializable, Comparable<MatchRecord> {
    public String companyId = "";
    public String companyName = "";
    public boolean hidden;
    /**
     * The int constructor sets this; the no-argument constructor leaves it at 0.
     */
    public int type;
    public boolean isMainCompany;
    /** "1" when the company is an exchange. */
    public String sortKey = "0";

    /** The main-company flag in the "1"/"0" form the picker's entries read. */
    public String getSearchKey() {
        return isMainCompany ? "1" : "0";
    }

    // The 1X2 page of the match screen: a company's opening (start) and live (end)
    // odds, the summary rows (highest, lowest, average) and the header row (type 1).
    public String label = "";
    public float startHome, startDraw, startGuest;
    public float endHome, endDraw, endGuest;
    public boolean changedHome, changedGuest;
    /** The row's place in the reply; summary and header rows have 0 and stay ahead. */
    public int sortIndex;
    public boolean isAverage;
    public boolean isSimpleRow;

    public MatchRecord() {
    }

    public MatchRecord(int type) {
        this.type = type;
    }

    public int getRowType() {
        return type;
    }

    /** Summary rows keep their place on top when the companies are sorted. */
    public boolean isPinned() {
        // Pinning is decided by isAverage alone, so a highest or lowest row is pinned only if it
        // also sets that flag.
        return isAverage;
    }

    /** A company shows unless it is hidden. */
    public boolean isSelected() {
        return !hidden;
    }

    /** The reply's order. */
    @Override
    public int compareTo(MatchRecord other) {
        // Integer.compare cannot overflow the way a subtraction could. Rows with equal indices
        // compare equal, so rows that share 0 keep their relative order under a stable sort such
        // as Collections.sort.
        return Integer.compare(sortIndex, other.sortIndex);
    }

    /** Low to high live odds of the column "Home_Win", "Draw" or "Guest_Win". */
    public static Comparator<MatchRecord> createOrderComparator(final String column, String group) {
        return new Comparator<MatchRecord>() {
            @Override
            public int compare(MatchRecord a, MatchRecord b) {
                // Float.compare puts NaN after every number, so NaN odds sort last in this
                // ascending order.
                return Float.compare(a.endOdds(column), b.endOdds(column));
            }
        };
    }

    /** High to low live odds of the column. */
    public static Comparator<MatchRecord> createStrictComparator(final String column, String group) {
        return new Comparator<MatchRecord>() {
            @Override
            public int compare(MatchRecord a, MatchRecord b) {
                // The arguments are swapped relative to createOrderComparator, which gives a
                // descending order; NaN odds therefore sort first here.
                return Float.compare(b.endOdds(column), a.endOdds(column));
            }
        };
    }

    float endOdds(String column) {
        // Any column other than "Draw" or "Guest_Win", null included, falls back to endHome; for
        // example, "Home_Win" and "" both read endHome.
        return "Draw".equals(column) ? endDraw : "Guest_Win".equals(column) ? endGuest : endHome;
    }
}
