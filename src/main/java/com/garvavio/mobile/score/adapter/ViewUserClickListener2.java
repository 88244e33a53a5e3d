/*
 * Click handler for the topic author's avatar: sends the item as action "viewuser_main" with
 * getHomeRank(), the value bindContent compares against the signed-in user.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchListItem;

class ViewUserClickListener2 implements View.OnClickListener {
    final QiubaTopicReplyAdapter owner;
    final MatchListItem item;

    ViewUserClickListener2(QiubaTopicReplyAdapter owner, MatchListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onAction(item, "viewuser_main", item.getHomeRank());
    }
}
