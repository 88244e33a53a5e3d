/*
 * Click handler that calls switchClient(2) on the realtime-match activity for every click,
 * ignoring the clicked view.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

class TypeTwoClickListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity activity;

    TypeTwoClickListener(BaseRealtimeMatchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.switchClient(2);
    }
}
