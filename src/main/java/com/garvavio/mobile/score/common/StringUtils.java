/*
 * Two emptiness tests of different strength, and a date parser that turns any failure into null.
 */
package com.garvavio.mobile.score.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Null-safe text checks and date parsing. */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        // Blank text and the exact word "null" also count as empty; " null " does not, since the
        // equals test sees the untrimmed text.
        return s == null || s.trim().length() == 0 || s.equals("null");
    }

    /** The date the text gives in the pattern, or null when it does not parse. */
    public static Date parseDate(String text, String pattern) {
        try {
            // The formatter is lenient by default and reads the text in the device time zone.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
