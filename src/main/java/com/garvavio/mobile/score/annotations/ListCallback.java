/*
 * The outcome arrives as a plain string, so implementers compare it with equals, for example
 * against "SUCCESS".
 */
package com.garvavio.mobile.score.annotations;

/** Receives a loader's outcome: SUCCESS, NO_DATA, NETWORK_ERROR, SERVER_ERROR or an error text. */
public interface ListCallback {
    void onResult(String result);
}
