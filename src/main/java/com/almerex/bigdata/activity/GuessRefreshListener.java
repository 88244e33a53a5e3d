/*
 * Calls scheduleOddsRefresh on the stored GuessIndexActivity each time the bound view is clicked.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class GuessRefreshListener implements View.OnClickListener {
    final GuessIndexActivity activity;

    GuessRefreshListener(GuessIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scheduleOddsRefresh();
    }
}
