/*
 * Forwards a tap on the refresh button straight to MoreActivity.onRefresh, adding no checks or
 * state of its own.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/**
 * Refresh button click.
 */
final class MoreRefreshClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreRefreshClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh();
    }
}
