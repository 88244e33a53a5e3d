/*
 * Joins two callbacks of a live score list, the load outcome and the follow toggle for one match
 * id. Neither has a default, so both must be implemented.
 */
package com.garvavio.mobile.score.annotations;

/** Receives the outcome of a live match list load. */
public interface RealtimeMatchListener {
    void onLoadResult(String result);

    /** The follow (favourite) toggle of a live score row was tapped. */
    void toggleFollow(String matchId);
}
