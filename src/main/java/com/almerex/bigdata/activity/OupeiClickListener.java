/*
 * Switches the trend screen to the btnOuPei tab. It clears the old selection, shows loading, sets
 * oddsType 4 with pendingLoads 0, and posts message 859 to reload the odds list.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class OupeiClickListener implements View.OnClickListener {
    final SBTrendActivity activity;

    OupeiClickListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearTabSelection();
        this.activity.showLoading(true);
        this.activity.btnOuPei.setSelected(true);
        this.activity.oddsType = 4;
        this.activity.oddsAdapter.setOddsType(this.activity.oddsType);
        this.activity.pendingLoads = 0;
        this.activity.messageHandler2.sendEmptyMessage(859);
    }
}
