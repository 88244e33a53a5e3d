/*
 * Opens MoreSettingActivity from the realtime match screen.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.more.MoreSettingActivity;

class MoreSettingClickListener2 implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    MoreSettingClickListener2(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        // The application context only supplies the package for this explicit Intent; the launch
        // goes through the activity, so the screen joins that activity's task.
        activity.startActivity(new Intent(activity.getApplicationContext(), (Class<?>) MoreSettingActivity.class));
    }
}
