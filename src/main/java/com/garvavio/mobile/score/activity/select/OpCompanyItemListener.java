/*
 * Scrolls the odds-company list to one category. The index, fixed when the listener is built,
 * picks an entry from SelectOPCompanyActivity.categories, so it must be a valid position in that
 * array.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

/**
 * 欧赔公司列表点击事件
 */
class OpCompanyItemListener implements View.OnClickListener {
    final SelectOPCompanyActivity activity;
    final int index;

    OpCompanyItemListener(SelectOPCompanyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToType(SelectOPCompanyActivity.categories[index]);
    }
}
