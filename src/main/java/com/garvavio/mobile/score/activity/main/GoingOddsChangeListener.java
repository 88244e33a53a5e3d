/*
 * Dialog button handler that dismisses the dialog first, then asks the odds activity to open
 * ChangeActivity through its startActivityByClass helper; no server fetch is made.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class GoingOddsChangeListener implements DialogInterface.OnClickListener {
	final Zq_GoingOddsActivity activity;
	GoingOddsChangeListener(Zq_GoingOddsActivity activity) { this.activity = activity; }
	@Override public void onClick(DialogInterface d, int w) {
		d.dismiss();
		activity.startActivityByClass(ChangeActivity.class);
	}
}
