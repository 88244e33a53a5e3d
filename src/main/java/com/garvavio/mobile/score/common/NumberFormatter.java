package com.garvavio.mobile.score.common;

/**
 * Turns odds lines into their display form. A handicap in goals (steps of a quarter) becomes its
 * name, "0.25" giving 平/半 and "-1" giving 受一球; an over/under line becomes goals, "2.75"
 * giving "2.5/3". Text that is not a number is returned as it is.
 */
public class NumberFormatter {
    private static final String[] FULL = {"平手", "半球", "一球", "球半", "两球", "两球半", "三球", "三球半",
            "四球", "四球半", "五球", "五球半", "六球", "六球半", "七球", "七球半", "八球"};
    private static final String[] SHORT = {"平", "半", "一", "球半", "两", "两球半", "三", "三球半",
            "四", "四球半", "五", "五球半", "六", "六球半", "七", "七球半", "八"};

    /** The handicap's name; a negative line (the away side gives) takes the prefix 受. */
    public static String formatHandicap(String value) {
        if (value == null) return "";
        double v;
        try {
            v = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        int quarters = (int) Math.round(Math.abs(v) * 4);
        if (quarters / 2 + 1 >= FULL.length) return value;
        String name = quarters % 2 == 0 ? FULL[quarters / 2]
                : SHORT[quarters / 2] + "/" + SHORT[quarters / 2 + 1];
        return v < 0 ? "受" + name : name;
    }

    /** The over/under line in goals: whole and half lines as they are, quarter lines split. */
    public static String formatOverUnder(String value) {
        if (value == null) return "";
        double v;
        try {
            v = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
        int quarters = (int) Math.round(v * 4);
        if (quarters % 2 == 0) return trim(quarters / 4.0);
        return trim((quarters - 1) / 4.0) + "/" + trim((quarters + 1) / 4.0);
    }

    private static String trim(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static String formatNumber(String value) { return formatHandicap(value); }
    public static String formatValue(String value) { return formatHandicap(value); }
    public static String format(String value) { return formatOverUnder(value); }
    public static String formatGoalLine(String value) { return formatOverUnder(value); }
}
