package com.garvavio.mobile.score.listener;

public interface GuessActionListener {
    /** The view button of a record whose pick is hidden until paid for. */
    void onBetClick(String recordId, boolean flag);

    /** A tap on a user: opens that user's page. Screens whose lists show no users leave it. */
    default void onUserClick(String userId) {
    }
}
