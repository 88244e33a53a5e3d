/*
 * Opens FeedbackActivity from the More screen with an explicit Intent built on the activity,
 * carrying no extras and no flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.FeedbackActivity;

/**
 * Feedback button click.
 */
final class MoreFeedbackClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreFeedbackClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
