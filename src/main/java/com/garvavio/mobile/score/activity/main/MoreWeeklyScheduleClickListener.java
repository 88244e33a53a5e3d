/*
 * Starts WeeklyScheduleActivity from the More screen with an explicit Intent on each tap. The same
 * launch is repeated in the realtime screen's listener.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;

/**
 * Weekly button click.
 */
final class MoreWeeklyScheduleClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreWeeklyScheduleClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WeeklyScheduleActivity.class));
    }
}
