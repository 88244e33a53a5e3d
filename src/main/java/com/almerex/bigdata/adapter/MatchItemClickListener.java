/*
 * Click handler for one row of MatchListAdapter that forwards its match, with the action code "2",
 * to the adapter's ActionListener.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.Zq_Match;

class MatchItemClickListener implements View.OnClickListener {
    final MatchListAdapter owner;

    final Zq_Match match;

    MatchItemClickListener(MatchListAdapter matchListAdapter, Zq_Match e) {
        this.owner = matchListAdapter;
        this.match = e;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter when the click happens, not when this handler is
        // built.
        MatchListAdapter matchListAdapter = this.owner;
        ActionListener actionListener = matchListAdapter.listener;
        Zq_Match match = this.match;
        actionListener.onAction(match, "2", "");
    }
}
