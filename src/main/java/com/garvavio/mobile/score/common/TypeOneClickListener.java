/*
 * Click handler that calls switchClient(1) on the realtime-match activity for every click,
 * ignoring the clicked view.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

class TypeOneClickListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity activity;

    TypeOneClickListener(BaseRealtimeMatchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.switchClient(1);
    }
}
