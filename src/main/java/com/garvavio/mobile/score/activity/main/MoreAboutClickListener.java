/*
 * Opens AboutWebsiteActivity from the More screen with an explicit Intent built on the activity,
 * carrying no extras or flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.AboutWebsiteActivity;

/**
 * About us button click.
 */
final class MoreAboutClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreAboutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutWebsiteActivity.class));
    }
}
