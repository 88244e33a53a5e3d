/*
 * Click handler that starts WeeklyScheduleActivity from the More screen with an explicit Intent
 * built from the MoreActivity context.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.more.WeeklyScheduleActivity;

class MoreScheduleClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreScheduleClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, WeeklyScheduleActivity.class));
    }
}
