/*
 * Click handler that forwards its captured QiubaItem and that item's qiubaId, read when the click
 * happens, to the TopicListAdapter's actionListener under action "View_Qiuba_Detail".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class QiubaDetailClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final QiubaItem topic;

    QiubaDetailClickListener(TopicListAdapter adapter, QiubaItem topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(topic, "View_Qiuba_Detail", topic.qiubaId);
    }
}
