/*
 * Callback taking a submitted report's fields, including reason, score and match.
 */
package com.almerex.bigdata.callback;

public interface ReportListener {
    void submitReport(String xString, String yString, String reason, int score, String matchId,String reportUserId);
}
