/*
 * Receives the delayed messages queued by GuessIndexAdapter2.scheduleRealtimeReset and, for the
 * match id in arg1, clears the realtime flag on the first matching item in adapter.d and redraws
 * the list. If no item's id matches, nothing changes and no redraw happens.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;

class RefreshHandler3 extends Handler {

    final GuessIndexAdapter2 adapter;

    RefreshHandler3(GuessIndexAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1501061119 : {
                // clear the realtime highlight of the match with this id
               int id = msg.arg1;
                // Ids are compared after parseIntSafe, the same conversion used when the message
                // was queued, and the loop stops after the first match.
                for (int i = 0; i < adapter.d.size(); i++) {
                    if (AppUtils.parseIntSafe(adapter.d.get(i).getMatchId()) == id) {
                        adapter.d.get(i).setRealtimeChanged(false);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
        }
    }
}
