/*
 * Click handler for the op odds row. It sends OddsType.OUPEI, the adapter's selectedValue as it is
 * at click time, and the row's match id to the adapter's oddsLoader.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.config.OddsType;

class OupeiClickListener implements View.OnClickListener {
    final RealtimeIndexOddsListAdapter adapter;
    final String matchId;
    OupeiClickListener(RealtimeIndexOddsListAdapter adapter, String matchId) {
        this.adapter = adapter;
        this.matchId = matchId;
    }

    @Override
    public void onClick(View view) {
        adapter.oddsLoader.onMatchAction(OddsType.OUPEI, adapter.selectedValue , matchId);
    }
}
