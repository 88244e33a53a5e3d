/*
 * Dismisses the dialog passed to the constructor when its view is clicked, leaving the main
 * activity open.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final Score_MainActivity activity;
	final Dialog dialog;
	DismissDialogClickListener(Score_MainActivity activity, Dialog dialog) { this.activity = activity; this.dialog = dialog; }
	@Override public void onClick(View v) { dialog.dismiss(); }
}
