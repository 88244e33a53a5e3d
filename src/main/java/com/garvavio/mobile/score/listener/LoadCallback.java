/*
 * Both methods default to no-ops, so implementers override only the ones they need.
 */
package com.garvavio.mobile.score.listener;

/** Receives the league, search and message loads of the select screens. */
public interface LoadCallback {
    default void onLoadMessage(String id) {}
    default void reload() {}
}
