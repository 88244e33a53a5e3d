/*
 * Hands a tap on this button to MoreActivity.showExitDialog, adding no logic of its own.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/**
 * Action button click.
 */
final class MoreActionClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreActionClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
