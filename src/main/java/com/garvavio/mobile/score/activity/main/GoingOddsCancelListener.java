/*
 * Dialog button handler that dismisses the dialog, then calls fetchFromServer(false) on the odds
 * activity without resetting its pending state.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

class GoingOddsCancelListener implements DialogInterface.OnClickListener {
	final Zq_GoingOddsActivity activity;
	GoingOddsCancelListener(Zq_GoingOddsActivity activity) { this.activity = activity; }
	@Override public void onClick(DialogInterface d, int w) {
		d.dismiss();
		activity.fetchFromServer(false);
	}
}
