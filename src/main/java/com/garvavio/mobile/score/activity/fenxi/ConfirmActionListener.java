/*
 * Dialog confirm handler that closes the dialog, shows the activity's refresh loading, then sends
 * a basket type-2 request carrying the stored text.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.data.request.RequestSender;

class ConfirmActionListener implements DialogInterface.OnClickListener {
	final Lq_FenXi activity;
	final String text;

	ConfirmActionListener(Lq_FenXi activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showRefreshLoading();
		new RequestSender().sendBasketType2(activity, text);
	}
}
