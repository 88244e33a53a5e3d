/*
 * Click handler for a prize total that passes its item to the adapter's presenter with two empty
 * string arguments, reading the presenter at click time.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessTotalPrizeItem;

class TotalPrizeDetailListener implements View.OnClickListener {
    final GuessTotalPrizeItem match;
    final GuessTotalPrizeAdapter adapter;

    TotalPrizeDetailListener(GuessTotalPrizeAdapter adapter, GuessTotalPrizeItem match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        adapter.presenter.onAction(match, "", "");
    }
}
