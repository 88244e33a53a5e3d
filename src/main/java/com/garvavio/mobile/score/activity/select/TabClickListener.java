/*
 * Switches tabs on click. It first stores the clicked view's id as the selected tab, then
 * refreshes the tab states and reloads the list, in that order.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SelectCompanyActivity activity;

    TabClickListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTabId = v.getId();
        activity.updateTabs();
        activity.reloadList();
    }
}
