/*
 * Fetches a ranked list in the background and keeps the last successful parse in items. loadItems
 * starts a MatchListTask whose background step gets the response string and whose main-thread step
 * parses it into StringTriple2 entries and reports "SUCCESS" or "NO_DATA" to the ListCallback; on
 * failure items keeps its previous contents.
 */
package com.garvavio.mobile.score.data;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.StringTriple2;

import java.util.ArrayList;
import java.util.List;

public class ItemListLoader {
    /**
     * Replaced by a new list on each successful load, so a list obtained from getItems earlier
     * does not receive the new entries.
     */
    List<StringTriple2> items = new ArrayList<StringTriple2>();

    public List<StringTriple2> getItems() {
        return items;
    }

    public void setItems(List<StringTriple2> items) {
        this.items = items;
    }

    public void loadItems(ListCallback listener) {
        new MatchListTask(listener).execute("");
    }

    private class MatchListTask extends AsyncTask<String, Void, String> {
        ListCallback listener;
        public MatchListTask (ListCallback listener) {
            this.listener = listener;
        }

        /**
         * Runs on the background thread; the returned string is treated as the response body by
         * handleResult.
         */
        protected String fetchData(String... strs) {
            String url = ServerUrls.getScoreRankUrl();
            return url;
        }

        protected void handleResult(String s) {
            if (s == null) {
                    listener.onResult("NO_DATA");
            } else if (s.equals("NETWORK_ERROR") || s.equals("SERVER_ERROR")) {
                    // Network and server error codes show a toast and are reported as NO_DATA, the
                    // same as a null response.
                    String errorMsg = NetErrors.errorMessage(s);
                    ToastUtil.show(ScoreApplication.getAppContext(), errorMsg);
                    listener.onResult("NO_DATA");
            } else {
                items = new ArrayList<>();
                // Records are split on '!' and fields on '^', with -1 keeping trailing empty
                // fields. For "a^b^c!d^e" the first record gives a triple and the second, with two
                // fields, is dropped.
                String[] arr = s.split("\\!", -1);
                for (int i = 0; i < arr.length; i++) {
                    String[] kv = arr[i].split("\\^", -1);
                    if (kv.length >= 3) {
                        StringTriple2 match = new StringTriple2(kv[0],kv[1],kv[2]);
                        items.add(match);
                    }
                }
                listener.onResult("SUCCESS");
            }
        }
        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }
}
