/*
 * Shows the realtime match screen's filter popup whenever the bound button is clicked; all popup
 * logic stays in the activity.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class RealtimeMatchButtonClickListener implements View.OnClickListener {
	final Zq_RealtimeMatchActivity activity;

	RealtimeMatchButtonClickListener(Zq_RealtimeMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFilterPopup();
	}
}
