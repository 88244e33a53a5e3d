/*
 * Only onBetClick is abstract, and every other method defaults to doing nothing. onUserClick is
 * overloaded: the eight-argument form and the userId form are separate methods. An implementer
 * must therefore override the form its caller invokes, or the tap does nothing.
 */
package com.garvavio.mobile.score.listener;

/** Actions on the guess (prediction) rows. */
public interface GuessActionListener {
    default void onVideoClick(String url) {}
    default void onUserInfoResult(String error, String message, String totalCount, String tableName, int type) {}
    default void onUserClick(int type, String tableName, String totalCount, String host, int itemType, String ballHome, String ballGuest, String count) {}

    /** The view button of a guess record whose pick is hidden until paid for (record lists). */
    void onBetClick(String recordId, boolean flag);

    /** A tap on a user in a record or guess-master list: opens that user's page. */
    default void onUserClick(String userId) {}
    /** The view button of a guess record that links elsewhere: the link's kind and value. */
    default void onLinkClick(String linkType, String linkValue) {}
}
