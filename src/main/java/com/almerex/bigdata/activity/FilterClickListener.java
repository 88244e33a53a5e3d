/*
 * Forwards a tap to ZqRealtimeMatchActivity.openLeagueSelectorType2; the Refresh and Sort
 * listeners call the Type0 and Type1 variants.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    FilterClickListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        activity.openLeagueSelectorType2();
    }
}
