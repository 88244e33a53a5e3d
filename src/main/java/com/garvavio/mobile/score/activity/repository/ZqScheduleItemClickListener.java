/*
 * Passes a tapped schedule row to the adapter's ActionListener, with the action string to_fenxi_zq
 * and an empty third argument.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

class ZqScheduleItemClickListener implements View.OnClickListener {
    final ZqScheduleAdapter adapter;
    /**
     * The row is captured when the adapter creates this listener during a bind.
     */
    final ScheduleRow match;

    ZqScheduleItemClickListener(ZqScheduleAdapter zqScheduleAdapter, ScheduleRow match) {
        this.adapter = zqScheduleAdapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        adapter.clickHandler.onAction(match, "to_fenxi_zq","");
    }
}
