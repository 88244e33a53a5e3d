/*
 * Handler that, for one fixed message code, dismisses the activity's realtime popup and sets the
 * field to null; other codes are ignored.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final BaseActivity activity;

    DismissHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == (1501061105)) {
            // If dismiss throws, the exception is dropped and the null assignment below it is
            // skipped.
            try {
                if (activity.realtimePopup != null) {
                    activity.realtimePopup.dismiss();
                    activity.realtimePopup = null;
                }
            }
            catch (Exception e) {
            }
        }
    }
}
