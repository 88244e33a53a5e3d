/*
 * Opens Zq_RepositoryActivity from the realtime match screen; the application context only gives
 * the explicit Intent its package, and the launch goes through the activity.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.base.MainApplication;

class RepositoryClickListener implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    RepositoryClickListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(MainApplication.getAppContext(), (Class<?>) Zq_RepositoryActivity.class));
    }
}
