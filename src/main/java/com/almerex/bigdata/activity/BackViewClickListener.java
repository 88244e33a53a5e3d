/*
 * Handles a tap on the back-view button of ZqRealtimeMatchActivity by clearing its flag, hiding
 * the button and starting the activity that answers the back_view action.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

class BackViewClickListener implements View.OnClickListener {
    final ZqRealtimeMatchActivity activity;

    BackViewClickListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    public void onClick(View view) {
        activity.backViewVisible = false;
        activity.backViewButton.setVisibility(View.GONE);
        // An implicit intent, so the target is found through an intent filter for this action.
        activity.startActivity(new Intent("com.almerex.bigdata.action.back_view"));
    }
}
