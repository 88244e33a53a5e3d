/*
 * Fetches data for a cup type and season on an AsyncTask and passes the '#'-separated reply to a
 * ResultCallback, echoing cupType so the caller can tell which request answered. cupType 11 and 12
 * go to a deposit endpoint that also needs the user setting from SessionManager. Every other value
 * goes to the exchange endpoint.
 */
package com.garvavio.mobile.score.data.request;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.net.SessionManager;

public class RankLoader {
    public void loadRank(ResultCallback callback, Context context, int cupType, int season) {
        RankTask task = new RankTask(callback, context, cupType, season);
        task.execute();
    }

    private class RankTask extends AsyncTask<String, Void, String> {
        ResultCallback callback;
        Context context;
        int cupType;
        int season;

        public RankTask(ResultCallback callback, Context context, int cupType, int season) {
            this.callback = callback;
            this.context = context;
            this.cupType = cupType;
            this.season = season;
        }

        protected void handleResult(String data) {
            String[] sep = data.split("#", -1);
            // A reply with fewer than three fields becomes code "999" with a format-error message.
            if (sep.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", cupType, "", "");
            } else {
                callback.onRequestResult(sep[0], sep[1], sep[2], cupType, "", "");
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            String url = "";
            if (cupType == 11 || cupType == 12) {
                // The endpoint receives cupType minus 10, so 11 becomes 1 and 12 becomes 2.
                url = ServerUrls.getDepositUrl(SessionManager.getUserSetting(context), cupType - 10, season);
            } else {
                url = ServerUrls.getExchangeUrl(cupType, season);
            }
            return url;
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }
}
