/*
 * Applies an odds-change message to the items of a GoingOddsAdapter: it reads five ints from the
 * bundle, calls clearBit with the up and down values on each matching item, then refreshes the
 * list once. Messages with other codes are ignored.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchItem3;

class OddsUpdateHandler extends Handler {
    final GoingOddsAdapter adapter;

    OddsUpdateHandler(GoingOddsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1501061117:
                // Bundle.getInt returns 0 for a missing key, so a message without "matchId" falls
                // back to matching by odds ids.
                int matchId = message.getData().getInt("matchId");
                int oddsIdHome = message.getData().getInt("oddsId_h");
                int oddsIdAway = message.getData().getInt("oddsId_a");
                int upValue = message.getData().getInt("upValue");
                int downValue = message.getData().getInt("downValue");

                // Without a match id the item is found by its pair of odds ids
                for (int index = 0; index < adapter.items.size(); index++) {
                    // The loop does not stop at the first hit, so every item with the same id or
                    // odds-id pair is updated.
                    MatchItem3 migratedItem = adapter.items.get(index);
                    if (matchId != 0) {
                        if (AppUtils.parseIntSafe(migratedItem.getMatchId()) == matchId) {
                            migratedItem.clearBit(upValue, true);
                            migratedItem.clearBit(downValue, false);
                        }
                    } else if (AppUtils.parseIntSafe(migratedItem.getHalfOddsId()) == oddsIdHome &&
                            AppUtils.parseIntSafe(migratedItem.getFullOddsId()) == oddsIdAway) {
                        migratedItem.clearBit(upValue, true);
                        migratedItem.clearBit(downValue, false);
                    }
                }

                // Runs even when no item matched.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
