/*
 * Click handler that passes its captured QiubaItem to the QiubaIndexAdapter's actionListener with
 * action code "0" and an empty extra string on every click.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class LoadMoreClickListener implements View.OnClickListener {
    final QiubaIndexAdapter adapter;
    final QiubaItem topic;

    LoadMoreClickListener(QiubaIndexAdapter adapter, QiubaItem topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(topic, "0", "");
    }
}
