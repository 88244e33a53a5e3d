/*
 * SubscribeAdapter attaches this when rssState is not "1". A tap passes the item to the adapter's
 * ActionListener as action "rss" with value "1".
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessFollow;

class RssOnListener implements View.OnClickListener {
    private final SubscribeAdapter adapter;
    private final GuessFollow item;

    RssOnListener(SubscribeAdapter adapter, GuessFollow item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(item, "rss", "1");
    }
}
