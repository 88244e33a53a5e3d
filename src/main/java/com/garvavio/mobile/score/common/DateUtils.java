/*
 * Formats with a fresh Locale.US formatter on each call, so digits stay ASCII whatever the device
 * locale; formatDate is the same call.
 */
package com.garvavio.mobile.score.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text in a given pattern. */
public class DateUtils {
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }
}
