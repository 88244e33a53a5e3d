/*
 * Handler bound to the looper of the thread that creates it. Message code 1501061135 makes the
 * owner reload odds changes and then restart its refresh timer. Any other code is ignored.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.Handler;
import android.os.Message;

class FenXiHandler extends Handler {

    FenXiHandler(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 1501061135:
                owner.loadOddsChange();
                owner.startRefreshTimer();
        }
    }

    final Zq_FenXi owner;
}
