/*
 * formatOverUnder rounds the line to the nearest quarter, prints halves and wholes plainly and
 * shows a quarter line as the two neighbouring half lines. The other names forward either to it or
 * to NotificationHelper.
 */
package com.garvavio.mobile.score.common;

import com.almerex.bigdata.util.NotificationHelper;

/**
 * Turns odds lines into their display form: an over/under line becomes goals, "2.75" giving
 * "2.5/3" (text that is not a number is returned as it is); a handicap's name is
 * NotificationHelper.formatHandicap's.
 */
public class NumberFormatter {
    /** The over/under line in goals: whole and half lines as they are, quarter lines split. */
    public static String formatOverUnder(String value) {
        if (value == null) return "";
        double v;
        try {
            v = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        // Rounding to quarters absorbs float noise: "2.6" gives round(10.4) = 10, shown as "2.5".
        // "-0.25" gives -1, and since -1 % 2 is -1 it takes the split branch, giving "-0.5/0".
        int quarters = (int) Math.round(v * 4);
        if (quarters % 2 == 0) return trim(quarters / 4.0);
        return trim((quarters - 1) / 4.0) + "/" + trim((quarters + 1) / 4.0);
    }

    /**
     * Only multiples of 0.5 reach here, so the output looks like "3" or "2.5".
     */
    private static String trim(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static String formatNumber(String value) { return NotificationHelper.formatHandicap(value); }
    public static String formatValue(String value) { return NotificationHelper.formatHandicap(value); }
    public static String format(String value) { return formatOverUnder(value); }
    public static String formatGoalLine(String value) { return formatOverUnder(value); }
}
