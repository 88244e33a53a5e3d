/*
 * Dialog button on ChangeActivity that closes the dialog and opens ManagerActivity with the extra
 * initType set to 1, leaving ChangeActivity on the back stack.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

class OpenManagerListener implements DialogInterface.OnClickListener {

    final ChangeActivity activity;

    OpenManagerListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, ManagerActivity.class);
        intent.putExtra("initType", 1);
        activity.startActivity(intent);
    }
}
