/*
 * A single method with the load's status and message, so a lambda can implement it.
 */
package com.garvavio.mobile.score.callback;

/** Receives an odds change detail load. */
public interface OddsChangeCallback {
    void onOddsChangeLoaded(String status, String message);
}
