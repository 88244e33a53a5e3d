/*
 * Callback for a result code plus data; LeagueLoader sends SUCCESS or NO_DATA.
 */
package com.almerex.bigdata.callback;

public interface ResultCallback {
    void onResult(String resultCode, String data);
}
