/*
 * Click handler for the whole topic content row: reports the item to QiubaTopicReplyAdapter's
 * callback as action "mainitem" with an empty extra value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchListItem;

class MainItemClickListener implements View.OnClickListener {
    final QiubaTopicReplyAdapter owner;
    final MatchListItem item;

    MainItemClickListener(QiubaTopicReplyAdapter owner, MatchListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onAction(item, "mainitem", "");
    }
}
