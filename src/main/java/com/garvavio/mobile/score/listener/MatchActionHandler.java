/*
 * onMatchAction is the only abstract method, so a lambda can implement it. The status and
 * pay-required callbacks default to doing nothing.
 */
package com.garvavio.mobile.score.listener;

import com.garvavio.mobile.score.config.OddsType;

/** Told of a match list state change or a paid view it needs. */
public interface MatchActionHandler {
    default void onStatusChanged(String status) {}
    default void onViewPayRequired(String result, boolean isRealtime) {}

    /** A tap on one kind of odds of a match in the index lists: opens its odds history. */
    void onMatchAction(OddsType type, String companyId, String matchId);
}
