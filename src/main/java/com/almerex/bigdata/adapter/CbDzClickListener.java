/*
 * Sends a tap to the owning AnalysisAdapter's listener as a cb_dz item action for the bound group,
 * with an empty extra value.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ItemGroup;

class CbDzClickListener implements View.OnClickListener {
    final AnalysisAdapter owner;
    final ItemGroup item;

    CbDzClickListener(AnalysisAdapter owner, ItemGroup item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemAction(item, "cb_dz", "");
    }
}
