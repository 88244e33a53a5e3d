/*
 * Handler for SBGoingFragment that reacts to two message codes. Each code runs a fetch step and
 * then a timer step, and any other code is ignored.
 */
package com.almerex.bigdata.activity;

import android.os.Handler;
import android.os.Message;

class SBGoingHandler extends Handler {
    final SBGoingFragment fragment;

    SBGoingHandler(SBGoingFragment sBGoingFragment) {
        this.fragment = sBGoingFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        if (i == 1501061110) {
            this.fragment.requestRefresh();
            this.fragment.scheduleRefresh();
        } else if (i == 1501061111) {
            this.fragment.requestData();
            this.fragment.startLoadTimer();
        }
    }
}
