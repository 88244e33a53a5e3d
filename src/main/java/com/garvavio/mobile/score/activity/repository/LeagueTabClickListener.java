/*
 * Marks the clicked tab as selected after clearing the previous selection, shows loading, and
 * records the tab's view id on the activity.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

class LeagueTabClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    LeagueTabClickListener(Zq_LeagueInfoActivity zqLeagueInfoActivity) {
        activity = zqLeagueInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Clearing comes before setSelected, so only the clicked tab stays selected.
        activity.clearTabSelection();
        activity.showLoading();

        v.setSelected(true);
        activity.selectedTabId = v.getId();

        activity.isMenuShowing();
    }
}
