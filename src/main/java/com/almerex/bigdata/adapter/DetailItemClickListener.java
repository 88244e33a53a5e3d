/*
 * Hands a tap on a prize row's total to the owning DetailListAdapter's presenter as an action on
 * that item, with both extra arguments empty.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessTotalPrizeItem;

class DetailItemClickListener implements View.OnClickListener {
    final DetailListAdapter owner;
    final GuessTotalPrizeItem item;

    DetailItemClickListener(DetailListAdapter owner, GuessTotalPrizeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onAction(item, "", "");
    }
}
