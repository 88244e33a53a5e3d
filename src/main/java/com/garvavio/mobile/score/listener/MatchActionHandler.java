package com.garvavio.mobile.score.listener;

/** Told of a match list state change or a paid view it needs. */
public interface MatchActionHandler {
    default void onStatusChanged(String status) {}
    default void onViewPayRequired(String result, boolean isRealtime) {}
}
