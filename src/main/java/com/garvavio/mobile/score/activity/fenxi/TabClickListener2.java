/*
 * Handles a tab tap. It clears both the detail and guess flags on Lq_FenXi and stores its index as
 * selectedTabId. It then updates the tab styling, hides every view, shows loading and requests tab
 * data, with selectedTabId already set before those calls.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

// Switches Lq_FenXi to the tab with the given index
class TabClickListener2 implements View.OnClickListener {
    final Lq_FenXi owner;
    final int index;

    TabClickListener2(Lq_FenXi activity, int i) {
        this.owner = activity;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        owner.showingDetailFlag = false;
        owner.showingGuessFlag = false;
        owner.selectedTabId = this.index;
        owner.updateTabSelection();
        owner.hideAllViews();
        owner.showLoading();
        owner.requestTabData();
    }
}
