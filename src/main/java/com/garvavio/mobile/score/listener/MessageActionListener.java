/*
 * Single callback that receives the tapped row's item as an untyped Object.
 */
package com.garvavio.mobile.score.listener;

/** A tap on a message row. */
public interface MessageActionListener {
    void onMessageClick(Object item);
}
