/*
 * Reports a tap on a top-user row's view button to the adapter's listener with the row's record id
 * and its zd flag.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class ViewGuessClickListener implements View.OnClickListener{

    final TopUserAdapter owner;
    final MatchDetail item;


    ViewGuessClickListener(TopUserAdapter owner, MatchDetail item){
        this.owner=owner;
        this.item=item;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onBetClick(item.getRecordId(),item.isZd());
    }
}
