/*
 * Callback with one method that takes a result code, message, data payload, type, tag and extra
 * string.
 */
package com.garvavio.mobile.score.interfaces;

/** Receives a request's code, message and data (the ResultCallback form). */
public interface RequestListener {
    void onRequestResult(String code, String message, String data, int type, String tag, String extra);
}
