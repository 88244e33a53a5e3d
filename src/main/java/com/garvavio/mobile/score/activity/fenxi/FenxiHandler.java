/*
 * Handles messages posted to the activity's handler. One message code makes the activity reload
 * odds changes and then restart its refresh timer, and any other code is ignored.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.os.Handler;
import android.os.Message;

class FenxiHandler extends Handler {

    final Zq_FenXi activity;

    FenxiHandler(Zq_FenXi activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1501061135:
                activity.loadOddsChange();
                activity.startRefreshTimer();
                break;
            default:
                break;
        }
    }
}
