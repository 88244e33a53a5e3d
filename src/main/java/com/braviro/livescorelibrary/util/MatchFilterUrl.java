/*
 * Builds the filter endpoint URL, putting lang and mt in as plain integer query values.
 */
package com.braviro.livescorelibrary.util;

public class MatchFilterUrl {
    public static String buildFilterUrl(int lang, int mt) {
        return "http://api.scores.example/phone/refreshaspx/matchconditionfilter.aspx?lang=" + lang + "&mt="+mt;
    }
}
