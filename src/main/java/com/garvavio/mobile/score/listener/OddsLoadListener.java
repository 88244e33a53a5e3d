/*
 * Both callbacks default to no-ops. onMatchAction has the same shape as MatchActionHandler's, with
 * the match given as a schedule id.
 */
package com.garvavio.mobile.score.listener;

import com.garvavio.mobile.score.config.OddsType;

/** Receives the odds company and odds loads of the index fragment. */
public interface OddsLoadListener {
    default void onOddsLoaded(String status, boolean selectLeague) {}
    default void onMatchAction(OddsType type, String companyId, String scheduleId) {}
}
