package com.garvavio.mobile.score.common;

/** The odds line names of NumberFormatter, under the names the list parsers call. */
public class TextFormatter {
    public static String formatHandicap(String value) { return NumberFormatter.formatHandicap(value); }
    public static String formatOverUnder(String value) { return NumberFormatter.formatOverUnder(value); }
    public static String format(String value) { return NumberFormatter.formatHandicap(value); }
}
