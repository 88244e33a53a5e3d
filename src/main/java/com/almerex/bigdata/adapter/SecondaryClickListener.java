/*
 * Forwards a tap on a title row's analysis area to the adapter's listener as action "1" with an
 * empty extra, the same code PrimaryClickListener sends.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem3;

class SecondaryClickListener implements View.OnClickListener {
    final GoingOddsNewAdapter owner;
    final MatchItem3 item;

    SecondaryClickListener(GoingOddsNewAdapter owner, MatchItem3 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(item, "1", "");
    }
}
