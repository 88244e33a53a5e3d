/*
 * Runs a load off the main thread and hands the resulting string to
 * ZqRealtimeMatchActivity.handleLevel1Data on the main thread.
 */
package com.almerex.bigdata.activity;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;

class DefaultLoadTask extends AsyncTask<Void, Void, String> {
    final ZqRealtimeMatchActivity activity;

    DefaultLoadTask(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    @Override
    protected String doInBackground(Void... voidArr) {
        return fetchData(voidArr);
    }

    @Override
    protected void onPostExecute(String str) {
        deliverResult(str);
    }

    /**
     * Runs on the AsyncTask worker thread; the result is the string ServerUrls.getAllSbJiaUrl()
     * returns, passed on unchanged.
     */
    protected String fetchData(Void... voidArr) {
        return ServerUrls.getAllSbJiaUrl();
    }

    /**
     * Called from onPostExecute, so handleLevel1Data runs on the UI thread.
     */
    protected void deliverResult(String str) {
        activity.handleLevel1Data(str);
    }
}
