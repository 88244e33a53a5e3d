/*
 * Sends the row's value, not its displayed key, to onVideoClick. It reads owner.listener at click
 * time, so it uses whatever callback the adapter holds when tapped.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.KeyValue;

// Click handler for a row of LiveAdapter
class LiveItemClickListener implements View.OnClickListener {
    final LiveAdapter owner;
    final KeyValue item;

    LiveItemClickListener(LiveAdapter adapter, KeyValue keyValue) {
        this.owner = adapter;
        this.item = keyValue;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onVideoClick(item.getValue());
    }
}
