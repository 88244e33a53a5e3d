/*
 * Opens Lq_WordReportActivity from the same package on each tap in the realtime screen, with an
 * explicit Intent and no extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

/** Word report button click - opens word report activity. */
class RealtimeWordReportClickListener implements View.OnClickListener {
    final Lq_RealtimeMatchActivity activity;

    RealtimeWordReportClickListener(Lq_RealtimeMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Lq_WordReportActivity.class));
    }
}
