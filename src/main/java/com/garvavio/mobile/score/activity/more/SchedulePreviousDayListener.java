/*
 * Forwards each click to showPreviousDay on the WeeklyScheduleActivity passed in, and keeps no
 * other state.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class SchedulePreviousDayListener implements View.OnClickListener {

    final WeeklyScheduleActivity activity;

    SchedulePreviousDayListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPreviousDay(); // 调用 activity 方法
    }
}
