/*
 * Logs out by clearing the stored session credentials and then asking MoreActivity to redraw.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.net.SessionManager;

/**
 * Logout button click.
 */
final class MoreLogoutClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreLogoutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SessionManager.clearCredentials();
        // The view update comes after clearing, so it redraws the logged-out state.
        activity.updateView();
    }
}
