/*
 * Click handler for a left cell in QiubaIndexAdapter: it sends "SelectQiuba_L" when the item's
 * itemType is 6 and "View_Qiuba_Detail" otherwise, with the left id as the argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class QiubaLeftDetailClick implements View.OnClickListener {
    final  QiubaIndexAdapter adapter;
    final QiubaItem item;
    QiubaLeftDetailClick(QiubaIndexAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(item, item.itemType == 6 ? "SelectQiuba_L" : "View_Qiuba_Detail", item.getLeftId());
    }
}
