/*
 * Opens FinalScoreActivity from the realtime match screen.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.more.FinalScoreActivity;
import com.almerex.bigdata.base.MainApplication;

class FinalScoreClickListener implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    FinalScoreClickListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        // The application context only gives the explicit Intent its package; starting through the
        // activity puts the new screen in the activity's task by default, with no NEW_TASK flag.
        activity.startActivity(new Intent(MainApplication.getAppContext(), (Class<?>) FinalScoreActivity.class));
    }
}
