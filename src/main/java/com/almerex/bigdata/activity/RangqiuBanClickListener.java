/*
 * Switches the trend screen to the btnRqBan tab. It clears the old selection, shows loading, sets
 * oddsType 1 with pendingLoads 1, and posts message 859 to reload; the btnRqFull tab sends 0
 * instead.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class RangqiuBanClickListener implements View.OnClickListener {
    final SBTrendActivity activity;

    RangqiuBanClickListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearTabSelection();
        this.activity.showLoading(true);
        this.activity.btnRqBan.setSelected(true);
        this.activity.oddsType = 1;
        this.activity.oddsAdapter.setOddsType(this.activity.oddsType);
        this.activity.pendingLoads = 1;
        this.activity.messageHandler2.sendEmptyMessage(859);
    }
}
