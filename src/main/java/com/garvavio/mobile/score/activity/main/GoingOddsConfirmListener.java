/*
 * Dialog button handler that dismisses the dialog, calls resetPendingState, then calls
 * fetchFromServer(false), so the fetch always follows the reset.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

class GoingOddsConfirmListener implements DialogInterface.OnClickListener {
	final Zq_GoingOddsActivity activity;
	GoingOddsConfirmListener(Zq_GoingOddsActivity activity) { this.activity = activity; }
	@Override public void onClick(DialogInterface d, int w) {
		d.dismiss();
		activity.resetPendingState();
		activity.fetchFromServer(false);
	}
}
