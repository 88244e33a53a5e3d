/*
 * Passes a MenuView item selection to the host Activity's onOptionsItemSelected. The view's
 * context must be an Activity, or the cast throws.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.view.MenuItem;

class MenuItemSelectListener implements MenuView.MenuItemSelectedListener {
    final MenuView self;

    MenuItemSelectListener(MenuView this$0) {
        self = this$0;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        Activity activity = (Activity)self.getContext();
        return activity.onOptionsItemSelected(item);
    }
}
