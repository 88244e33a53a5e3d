/*
 * Sets MoreActivity's versionCheckPending flag and then shows its loading dialog with the
 * alertUpdate string read through the application context. The listener sends no request itself.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtil;

/**
 * Update button click.
 */
final class MoreUpdateClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreUpdateClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.versionCheckPending = true;
        activity.showLoadingDialog(
                ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.alertUpdate));
    }
}
