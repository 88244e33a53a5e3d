package com.garvavio.mobile.score.listener;

public interface MessageActionListener {
    /** A message was opened (and so marked read). */
    void onMessageClick(Object item);
}
