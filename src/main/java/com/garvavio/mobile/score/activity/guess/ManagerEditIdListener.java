/*
 * Confirming this dialog closes it and moves ManagerActivity on to EditIDNumberActivity through
 * the startActivityByClass helper.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

class ManagerEditIdListener implements DialogInterface.OnClickListener {
    ManagerEditIdListener(ManagerActivity activity) {
        this.activity = activity;
    }

    final ManagerActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivityByClass(EditIDNumberActivity.class);
    }
}
