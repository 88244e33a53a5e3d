/*
 * Scroll listener for SimplePageListView. It records the last visible position, saves the scroll
 * position when scrolling stops, and loads the next page when automatic loading is on.
 */
package com.garvavio.mobile.score.widget;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final SimplePageListView self;

    ListScrollListener(SimplePageListView newSelf) {
        self = newSelf;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index of the last visible row: with first 10 and 5 visible, pageFlag is 14.
        self.pageFlag = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 0) {
            self.savedPosition = self.getFirstVisiblePosition();
        }

        if (self.getCount() > 1) {
            View itemView = self.getChildAt(0);
            self.savedOffset = itemView != null ? itemView.getTop() : 0;
        }

        if (self.loadMoreAuto) {
            // Equals the adapter count, so loading fires when scrolling is idle and the last
            // visible row is one past the adapter's last index: with 20 adapter items, at row 20.
            int count = self.adapter.getCount() - 1 + 1;
            if(scrollState==0 && self.pageFlag==count){
                self.loadNextPage();
            }
        }
    }
}
