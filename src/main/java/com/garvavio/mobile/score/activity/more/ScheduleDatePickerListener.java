/*
 * Forwards each click to showDatePicker on the WeeklyScheduleActivity passed in, and keeps no
 * other state.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class ScheduleDatePickerListener implements View.OnClickListener {

    final WeeklyScheduleActivity activity;

    ScheduleDatePickerListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showDatePicker(); // 直接调用 activity 方法
    }
}
