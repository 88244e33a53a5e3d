/*
 * Handles the delayed messages posted by RealtimeMatchAdapter.scheduleMatchUpdate, removing the
 * posted flag bits from the match with the given id so its highlight disappears; other message
 * codes are ignored.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.Match;

class UpdateHandler2 extends Handler {
    final RealtimeMatchAdapter adapter;

    UpdateHandler2(RealtimeMatchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what)
        {
            case 1501061129:
                int targetMatchId = message.getData().getInt("matchId");
                int flagToRemove = message.getData().getInt("upValue");
                // Stops at the first match with that id, and the list is refreshed only when one
                // is found.
                for (int index = 0; index < adapter.items.size(); index++) {
                    Match match = adapter.items.get(index);
                    if (AppUtils.parseIntSafe(match.getMatchId()) == targetMatchId) {
                        match.removeFlag(flagToRemove);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
