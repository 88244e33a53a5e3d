package com.garvavio.mobile.score.listener;

/** Actions on the guess (prediction) rows. */
public interface GuessActionListener {
    default void onVideoClick(String url) {}
    default void onUserInfoResult(String error, String message, String totalCount, String tableName, int type) {}
    default void onUserClick(int type, String tableName, String totalCount, String host, int itemType, String ballHome, String ballGuest, String count) {}
}
