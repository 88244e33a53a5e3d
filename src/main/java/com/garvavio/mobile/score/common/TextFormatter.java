/*
 * Pure forwarding: formatHandicap and format both go to NotificationHelper.formatHandicap, and
 * only formatOverUnder turns "2.75" into "2.5/3" through NumberFormatter.
 */
package com.garvavio.mobile.score.common;

import com.almerex.bigdata.util.NotificationHelper;

/** The odds line names of NotificationHelper and NumberFormatter, under the names the list parsers call. */
public class TextFormatter {
    public static String formatHandicap(String value) { return NotificationHelper.formatHandicap(value); }
    public static String formatOverUnder(String value) { return NumberFormatter.formatOverUnder(value); }
    public static String format(String value) { return NotificationHelper.formatHandicap(value); }
}
