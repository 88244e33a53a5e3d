/*
 * Click handler for the pay tag on paid topic rows: sends the item to the adapter callback as
 * action "pay", with getHomeId() as the extra value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchListItem;

class PayClickListener implements View.OnClickListener {
    final QiubaTopicReplyAdapter owner;
    final MatchListItem item;

    PayClickListener(QiubaTopicReplyAdapter owner, MatchListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onAction(item, "pay", item.getHomeId());
    }
}
