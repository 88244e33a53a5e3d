/*
 * Click handler that reports its captured QiubaItem to the owning QiubaIndexAdapter's
 * actionListener with action "Create" and an empty extra argument on every click.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class CreateTopicClickListener implements View.OnClickListener {
    final QiubaIndexAdapter adapter;
    final QiubaItem topic;

    CreateTopicClickListener(QiubaIndexAdapter adapter, QiubaItem topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(topic, "Create", "");
    }
}
