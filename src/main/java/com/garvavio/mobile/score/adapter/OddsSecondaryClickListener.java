/*
 * On click, passes the bound match to the GoingOddsAdapter's listener with action "2" and a third
 * argument of "1" when isTopFlag() is true, else "0".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem3;

class OddsSecondaryClickListener implements View.OnClickListener {
    final GoingOddsAdapter adapter;
    final MatchItem3 match;

    OddsSecondaryClickListener(GoingOddsAdapter adapter, MatchItem3 match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAction(match, "2", match.isTopFlag() ? "1" : "0");
    }
}
