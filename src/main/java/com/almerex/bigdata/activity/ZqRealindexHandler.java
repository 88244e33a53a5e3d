/*
 * Handler for ZqRealindexFragment that refreshes odds only while autoRefresh is true. Message
 * 1501061109 requests odds and schedules the initial refresh; 1501061112 refreshes and reschedules
 * after refreshInterval.
 */
package com.almerex.bigdata.activity;

import android.os.Handler;
import android.os.Message;

class ZqRealindexHandler extends Handler {
    final ZqRealindexFragment fragment;

    ZqRealindexHandler(ZqRealindexFragment zqRealindexFragment) {
        this.fragment = zqRealindexFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        if (i == 1501061109) {
            // When autoRefresh is false, both codes do nothing here, and nothing is rescheduled.
            if (this.fragment.autoRefresh) {
                this.fragment.requestOdds(true);
                this.fragment.scheduleInitialRefresh();
            }
        } else if (i == 1501061112 && this.fragment.autoRefresh) {
            this.fragment.refreshOdds();
            this.fragment.scheduleRefresh(this.fragment.refreshInterval);
        }
    }
}
