/*
 * Answers a dialog by closing it first and then opening ChangeActivity through
 * startActivityByClass. It does this whichever button index was pressed.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

/**
 * Change dialog button click.
 */
final class MoreChangeDialogListener implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    MoreChangeDialogListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivityByClass(ChangeActivity.class);
    }
}
