/*
 * Clears a match's score highlight when the delayed message from
 * RealtimeMatchLqAdapter.scheduleHighlightReset arrives. arg1 carries the match id, the first list
 * item whose parsed id matches is unhighlighted, and notifyDataSetChanged rebinds the rows so the
 * background is cleared.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;

class HighlightHandler extends Handler {
    final RealtimeMatchLqAdapter outer;

    HighlightHandler(RealtimeMatchLqAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1501061120:
                int matchId = msg.arg1;
                for (int i = 0; i < outer.list.size(); i++) {
                    if (AppUtils.parseIntSafe(outer.list.get(i).getMatchId()) == matchId) {
                        outer.list.get(i).setHighlighted(false);
                        outer.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
