/*
 * Forwards a tap to ZqRealtimeMatchActivity.openLeagueSelectorType1, between the Refresh (Type0)
 * and Filter (Type2) variants.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class SortClickListener implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    SortClickListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        activity.openLeagueSelectorType1();
    }
}
