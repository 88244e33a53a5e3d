/*
 * Re-requests the index data for every message it receives, ignoring the message's what, arguments
 * and payload.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final IndexFragment fragment;
    RefreshHandler(IndexFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        fragment.requestIndex();
    }
}
