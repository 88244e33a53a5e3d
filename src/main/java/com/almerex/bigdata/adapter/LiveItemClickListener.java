/*
 * Handles a click on one live item row: it keeps the adapter and the row's key-value pair, and on
 * click passes the pair's value to the adapter's listener.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.KeyValue;

class LiveItemClickListener implements View.OnClickListener {
    final LiveItemAdapter owner;
    final KeyValue item;

    @Override
    public void onClick(View view) {
        owner.listener.onLiveItemClick(item.getValue());
    }

    LiveItemClickListener(LiveItemAdapter owner, KeyValue keyValue) {
        this.owner = owner;
        item = keyValue;
    }
}
