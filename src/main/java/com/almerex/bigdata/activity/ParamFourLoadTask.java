/*
 * Fetches the lottery odds text for parameter "4" on an AsyncTask worker thread and passes it to
 * ZqRealtimeMatchActivity.handleLevel4Data on the UI thread.
 */
package com.almerex.bigdata.activity;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;

class ParamFourLoadTask extends AsyncTask<Void, Void, String> {
    final ZqRealtimeMatchActivity activity;

    ParamFourLoadTask(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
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

    protected String fetchData(Void... voidArr) {
        // Runs inside doInBackground, so the request blocks only the worker thread.
        return ServerUrls.requestText(ServerUrls.getLotteryOddsUrl("4"));
    }

    /**
     * Called from onPostExecute after doInBackground returns, so handleLevel4Data may touch views.
     */
    protected void deliverResult(String str) {
        activity.handleLevel4Data(str);
    }
}
