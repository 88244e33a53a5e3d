/*
 * Forwards a click on a user row's view button to the adapter's listener as onBetClick, with the
 * item's record id and zd flag, reading the listener at click time.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class TopUserButtonClickListener implements View.OnClickListener {




    final GuessTopUserAdapter adapter;

    final MatchDetail item;

    TopUserButtonClickListener(GuessTopUserAdapter adapter, MatchDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        adapter.listener.onBetClick(item.getRecordId() , item.isZd());
    }

}
