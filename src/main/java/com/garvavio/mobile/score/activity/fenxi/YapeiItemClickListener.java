/*
 * Passes the row's match id and the adapter's viewType to the adapter owner's onCompanySelected.
 * It needs an adapter built with the constructor that sets owner.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class YapeiItemClickListener implements View.OnClickListener {
    final YapeiAdapter adapter;
    final ScoreRow item;

    YapeiItemClickListener(YapeiAdapter adapter, ScoreRow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.owner.onCompanySelected(item.getMatchId(), adapter.viewType);
    }
}
