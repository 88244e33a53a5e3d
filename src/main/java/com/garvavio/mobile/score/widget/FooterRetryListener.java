/*
 * Footer click handler for SimplePageListView: it switches the footer to the 正在加载 state, then asks
 * the list for its next page.
 */
package com.garvavio.mobile.score.widget;

import android.view.View;

class FooterRetryListener implements View.OnClickListener {
    final SimplePageListView self;
    FooterRetryListener(SimplePageListView newSelf) {
        self = newSelf;
    }

    @Override
    public void onClick(View v) {
        self.setFooterState(SimplePageListView.FooterState.正在加载);
        self.loadNextPage();
    }
}
