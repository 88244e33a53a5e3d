/*
 * Toggles a pankou button's selected state on click and reports the new state, together with the
 * item, to the adapter's listener.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Bundle;
import android.view.View;

import com.braviro.livescorelibrary.match.MatchSortItem;

class PankouClickListener implements View.OnClickListener {

    final PankouAdapter adapter;

    final PankouAdapter.ViewHolder holder;

    final MatchSortItem item;

    PankouClickListener(PankouAdapter adapter, PankouAdapter.ViewHolder holder, MatchSortItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click does nothing, not even the toggle.
        if (adapter.listener != null) {
            if (holder.button.isSelected()) {
                holder.button.setSelected(false);
            } else {
                holder.button.setSelected(true);
            }
            // The bundle carries the type under "tye", the item's home score as the value, its
            // rank as the count, and the state after the toggle; tapping an unselected button
            // sends isSelected true.
            Bundle bundle = new Bundle();
            bundle.putString("tye", adapter.type);
            bundle.putString("pankouvalue", item.getHomeScore());
            bundle.putInt("pankoucnt", item.getRank());
            bundle.putBoolean("isSelected", holder.button.isSelected());
            adapter.listener.onData(bundle);
        }
    }
}
