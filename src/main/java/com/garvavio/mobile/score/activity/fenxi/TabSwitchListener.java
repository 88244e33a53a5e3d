/*
 * Switches the owner to this listener's tab and reloads it, in the same hide, loading and load
 * order that a refresh uses.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class TabSwitchListener implements View.OnClickListener {
    final Wq_FenXi owner;
    final int tabIndex;

    TabSwitchListener(Wq_FenXi owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        // A tap on the tab that is already selected does nothing. Otherwise the new index is
        // stored before any of the owner's update calls run.
        if (owner.selectedButtonId != tabIndex) {
            owner.selectedButtonId = tabIndex;
            owner.updateTabSelection();
            owner.hideContent();
            owner.showLoading();
            owner.loadData();
        }
    }
}
