/*
 * Hides the owner's content, shows loading, then calls loadData, so the loading state is visible
 * before the reload starts.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class RefreshOnClickListener implements View.OnClickListener {
    final Wq_FenXi owner;

    RefreshOnClickListener(Wq_FenXi owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideContent();
        owner.showLoading();
        owner.loadData();
    }
}
