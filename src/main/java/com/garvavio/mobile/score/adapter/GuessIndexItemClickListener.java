/*
 * Click handler for one match row that passes the bound item, a show-index value of "2" and an
 * empty language string to the adapter's ActionListener.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem;

class GuessIndexItemClickListener implements View.OnClickListener {

    final GuessIndexAdapter adapter;

    final MatchItem item;

    GuessIndexItemClickListener(GuessIndexAdapter adapter, MatchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String showIndex= "2";
        String lang = "";
        adapter.listener.onAction(item ,showIndex,lang);
    }
}
