/*
 * Click handler for a load-more row: it reports the row's item to the owning QiubaAdapter's
 * listener as action "moreclick" with an empty argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class LoadMoreClick implements View.OnClickListener {
    final  QiubaAdapter adapter;
    final QiubaItem item;
    LoadMoreClick(QiubaAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onAction(item, "moreclick", "");
    }
}
