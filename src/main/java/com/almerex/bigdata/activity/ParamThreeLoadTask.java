/*
 * Fetches the lottery odds text for parameter "3" on an AsyncTask worker thread and passes it to
 * ZqRealtimeMatchActivity.handleLevel3Data on the UI thread.
 */
package com.almerex.bigdata.activity;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;

class ParamThreeLoadTask extends AsyncTask<Void, Void, String> {
    final ZqRealtimeMatchActivity activity;

    ParamThreeLoadTask(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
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
        return ServerUrls.requestText(ServerUrls.getLotteryOddsUrl("3"));
    }

    /**
     * Called from onPostExecute after doInBackground returns, so handleLevel3Data may touch views.
     */
    protected void deliverResult(String str) {
        activity.handleLevel3Data(str);
    }
}
