/*
 * Opens WeeklyScheduleActivity from the realtime match screen.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.more.WeeklyScheduleActivity;
import com.almerex.bigdata.base.MainApplication;

class WeeklyScheduleClickListener implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    WeeklyScheduleClickListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        // The application context only names the package for this explicit Intent; starting it
        // through the activity keeps the new screen in that activity's task by default.
        activity.startActivity(new Intent(MainApplication.getAppContext(), (Class<?>) WeeklyScheduleActivity.class));
    }
}
