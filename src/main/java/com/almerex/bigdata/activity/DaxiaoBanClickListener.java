/*
 * Switches the trend screen to the btnDxBan tab. It clears the old selection, shows loading, sets
 * oddsType 2 and pendingLoads 1, and posts message 859 to reload.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class DaxiaoBanClickListener implements View.OnClickListener {
    final SBTrendActivity activity;

    DaxiaoBanClickListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearTabSelection();
        this.activity.showLoading(true);
        this.activity.btnDxBan.setSelected(true);
        this.activity.oddsType = 2;
        this.activity.oddsAdapter.setOddsType(this.activity.oddsType);
        this.activity.pendingLoads = 1;
        // The fields are set before this send because LoadOddsTask reads oddsType and pendingLoads
        // only when its background work runs.
        this.activity.messageHandler2.sendEmptyMessage(859);
    }
}
