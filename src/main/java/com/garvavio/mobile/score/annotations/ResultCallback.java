/*
 * One method carries the whole reply. The type and both tags let one screen tell apart several
 * requests it has made.
 */
package com.garvavio.mobile.score.annotations;

/**
 * Receives the reply of a request: its code ("100" success, "999" format error, "NETWORK_ERROR",
 * "SERVER_ERROR"), message and data, with the request type and two caller-chosen tags.
 */
public interface ResultCallback {
    void onRequestResult(String code, String message, String data, int type, String tag, String extra);
}
