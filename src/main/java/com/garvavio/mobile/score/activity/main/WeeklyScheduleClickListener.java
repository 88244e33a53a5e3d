/*
 * Opens WeeklyScheduleActivity when the bound view is clicked, using the realtime match activity
 * as context and a plain explicit intent with no extras or flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;

/** 周赛程按钮点击监听器 */
class WeeklyScheduleClickListener implements View.OnClickListener {
	final Zq_RealtimeMatchActivity activity;

	WeeklyScheduleClickListener(Zq_RealtimeMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WeeklyScheduleActivity.class));
	}
}
