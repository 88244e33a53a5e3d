/*
 * Forwards a tap to ZqRealtimeMatchActivity.openLeagueSelectorType0; Sort and Filter listeners
 * call the Type1 and Type2 variants.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    RefreshClickListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        activity.openLeagueSelectorType0();
    }
}
