package com.garvavio.mobile.score.callback;

/** Receives the live list and followed list loads. */
public interface RealtimeCallback {
    default void onRealtimeResult(String result) {}
    default void onFollowResult(String result) {}
}
