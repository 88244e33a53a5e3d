/*
 * Has the same six-argument signature as RequestListener but is a separate type, so
 * implementations of one are not usable as the other.
 */
package com.garvavio.mobile.score.listener;

/** Receives a request's code, message and data (the ResultCallback form). */
public interface OnRequestResultListener {
    void onRequestResult(String code, String message, String data, int type, String tag, String extra);
}
