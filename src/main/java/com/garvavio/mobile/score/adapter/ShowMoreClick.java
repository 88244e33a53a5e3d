/*
 * Click handler that sends QiubaIndexAdapter's actionListener the action "ShowType" with the
 * argument "more", together with the bound item.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class ShowMoreClick implements View.OnClickListener {
    final  QiubaIndexAdapter adapter;
    final QiubaItem item;
    ShowMoreClick(QiubaIndexAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(item, "ShowType", "more");
    }
}
