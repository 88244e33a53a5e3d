/*
 * Receives the delayed message that GuessIndexAdapter.scheduleClear posts, turns off the
 * score-changed flag of the first entry in adapter.d whose match id equals msg.arg1, and then asks
 * the adapter to redraw.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;

class ClearFlagHandler extends Handler {

    final GuessIndexAdapter adapter;

    ClearFlagHandler(GuessIndexAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only the message code posted by scheduleClear is handled, and any other code is
            // ignored.
            case 1501061120:
                int cancelId = msg.arg1;
                for (int i = 0; i < adapter.d.size(); i++) {
                    if (AppUtils.parseIntSafe(adapter.d.get(i).getMatchId()) == cancelId) {
                        adapter.d.get(i).setScoreChanged(false);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
