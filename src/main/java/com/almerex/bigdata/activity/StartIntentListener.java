/*
 * Starts the Intent returned by MainActivity.showExitDialog and then closes the dialog.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class StartIntentListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    StartIntentListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent settingsIntent = activity.showExitDialog();
        activity.startActivity(settingsIntent);
        // Dismiss runs after startActivity, so the dialog closes only if starting the returned
        // intent did not throw.
        dialog.dismiss();
    }
}
