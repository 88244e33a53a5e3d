/*
 * Closes a dialog and, only when shouldFinish was true at construction, also finishes the target
 * activity.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class FinishConditionalListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    final boolean shouldFinish;
    final Activity target;

    FinishConditionalListener(MainActivity activity, Dialog dialog, boolean shouldFinish, Activity target) {
        this.activity = activity;
        this.dialog = dialog;
        this.shouldFinish = shouldFinish;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With shouldFinish false, the click only closes the dialog and the target stays open.
        if (shouldFinish) {
            target.finish();
        }
    }
}
