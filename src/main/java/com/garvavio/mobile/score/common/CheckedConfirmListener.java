/*
 * Confirm-button handler for a dialog with a check box: depending on client type it stores the box
 * state as two filter settings, then opens the main activity and closes the dialog.
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.app.ScoreApplication;

class CheckedConfirmListener implements View.OnClickListener {
    final BaseActivity activity;
    final CheckedTextView checkedView;
    final Dialog dialog;

    CheckedConfirmListener(BaseActivity activity, CheckedTextView checkedView, Dialog dialog) {
        this.activity = activity;
        this.checkedView = checkedView;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // When clientType is 3 neither setting is written, but the main activity still opens and
        // the dialog still closes.
        if (ScoreApplication.clientType != 3) { // type != 3 then record
            ThemeUtils.setFollowFilter(null, checkedView.isChecked());
            ThemeUtils.setOddsFilter(null, checkedView.isChecked());
        }
        activity.openMainActivity();
        dialog.dismiss();
    }
}
