/*
 * Reports a tap as an expand action on the owning AnalysisAdapter's listener, with the group item
 * and its list position as a string; for example, position 3 is sent as "3".
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ItemGroup;

class ExpandClickListener implements View.OnClickListener {
    final AnalysisAdapter owner;
    final ItemGroup item;
    final int position;

    ExpandClickListener(AnalysisAdapter owner, ItemGroup item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemAction(item, "expand", String.valueOf(position));
    }
}
