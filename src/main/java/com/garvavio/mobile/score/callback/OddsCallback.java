/*
 * Both methods default to doing nothing, so an implementer handles only the load it starts.
 */
package com.garvavio.mobile.score.callback;

/** Receives the odds company and odds list loads. */
public interface OddsCallback {
    default void onCompanyLoaded(String status) {}
    default void onOddsLoaded(String status, boolean selectLeague) {}
}
