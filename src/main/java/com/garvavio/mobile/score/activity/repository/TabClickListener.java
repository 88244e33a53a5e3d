/*
 * Switches the tab of Lq_RepositoryDetailActivity on click; each listener holds one tab id. A
 * click on a different tab clears the kind and month filters, flags the kinds for reloading, then
 * redraws the tabs, hides the filters and refreshes the data.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

/**
 * 标签点击监听器
 */
class TabClickListener implements View.OnClickListener {
    final Lq_RepositoryDetailActivity activity;
    final int id;

    TabClickListener(Lq_RepositoryDetailActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // A click on the tab that is already selected does nothing, so it triggers no reload.
        if (activity.selectedTabId != id) {
            activity.selectedTabId = id;
            activity.kindValue = "";
            activity.needKindLoad = true;
            activity.monthValue = "";
            activity.highlightTabs();
            activity.hideFilters();
            activity.refreshData();
        }
    }
}
