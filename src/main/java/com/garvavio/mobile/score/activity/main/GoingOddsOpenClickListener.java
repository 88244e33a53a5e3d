/*
 * Opens Zq_GoingOddsActivity from the realtime match screen when clicked, using a plain explicit
 * intent with no extras or flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

/** 点击后打开Zq_GoingOddsActivity */
class GoingOddsOpenClickListener implements View.OnClickListener {
	final Zq_RealtimeMatchActivity activity;

	GoingOddsOpenClickListener(Zq_RealtimeMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Zq_GoingOddsActivity.class));
	}
}
