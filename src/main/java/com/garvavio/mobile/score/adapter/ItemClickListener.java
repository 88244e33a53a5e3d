/*
 * Click handler bound to one prize entry: a tap reports an "item" action, with that entry's item
 * id, to the owning adapter's listener.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.PrizeItem;

class ItemClickListener implements View.OnClickListener {
    final PrizeAdapter owner;
    final PrizeItem item;

    ItemClickListener(PrizeAdapter owner, PrizeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAction(item, "item", item.itemId());
    }
}
