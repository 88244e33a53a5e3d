/*
 * Forwards a click to the adapter's item listener as a "cb_jq" event for the captured group, with
 * an empty extra argument, and leaves the outcome to that handler.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ItemGroup;

class JqClickListener implements View.OnClickListener {
    final FenxiExpandableAdapter2 owner;
    final ItemGroup model;

    JqClickListener(FenxiExpandableAdapter2 owner, ItemGroup model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(model, "cb_jq", "");
    }
}
