/*
 * Click handler that asks the owning SimplePageListView to load its next page, without changing
 * the footer state first.
 */
package com.garvavio.mobile.score.widget;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final SimplePageListView self;
    LoadMoreClickListener(SimplePageListView newSelf) {
        self = newSelf;
    }

    @Override
    public void onClick(View v) {
        self.loadNextPage();
    }
}
