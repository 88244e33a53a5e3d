/*
 * Handler for RealIndexOddsAdapter that applies two vote counts carried in a Message to the
 * matching MatchInfo and refreshes the adapter. It walks owner.groups as ItemGroup entries whose
 * items are MatchInfo, compares each parsed match id, and stops at the first match.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.MatchInfo;

class ScoreUpdateHandler extends Handler {
    final RealIndexOddsAdapter owner;

    ScoreUpdateHandler(RealIndexOddsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Messages with any other what value are ignored. The bundle carries matchId, upValue
            // and downValue ints, and a missing key reads as 0.
            case 1501061116:
                int matchId = msg.getData().getInt("matchId");
                int matchStateValue = msg.getData().getInt("upValue");
                int homeScoreValue = msg.getData().getInt("downValue");
                // update the first match with this id and refresh the list
                for (int groupPosition = 0; groupPosition < owner.groups.size(); groupPosition++) {
                    boolean shouldBreak = false;
                    for (int childPosition = 0; childPosition < ((ItemGroup) owner.groups.get(groupPosition)).items.size(); childPosition++) {
                        MatchInfo m = (MatchInfo) ((ItemGroup) owner.groups.get(groupPosition)).items.get(childPosition);
                        if (AppUtils.parseIntSafe(m.getMatchId()) == matchId) {
                            // upValue is stored with the true flag and downValue with false.
                            m.setVoteCount(matchStateValue, true);
                            m.setVoteCount(homeScoreValue, false);
                            // notifyDataSetChanged runs only when a match is found, so an unknown
                            // id changes nothing.
                            owner.notifyDataSetChanged();
                            shouldBreak = true;
                            break;
                        }
                    }
                    // The flag carries the inner break out to the group loop.
                    if (shouldBreak) {
                        break;
                    }
                }
                break;
        }
    }
}
