/*
 * Follow toggle for a match code view: asks the adapter's RealtimeMatchListener to toggle the
 * match by id, then flips the view's selected flag for immediate feedback. The item is not changed
 * here, and the next bind resets the flag from item.isSelected().
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.model.MatchItem;

class ToggleClickListener implements View.OnClickListener {
    final RealtimeMatchLqAdapter.RealtimeViewHolder holder;
    final MatchItem item;
    final RealtimeMatchLqAdapter outer;

    ToggleClickListener(RealtimeMatchLqAdapter outer, MatchItem item, RealtimeMatchLqAdapter.RealtimeViewHolder holder) {
        this.item = item;
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        RealtimeMatchListener i = outer.listener;
        i.toggleFollow(item.getMatchId());
        holder.matchCode.setSelected(!holder.matchCode.isSelected());
    }
}
