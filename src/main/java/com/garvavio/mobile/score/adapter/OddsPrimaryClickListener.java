/*
 * On click, passes the bound match to the GoingOddsAdapter's listener with action "1" and an empty
 * third argument; the listener must be set first.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem3;

class OddsPrimaryClickListener implements View.OnClickListener {
    final GoingOddsAdapter adapter;
    final MatchItem3 match;

    OddsPrimaryClickListener(GoingOddsAdapter adapter, MatchItem3 match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAction(match, "1", "");
    }
}
