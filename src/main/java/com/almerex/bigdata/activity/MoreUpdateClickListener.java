/*
 * Click handler that starts a version check through a config load. It flags versionCheckPending,
 * shows a loading dialog with the alertUpdate text, and runs a new ConfigLoader with refresh
 * turned off.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.garvavio.mobile.score.common.ResourceUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.mvp.ConfigLoader;

class MoreUpdateClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreUpdateClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        // This is set before load() is called, so the flag is already true when the loader starts
        // its work.
        this.activity.versionCheckPending = true;
        this.activity.showLoadingDialog(ResourceUtil.getString(MainApplication.getAppContext(), R.string.alertUpdate));
        ConfigLoader configLoader = new ConfigLoader(this.activity);
        configLoader.setRefresh(false);
        configLoader.load();
    }
}
