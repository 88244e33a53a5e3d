/*
 * Handles the exit button of a confirmation dialog. Unless the client type is 3, the checkbox
 * state is saved and then applied as the exit option. The main activity then runs its exit cleanup
 * and finishes, and the dialog is dismissed last.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;

/** 退出确认对话框中"退出"按钮点击监听器 */
class ExitConfirmClickListener implements View.OnClickListener {

	final Score_MainActivity activity;
	final CheckedTextView checkBox;
	final Dialog dialog;

	ExitConfirmClickListener(Score_MainActivity activity, CheckedTextView checkBox, Dialog dialog) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (ScoreApplication.clientType != 3) {
			ThemeUtils.saveExitOption(null, checkBox.isChecked());
			ThemeUtils.applyExitOption(null, checkBox
					.isChecked());
		}
		activity.onExitCleanup("Exit From MainActivity");
		activity.finishActivity();
		dialog.dismiss();
	}
}
