/*
 * Click handler for a title's more view. It sends the same "moreclick" action as LoadMoreClick, so
 * the listener cannot tell the two sources apart by the action string alone.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class MoreTitleClick implements View.OnClickListener {
    final  QiubaAdapter adapter;
    final QiubaItem item;
    MoreTitleClick(QiubaAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onAction(item, "moreclick", "");
    }
}
