/*
 * Click handler that calls switchClient(3) on the realtime-match activity for every click,
 * ignoring the clicked view.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

class TypeThreeClickListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity activity;

    TypeThreeClickListener(BaseRealtimeMatchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.switchClient(3);
    }
}
