/*
 * Parses the line as a double, so text that is not a number throws. It formats the absolute value
 * and puts the sign back in front.
 */
package com.braviro.livescorelibrary.util;

/**
 * 盘口数字的显示：整球和半球原样显示，四分之一球显示为相邻两条盘口，如 0.25 为 "0/0.5"，
 * 2.75 为 "2.5/3"，-0.75 为 "-0.5/1"。
 */
public class TextFormatter {

    public static String format(String line) {
        double value = Double.parseDouble(line);
        double abs = Math.abs(value);
        String sign = value < 0 ? "-" : "";
        // Counts quarter balls: 1.25 gives 5, remainder 1, so the text is "1/1.5"; 1.5 gives 6,
        // remainder 0, so it is shown plain.
        double quarter = abs * 4 % 2;
        if (quarter == 1) {
            return sign + LiveScoreUtils.stripTrailingZeros(String.valueOf(abs - 0.25)) + "/"
                    + LiveScoreUtils.stripTrailingZeros(String.valueOf(abs + 0.25));
        }
        return sign + LiveScoreUtils.stripTrailingZeros(String.valueOf(abs));
    }
}
