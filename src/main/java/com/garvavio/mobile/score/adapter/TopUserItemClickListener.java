/*
 * Forwards a click on a whole user row to the adapter's listener as onUserClick with the item's
 * user id.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class TopUserItemClickListener implements View.OnClickListener {




    final GuessTopUserAdapter adapter;

    final MatchDetail item;

    TopUserItemClickListener(GuessTopUserAdapter adapter, MatchDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
       adapter.listener.onUserClick(item.getUserId());
    }

}
