/*
 * Handler bound to the looper of the thread that creates it. It dismisses its TipPopup when a
 * message carrying the popup's DISMISS_MESSAGE code arrives.
 */
package com.garvavio.mobile.score.widget;

import android.os.Handler;
import android.os.Message;

class TipDismissHandler extends Handler {
    final TipPopup self;

    TipDismissHandler(TipPopup this$0) {
        super();
        self = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == self.DISMISS_MESSAGE){
            self.dismiss();
        }
    }
}
