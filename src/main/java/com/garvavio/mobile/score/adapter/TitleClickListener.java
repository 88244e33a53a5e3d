/*
 * Forwards a tap on a group header to the adapter's titleLoader by calling onAction with the row's
 * match, the tag "title" and an empty string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem;

class TitleClickListener implements View.OnClickListener {
    final RealtimeIndexOddsListAdapter adapter;
    final MatchItem match;
    TitleClickListener(RealtimeIndexOddsListAdapter adapter, MatchItem match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        adapter.titleLoader.onAction(match, "title", "");
    }
}
