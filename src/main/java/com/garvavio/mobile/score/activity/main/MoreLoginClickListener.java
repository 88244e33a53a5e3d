package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginActivity;

/**
 * Login button click.
 */
final class MoreLoginClickListener implements View.OnClickListener {
    /**
     * Opens login from the More screen.
     */
    final MoreActivity activity;

    MoreLoginClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 2014 is the same one the coin listeners use when no one is logged in.
        LoginActivity.launch(activity, null, 2014);
    }
}
