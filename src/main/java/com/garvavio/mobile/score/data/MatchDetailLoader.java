/*
 * Loads live text data through ServerUrls on AsyncTasks and feeds it into one MatchListManager,
 * which callers read through getSummaryData. SummaryTask fetches the summary for the current theme
 * and splits it into rows for loadRankedBasketball. MatchDetailTask fetches event data for a date
 * and hands it to loadEvents. Both report "NO_DATA" or "SUCCESS" through the ListCallback only
 * after summaryData has been updated, so callers can read it from inside the callback.
 */
package com.garvavio.mobile.score.data;

import android.os.AsyncTask;

import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;

import java.util.concurrent.TimeUnit;

public class MatchDetailLoader {
    /**
     * Shared by both tasks; each run changes it on the UI thread, from onPostExecute.
     */
    MatchListManager summaryData = new MatchListManager();
    /**
     * Static, so entries are shared by every loader instance; each entry lives 20 seconds.
     */
    final static MemoryCache<String, String> detailCache = new MemoryCache<String, String>();

    public MatchListManager getSummaryData() {
        return summaryData;
    }

    public void loadSummary(ListCallback callback) {
        new SummaryTask(callback).execute("");
    }

    public void loadMatchDetail(ListCallback callback, String extraDate, String id1, String id2, boolean isCache) {
        // extraDate becomes scheduleDate, id1 becomes AllBatchNum and id2 becomes MatchID.
        new MatchDetailTask(callback, extraDate, id1, id2, isCache).execute("");
    }

    public class SummaryTask extends AsyncTask<String, Void, String> {
        ListCallback callback;

        public SummaryTask(ListCallback callback) {
            this.callback = callback;
        }

        protected String doInBackground(String... strings) {
            String url = ServerUrls.getTextLiveUrl(ThemeUtils.getCurrent());
            return url;
        }

        protected void handleResult(String data) {
            if (data == null) {
                callback.onResult("NO_DATA");
                return;
            }
            if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
                ToastUtil.showToast(ScoreApplication.getAppContext(), NetErrors.errorMessage(data));
                callback.onResult("NO_DATA");
                return;
            } else if (!data.equals("NETWORK_ERROR") && !data.equals("SERVER_ERROR") && !data.equals("")) {
                // A limit of -1 keeps trailing empty rows, so "a!b!" gives three rows.
                String[] rows = data.split("\\!", -1);
                summaryData.loadRankedBasketball(rows);
            }
            callback.onResult("SUCCESS");
        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }

    public class MatchDetailTask extends AsyncTask<String, Void, String> {
        ListCallback callback;
        String scheduleDate;
        String AllBatchNum;
        String MatchID;
        boolean isCache = false;

        public MatchDetailTask(ListCallback callback, String scheduleDate, String AllBatchNum, String MatchID, boolean isCache) {
            this.callback = callback;
            this.scheduleDate = scheduleDate;
            this.AllBatchNum = AllBatchNum;
            this.MatchID = MatchID;
            this.isCache = isCache;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The key holds the user id and the date but not AllBatchNum or MatchID, so requests
            // for different matches on the same date share one entry.
            String cacheKey = "WordReportService_LoadAllMatchDetailTask_" + ThemeUtils.getUserId() + "_" + scheduleDate;
            String data = null;
            // When isCache is false, a cached response less than 20 seconds old is returned
            // without a request. When isCache is true, the memory cache is neither read nor
            // written.
            if(!isCache){
                data = detailCache.get(cacheKey);
                if(data != null)
                    return data;
            }
            data = ServerUrls.getTxtLiveUrl(scheduleDate, isCache);
            if(!isCache){
                detailCache.put(cacheKey, data, 20L, TimeUnit.SECONDS);
            }
            return data;
        }

        protected void handleResult(String data) {

            if (data == null) {
                callback.onResult("NO_DATA");
                return;
            }
            if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
                // Error toasts are shown only when isCache is false.
                if(!isCache)
                    ToastUtil.showToast(ScoreApplication.getAppContext(), NetErrors.errorMessage(data));
                callback.onResult("NO_DATA");
                return;
            }
            summaryData.loadEvents(data, AllBatchNum, MatchID, isCache);
            callback.onResult("SUCCESS");
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }

    }

}
