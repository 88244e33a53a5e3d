/*
 * Click handler that sends its captured QiubaItem to the QiubaIndexAdapter's actionListener with
 * action "ShowType" and the fixed argument "football", whichever view was clicked.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.QiubaItem;

class ShowTypeClickListener implements View.OnClickListener {
    final QiubaIndexAdapter adapter;
    final QiubaItem topic;

    ShowTypeClickListener(QiubaIndexAdapter adapter, QiubaItem topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(topic, "ShowType", "football");
    }
}
