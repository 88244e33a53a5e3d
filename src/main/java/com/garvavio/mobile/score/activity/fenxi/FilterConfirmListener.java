/*
 * Dialog confirm handler that closes the dialog, shows loading, and sends a basket type-13 request
 * through the activity's followManager.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.common.AppUtils;

class FilterConfirmListener implements DialogInterface.OnClickListener {
	final Lq_FenXi activity;
	final String[] values;
	final CheckedTextView checkBox;

	FilterConfirmListener(Lq_FenXi activity, String[] values, CheckedTextView checkBox) {
		this.activity = activity;
		this.values = values;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showRefreshLoading();
		// values needs at least five entries: indices 2, 4, 3 go in that order, the checkbox
		// becomes "1" or "0", and index 1 is parsed with parseIntSafe.
		activity.followManager.sendBasketType13WithCode(activity, values[2], values[4], values[3],
				checkBox.isChecked() ? "1" : "0", AppUtils.parseIntSafe(values[1]));
	}
}
