/*
 * Starts a configuration reload from the settings screen, showing a loading dialog with the
 * alertUpdate string while a ConfigLoader tied to the activity runs.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

import com.garvavio.mobile.score.common.ResourceUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.mvp.ConfigLoader;
import com.almerex.bigdata.update.AppUpdater;

class MoreSettingUpdateClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    MoreSettingUpdateClickListener(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void onClick(View view) {
        // Set before the loader is created or started, so the flag is already raised whenever
        // loading begins.
        this.activity.pendingConfig = true;
        AppUpdater.showLoadingDialog(this.activity, ResourceUtil.getString(MainApplication.getInstance(), R.string.alertUpdate));
        ConfigLoader configLoader = new ConfigLoader(this.activity);
        configLoader.setRefresh(false);
        configLoader.load();
    }
}
