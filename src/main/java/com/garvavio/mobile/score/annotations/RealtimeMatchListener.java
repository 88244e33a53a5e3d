package com.garvavio.mobile.score.annotations;

/** Receives the outcome of a live match list load. */
public interface RealtimeMatchListener {
    void onLoadResult(String result);
}
