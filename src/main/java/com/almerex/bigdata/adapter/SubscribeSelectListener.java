/*
 * Toggles the follow image of the tapped subscription row and copies the new state into the
 * GuessFollow, where SubscribeAdapter reads it back on the next bind. The captured holder matches
 * the row because each bind installs a fresh listener.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.adapter.GuessFollowAdapter;
import com.garvavio.mobile.score.model.GuessFollow;

class SubscribeSelectListener implements View.OnClickListener {
    private final SubscribeAdapter adapter;
    private final GuessFollowAdapter.GuessFollowHolder holder;
    private final GuessFollow item;

    SubscribeSelectListener(SubscribeAdapter adapter, GuessFollowAdapter.GuessFollowHolder holder, GuessFollow item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.followImage.setSelected(!holder.followImage.isSelected());
        item.setSelected(holder.followImage.isSelected());
    }
}
