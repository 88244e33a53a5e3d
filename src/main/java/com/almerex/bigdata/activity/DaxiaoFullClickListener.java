/*
 * Switches the trend screen to the btnDxFull tab. It clears the old selection, shows loading, sets
 * oddsType 2 with pendingLoads 0, and posts message 859 to reload the odds list.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class DaxiaoFullClickListener implements View.OnClickListener {
    final SBTrendActivity activity;

    DaxiaoFullClickListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearTabSelection();
        this.activity.showLoading(true);
        this.activity.btnDxFull.setSelected(true);
        this.activity.oddsType = 2;
        this.activity.oddsAdapter.setOddsType(this.activity.oddsType);
        // Apart from the button it selects, this handler differs from the btnDxBan one only by
        // sending 0 here instead of 1.
        this.activity.pendingLoads = 0;
        this.activity.messageHandler2.sendEmptyMessage(859);
    }
}
