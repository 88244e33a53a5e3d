/*
 * Holds a list of LabelRow pairs and fetches configuration text by id. parseItems and
 * setSingleItem rebuild the items list from text. loadItems runs an ItemTask whose response is
 * split on '#' into a code, a message and a body for the ResultCallback.
 */
package com.garvavio.mobile.score.data.request;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.data.CacheManager;
import com.garvavio.mobile.score.model.LabelRow;

import java.util.ArrayList;
import java.util.List;

public class ItemLoader extends CacheManager {
    List<LabelRow> items = new ArrayList<LabelRow>();

    public List<LabelRow> getItems() {
        return items;
    }

    public void parseItems(String data) {
        // The list is cleared first, so each call replaces the items rather than appending to
        // them.
        items.clear();
        String[] itemList = data.split("\\$\\$", -1);
        for (int i = 0; i < itemList.length; i++) {
            String[] subItem = itemList[i].split("\\^", -1);
            // Only entries with exactly one '^' are kept, so "a^b$$c$$d^e^f" yields the single row
            // (a, b).
            if (subItem.length == 2) {
                items.add(new LabelRow(subItem[0], subItem[1]));
            }
        }
    }

    public void setSingleItem(String title) {
        items.clear();
        // Only the text before the first '!' is used, with an empty label.
        String[] arr = title.split("\\!", -1);
        items.add(new LabelRow("", arr[0]));
    }

    public void loadItems(ResultCallback callback, String id) {
        ItemTask task = new ItemTask(callback, id);
        task.execute();
    }

    private class ItemTask extends AsyncTask<String, Void, String> {
        ResultCallback callback;
        String id;

        public ItemTask(ResultCallback callback, String id) {
            this.callback = callback;
            this.id = id;
        }

        protected void handleResult(String data) {
            String[] sep = data.split("#", -1);
            // Fewer than three fields gives code "999" and a format-error message; fields past the
            // third are ignored. The id is echoed back as the last argument.
            if (sep.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(
                        R.string.tipFormatError), "", 0, "", id);
            } else {
                callback.onRequestResult(sep[0], sep[1], sep[2], 0, "", id);
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            String url = "";
            // id "15" uses its own endpoint and wraps the text as "100##text", or as "999##" when
            // the text is not valid. handleResult then splits it into a code, an empty message and
            // a body.
            if (id.equals("15")) {
                url = ServerUrls.getShengmingUrl();
                if(AppUtils.isValidText(url)){
                    url = "100##" + url;
                } else {
                    url = "999##";
                }
            } else {
                url = ServerUrls.getConfigKindUrl(id);
            }
            return url;
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }

}
