/*
 * Forwards a tap on a title row's top-flag image to the adapter's listener as action "2", adding
 * "1" or "0" from the item's top flag read at click time.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem3;

class SecondaryDetailClickListener implements View.OnClickListener{
    final GoingOddsNewAdapter owner;
    final MatchItem3 item;

    SecondaryDetailClickListener(GoingOddsNewAdapter owner, MatchItem3 item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        owner.listener.onAction(item, "2", item.isTopFlag() ? "1" : "0");
    }
}
