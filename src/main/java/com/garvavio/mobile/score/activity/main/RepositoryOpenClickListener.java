/*
 * Opens Zq_RepositoryActivity from the realtime match screen, whichever view the listener is
 * attached to, using a plain explicit intent with no extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

/** 资料库按钮点击监听器：打开Zq_RepositoryActivity */
class RepositoryOpenClickListener implements View.OnClickListener {
	final Zq_RealtimeMatchActivity activity;

	RepositoryOpenClickListener(Zq_RealtimeMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Zq_RepositoryActivity.class));
	}
}
