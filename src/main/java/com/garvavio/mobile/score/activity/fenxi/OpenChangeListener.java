/*
 * Dialog button handler that closes the dialog and then starts ChangeActivity from the stored
 * Lq_FenXi activity with an explicit intent carrying no extras.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class OpenChangeListener implements DialogInterface.OnClickListener {
	final Lq_FenXi activity;

	OpenChangeListener(Lq_FenXi activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity, ChangeActivity.class);
		activity.startActivity(intent);
	}
}
