/*
 * One method taking a status string and the refresh flag; being the only method, it can be given
 * as a lambda.
 */
package com.garvavio.mobile.score.callback;

/** Receives an odds page load. */
public interface OddsPageCallback {
    void onOddsPageLoaded(String status, boolean refresh);
}
