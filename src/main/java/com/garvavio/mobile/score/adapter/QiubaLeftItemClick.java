/*
 * Same action choice as QiubaLeftDetailClick, but sent through QiubaAdapter's listener field:
 * itemType 6 gives "SelectQiuba_L", and any other gives "View_Qiuba_Detail", with the left id.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class QiubaLeftItemClick implements View.OnClickListener {
    final  QiubaAdapter adapter;
    final QiubaItem item;
    QiubaLeftItemClick(QiubaAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onAction(item, item.itemType == 6 ? "SelectQiuba_L" : "View_Qiuba_Detail", item.getLeftId());
    }
}
