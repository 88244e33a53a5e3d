/*
 * Switches the trend screen to the btnRqFull tab with oddsType 1 and pendingLoads 0, then posts
 * message 859 to reload the odds list.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class RangqiuFullClickListener implements View.OnClickListener {
    final SBTrendActivity activity;

    RangqiuFullClickListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void onClick(View view) {
        // Here loading is shown before the tab selection is cleared, while the other tab handlers
        // do these two steps in the reverse order.
        this.activity.showLoading(true);
        this.activity.clearTabSelection();
        this.activity.btnRqFull.setSelected(true);
        this.activity.oddsType = 1;
        this.activity.oddsAdapter.setOddsType(this.activity.oddsType);
        this.activity.pendingLoads = 0;
        this.activity.messageHandler2.sendEmptyMessage(859);
    }
}
