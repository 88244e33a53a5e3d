/*
 * Click handler for a right cell in QiubaIndexAdapter: it sends "SelectQiuba_R" when itemType is 6
 * and "View_Qiuba_Detail" otherwise, with the right id as the argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class QiubaRightDetailClick implements View.OnClickListener {
    final  QiubaIndexAdapter adapter;
    final QiubaItem item;
    QiubaRightDetailClick(QiubaIndexAdapter adapter,QiubaItem item){
        this.adapter=adapter;
        this.item=item;
    }
    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(item, item.itemType == 6 ? "SelectQiuba_R" : "View_Qiuba_Detail", item.getRightId());
    }
}
