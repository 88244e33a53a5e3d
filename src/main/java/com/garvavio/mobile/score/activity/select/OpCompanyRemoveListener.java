/*
 * Scrolls the odds-company list to the category at SelectOPCompanyActivity.categories[index]. The
 * index is fixed when the listener is built and must be a valid position in that array.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

/**
 * 欧赔公司 - 跳转到对应分类点击事件
 */
class OpCompanyRemoveListener implements View.OnClickListener {
    final SelectOPCompanyActivity activity;
    final int index;

    OpCompanyRemoveListener(SelectOPCompanyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToType(SelectOPCompanyActivity.categories[index]);
    }
}
