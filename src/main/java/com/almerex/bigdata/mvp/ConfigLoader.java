/*
 * Fetches the service configuration on a background thread, using the license key from
 * NotificationHelper. Then, on the main thread and in this order, it closes the loading dialog,
 * stores the result through MainApplication, runs the update check and preloads an image.
 */
package com.almerex.bigdata.mvp;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.update.AppUpdater;
import com.almerex.bigdata.util.NotificationHelper;

public class ConfigLoader {
    private Context context;
    /**
     * Passed to AppUpdater.checkUpdate; it defaults to true and is read when the task finishes,
     * not when load is called.
     */
    private boolean refresh = true;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void load() {
        new ConfigTask().execute("");
    }

    public class ConfigTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return ServerUrls.getServiceConfig(NotificationHelper.checkLicenseKey());
        }

        @Override
        protected void onPostExecute(String result) {
            AppUpdater.dismissLoadingDialog();
            MainApplication.saveServerConfig(context, result);
            AppUpdater.checkUpdate(context, refresh);
            AppUpdater.preloadImage(context);
        }
    }
}
