/*
 * Maps a touch on the letter side bar to one of its letters, and scrolls the company list to that
 * letter while the finger is down or moving.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

class SideBarTouchListener implements View.OnTouchListener {
    final SelectOPCompanyActivity activity;
    final int itemHeight;
    final int itemCount;
    final List items;

    SideBarTouchListener(SelectOPCompanyActivity activity, int itemHeight, int itemCount, List items) {
        this.activity = activity;
        this.itemHeight = itemHeight;
        this.itemCount = itemCount;
        this.items = items;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int pos = (int) event.getY();
        // The touch y divided by the item height gives the letter slot, clamped to the list. With
        // height 30, y 95 gives slot 3, a y past the end gives the last slot, and y -40 gives 0.
        // Every event returns true, so the bar consumes the whole gesture.
        int index = pos / itemHeight;
        if (index >= itemCount) {
            index = itemCount - 1;
        } else if (index < 0) {
            index = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.scrollToLetter((String) items.get(index));
        }

        return true;
    }
}
