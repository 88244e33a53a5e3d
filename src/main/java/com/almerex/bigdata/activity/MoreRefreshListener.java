/*
 * Calls updateView on the stored MoreActivity each time the bound view is clicked.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class MoreRefreshListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreRefreshListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateView();
    }
}
