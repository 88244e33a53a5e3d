package com.garvavio.mobile.score.listener;

/** Receives the league, search and message loads of the select screens. */
public interface LoadCallback {
    default void onLeaguesLoaded(String flag) {}
    default void onOddsLeaguesLoaded(String flag, boolean showAll) {}
    default void onSearchResult(int flag, String status) {}
    default void onLoadMessage(String id) {}
    default void reload() {}
    default void updateTexts() {}
}
