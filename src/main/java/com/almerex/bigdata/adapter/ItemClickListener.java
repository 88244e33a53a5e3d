/*
 * Reports a tap anywhere on a top-user row to the adapter's listener with the user id of the row
 * it was bound to.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchDetail;

class ItemClickListener implements View.OnClickListener{

    final TopUserAdapter owner;
    final MatchDetail item;

    ItemClickListener(TopUserAdapter owner,MatchDetail item){
        this.owner=owner;
        this.item=item;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onUserClick(item.getUserId());
    }
}
