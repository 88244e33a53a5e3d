/*
 * Clears a match's highlight once the delay set by scheduleOddsUpdate has passed. It finds the
 * first adapter entry whose parsed matchInfo id equals the id in the message and gives the saved
 * up and down masks to clearFlags. It then calls notifyDataSetChanged so getChildView redraws that
 * row.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchInfo;

class UpdateHandler extends Handler {
    final RealtimeIndexOddsListAdapter adapter;
    UpdateHandler(RealtimeIndexOddsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1501061116: {
                int matchId = msg.getData().getInt("matchId");
                int homeOddsUpValue = msg.getData().getInt("upValue");
                int homeOddsDownValue = msg.getData().getInt("downValue");
                // If no entry has that id, for example because the list was replaced, the message
                // has no effect. The loop stops at the first match.
                for (int i = 0; i < adapter.matches.size(); i++) {
                    MatchInfo matchInfo = adapter.matches.get(i).matchInfo;
                    int matchIdKey = AppUtils.parseIntSafe(matchInfo.getMatchId());
                    if (matchIdKey == matchId) {
                        matchInfo.clearFlags(homeOddsUpValue, true);
                        matchInfo.clearFlags(homeOddsDownValue, false);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
        }
    }
}
