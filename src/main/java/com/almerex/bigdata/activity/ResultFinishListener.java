/*
 * Closes the dialog, sets RESULT_OK with the given intent on the stored activity, and then
 * finishes the target.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ResultFinishListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;
    final Intent intent;
    final Activity target;

    ResultFinishListener(AppBaseActivity activity, Dialog dialog, Intent intent, Activity target) {
        this.activity = activity;
        this.dialog = dialog;
        this.intent = intent;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // setResult runs before finish because a result set after an activity finishes is not
        // delivered to its caller.
        activity.setResult(Activity.RESULT_OK, intent);
        target.finish();
    }
}
