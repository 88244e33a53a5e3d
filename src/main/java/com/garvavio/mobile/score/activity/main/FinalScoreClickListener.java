/*
 * Opens FinalScoreActivity from the realtime match screen on click, using a plain explicit intent
 * that carries no extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.FinalScoreActivity;

/** 完场赛果按钮点击监听器 */
class FinalScoreClickListener implements View.OnClickListener {
	final Zq_RealtimeMatchActivity activity;

	FinalScoreClickListener(Zq_RealtimeMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FinalScoreActivity.class));
	}
}
