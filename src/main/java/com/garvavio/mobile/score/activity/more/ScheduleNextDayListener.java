/*
 * Forwards each click to showNextDay on the WeeklyScheduleActivity passed in, and keeps no other
 * state.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class ScheduleNextDayListener implements View.OnClickListener {

    final WeeklyScheduleActivity activity;

    ScheduleNextDayListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showNextDay(); // 调用 activity 方法
    }
}
