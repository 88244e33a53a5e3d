/*
 * Reports an "expand" event for the captured group to the adapter's listener. The position fixed
 * at construction is passed as a decimal string, e.g. position 3 becomes "3".
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ItemGroup;

class ExpandClickListener implements View.OnClickListener {
    final FenxiExpandableAdapter2 owner;
    final ItemGroup model;
    final int position;

    ExpandClickListener(FenxiExpandableAdapter2 owner, ItemGroup model, int position) {
        this.owner = owner;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(model, "expand", String.valueOf(position));
    }
}
