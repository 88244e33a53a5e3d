/*
 * SubscribeAdapter attaches this when notifyState is "1". A tap passes the item to the adapter's
 * ActionListener as action "notify" with value "0".
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessFollow;

class NotifyOffListener  implements View.OnClickListener {
    private final SubscribeAdapter adapter;
    private final GuessFollow item;

    NotifyOffListener(SubscribeAdapter adapter, GuessFollow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(item, "notify", "0");
    }
}
