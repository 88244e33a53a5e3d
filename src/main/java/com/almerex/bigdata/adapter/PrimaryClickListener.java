/*
 * Forwards a tap on a full match row to the adapter's shared listener as action "1" with an empty
 * extra, passing the row's item.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem3;

class PrimaryClickListener implements View.OnClickListener {
    final GoingOddsNewAdapter owner;
    final MatchItem3 item;

    PrimaryClickListener(GoingOddsNewAdapter owner, MatchItem3 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(item, "1", "");
    }
}
