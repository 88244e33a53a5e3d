/*
 * Single callback taking a status string, a tab type and a message.
 */
package com.garvavio.mobile.score.listener;

/** Receives a tab's data load of the analysis screens. */
public interface DataListener {
    void onDataLoaded(String status, int type, String message);
}
