/*
 * Forwards a tap on a match row to the owning adapter's listener, passing the match captured when
 * the row was bound together with the fixed arguments "2" and "".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;

class MatchClickListener implements View.OnClickListener {

    final GuessIndexAdapter2 adapter;
    final Zq_Match match;

    MatchClickListener(GuessIndexAdapter2 adapter, Zq_Match match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, not when this object is made, so the
        // adapter's current listener field is the one called.
        adapter.listener.onAction(match,"2","");
    }
}
