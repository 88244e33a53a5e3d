/*
 * Opens a target taken from a string array given at construction, through
 * AppUtils.openLinkOrInstall.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;

/**
 * Alert button click.
 */
final class MoreAlertClickListener implements View.OnClickListener {
    final MoreActivity activity;
    final String[] args;

    MoreAlertClickListener(MoreActivity activity, String[] args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        // args needs at least four entries; with fewer, this line throws
        // ArrayIndexOutOfBoundsException on click.
        AppUtils.openLinkOrInstall(activity, args[2], args[3], true);
    }
}
