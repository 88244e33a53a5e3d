/*
 * Opens ChangeActivity from the More screen through the activity's startActivityByClass helper
 * when the change button is tapped.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

/**
 * Change button click.
 */
final class MoreChangeClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreChangeClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(ChangeActivity.class);
    }
}
