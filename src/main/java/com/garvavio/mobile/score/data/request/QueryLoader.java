/*
 * Sends a query built from position, season, round, team and interval values through
 * ServerUrls.getForgetUrl on an AsyncTask. The '#'-separated reply goes to the ResultCallback,
 * with the position passed back unchanged so the caller can match a reply to its request.
 */
package com.garvavio.mobile.score.data.request;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ResourceUtil;

public class QueryLoader {
    public void loadQuery(ResultCallback callback, int position, String season, String roundNum, String teamInfo, String intervalInfo) {
        QueryTask task = new QueryTask(callback, position, season, roundNum, teamInfo, intervalInfo);
        task.execute();
    }

    private class QueryTask extends AsyncTask<String, Void, String> {
        ResultCallback callback;
        int position;
        String season;
        String roundNum;
        String teamInfo;
        String intervalInfo;

        public QueryTask(ResultCallback callback, int position,
                         String season, String roundNum, String teamInfo, String intervalInfo) {
            this.callback = callback;
            this.position = position;
            this.season = season;
            this.roundNum = roundNum;
            this.teamInfo = teamInfo;
            this.intervalInfo = intervalInfo;
        }

        protected void handleResult(String data) {
            String[] sep = data.split("#", -1);
            // A reply with fewer than three fields becomes code "999" with a format-error message.
            // Otherwise the first three fields are passed on, so "1#ok#body#x" gives ("1", "ok",
            // "body") and drops x.
            if (sep.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", position, "", "");
            } else {
                callback.onRequestResult(sep[0], sep[1], sep[2], position, "", "");
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            String url = ServerUrls.getForgetUrl(position, season, roundNum, teamInfo, intervalInfo);
            return url;
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }
}
