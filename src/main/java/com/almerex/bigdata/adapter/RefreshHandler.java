/*
 * Turns the adapter's delayed MSG_REFRESH messages into a notifyDataSetChanged call, so all rows
 * rebind and expired odds-change colours are reset; other codes are ignored.
 */
package com.almerex.bigdata.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final RealtimeMatchAdapter adapter;

    RefreshHandler(RealtimeMatchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RealtimeMatchAdapter.MSG_REFRESH:
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
