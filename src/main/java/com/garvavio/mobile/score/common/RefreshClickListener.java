/*
 * Click handler that forwards any click to the activity's onRefreshRequested, adding no logic of
 * its own.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity activity;

    RefreshClickListener(BaseRealtimeMatchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onRefreshRequested();
    }
}
