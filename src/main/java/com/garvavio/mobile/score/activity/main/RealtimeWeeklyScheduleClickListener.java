/*
 * Starts WeeklyScheduleActivity from the realtime match screen on each tap, with a plain explicit
 * Intent. This mirrors the More screen's weekly schedule button.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;

/** Weekly schedule button click - opens weekly schedule activity. */
class RealtimeWeeklyScheduleClickListener implements View.OnClickListener {
    final Lq_RealtimeMatchActivity activity;

    RealtimeWeeklyScheduleClickListener(Lq_RealtimeMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WeeklyScheduleActivity.class));
    }
}
