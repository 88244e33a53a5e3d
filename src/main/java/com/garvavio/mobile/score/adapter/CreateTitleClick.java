/*
 * Click handler for a section title's add view: it reports the bound item to the owning
 * QiubaAdapter's listener as action "Create" with an empty argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class CreateTitleClick implements View.OnClickListener {
    final  QiubaAdapter adapter;
    final QiubaItem item;
    CreateTitleClick(QiubaAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onAction(item, "Create", "");
    }
}
