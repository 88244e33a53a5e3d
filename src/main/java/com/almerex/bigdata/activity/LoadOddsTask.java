/*
 * Fetches odds detail for the trend screen through AsyncTask. doInBackground calls
 * ApiUrls.analyOddsDetailUrl with the activity's match ID, match code, oddsType and pendingLoads.
 * onPostExecute then hands the resulting string to handleResponse on the UI thread.
 */
package com.almerex.bigdata.activity;

import android.os.AsyncTask;

import com.almerex.bigdata.network.ApiUrls;

class LoadOddsTask extends AsyncTask<Void, Void, String> {
    final SBTrendActivity activity;

    LoadOddsTask(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    protected String doInBackground(Void... voidArr) {
        return requestScoreData(voidArr);
    }

    @Override
    protected void onPostExecute(String str) {
        deliverResult(str);
    }

    protected String requestScoreData(Void... voidArr) {
        // These activity fields are read when the background work runs, so the tab handlers must
        // set them before a reload is started.
        return ApiUrls.analyOddsDetailUrl(this.activity.match.matchId, this.activity.match.getMatchCode(), this.activity.oddsType, this.activity.pendingLoads);
    }

    protected void deliverResult(String str) {
        this.activity.handleResponse(str);
    }
}
