/*
 * Starts FinalScoreActivity from the More screen on each tap, using an explicit Intent that
 * carries no extras or flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.FinalScoreActivity;

/**
 * Final score button click.
 */
final class MoreFinalScoreClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreFinalScoreClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FinalScoreActivity.class));
    }
}
