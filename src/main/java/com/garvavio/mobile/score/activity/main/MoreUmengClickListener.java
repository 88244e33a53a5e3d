/*
 * Starts the activity class imported from the more package each time the button is tapped, using
 * an explicit Intent with no extras or flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.UmengSoftActivity;

/**
 * Umeng soft button click.
 */
final class MoreUmengClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreUmengClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UmengSoftActivity.class));
    }
}
