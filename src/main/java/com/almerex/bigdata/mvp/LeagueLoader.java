/*
 * Loads the league list for a sport type on a worker thread. It reads first from a static
 * in-memory cache shared by every LeagueLoader and falls back to ServerUrls.getAllLeagues. The
 * result reaches a ResultCallback on the main thread as SUCCESS with the data, or as NO_DATA with
 * null. NO_DATA comes back when nothing was returned or when the reply was a network or server
 * error marker, which also shows a toast.
 */
package com.almerex.bigdata.mvp;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.AppUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.almerex.bigdata.callback.ResultCallback;

import java.util.concurrent.TimeUnit;

public class LeagueLoader {
    private static final MemoryCache<String, String> leagueCache = new MemoryCache<>();

    public void loadLeagues(int sportType, final ResultCallback callback) {
        new LeagueLoadTask(sportType, callback).execute();
    }

    //获得所有联赛数据
    class LeagueLoadTask extends AsyncTask<Integer, Void, String> {
        private int leagueId;
        private ResultCallback callback;
        private String cacheKey;

        public LeagueLoadTask(int leagueId, ResultCallback callback) {
            this.leagueId = leagueId;
            this.callback = callback;
            // There is one cache entry per sport type, e.g. sport type 1 uses the key
            // load_all_leagues_1.
            this.cacheKey = "load_all_leagues_" + leagueId;
        }

        @Override
        protected String doInBackground(Integer... params) {
            String data = leagueCache.get(cacheKey);
            if (!AppUtils.isValidText(data)) {
                data = ServerUrls.getAllLeagues(String.valueOf(leagueId));
                if (AppUtils.isValidText(data)) {
                    // Only replies that AppUtils.isValidText accepts are stored, each for 3001
                    // seconds.
                    leagueCache.put(cacheKey, data, 3001L, TimeUnit.SECONDS);
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            // With a null callback, the result is still fetched and cached but then dropped.
            if (callback != null) {
                if (data == null) {
                    callback.onResult("NO_DATA", null);
                } else if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
                    ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(data));
                    callback.onResult("NO_DATA", null);
                } else {
                    callback.onResult("SUCCESS", data);
                }
            }
        }
    }
}
