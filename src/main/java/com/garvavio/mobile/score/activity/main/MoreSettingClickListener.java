/*
 * Opens MoreSettingActivity from the More screen with an explicit Intent built on the activity,
 * carrying no extras and no flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.MoreSettingActivity;

/**
 * Setting button click.
 */
final class MoreSettingClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreSettingClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MoreSettingActivity.class));
    }
}
