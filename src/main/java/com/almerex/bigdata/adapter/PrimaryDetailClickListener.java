/*
 * Forwards a tap on a match row's top-flag area to the adapter's listener as action "2", with "1"
 * if the item is top-flagged at click time and "0" if not.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem3;

class PrimaryDetailClickListener implements View.OnClickListener{
    final GoingOddsNewAdapter owner;
    final MatchItem3 item;

    PrimaryDetailClickListener(GoingOddsNewAdapter owner, MatchItem3 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(item, "2", item.isTopFlag() ? "1" : "0");
    }
}
