/*
 * Click handler for a topic entry in QiubaIndexAdapter: it reports the action "View_Topic_Detail"
 * with the item's topic id to the adapter's actionListener.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class ViewTopicDetailClick implements View.OnClickListener {
    final QiubaIndexAdapter adapter;
    final QiubaItem item;
    ViewTopicDetailClick(QiubaIndexAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(item, "View_Topic_Detail", item.getTopicId());
    }
}
