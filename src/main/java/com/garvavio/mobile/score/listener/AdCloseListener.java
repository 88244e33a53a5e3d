/*
 * Single-method callback, so a lambda can implement it.
 */
package com.garvavio.mobile.score.listener;

/** Told when an ad view is closed. */
public interface AdCloseListener {
    void onAdClose();
}
