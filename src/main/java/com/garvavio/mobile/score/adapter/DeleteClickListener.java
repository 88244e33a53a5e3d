package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchEvent2;

// 删除按钮
class DeleteClickListener implements View.OnClickListener {

    final ScoreUpdateAdapter adapter;
    final MatchEvent2 item;

    DeleteClickListener(ScoreUpdateAdapter adapter, MatchEvent2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The event is removed by object identity, then the list is passed back through setItems
        // and redrawn.
        adapter.dataList.remove(item);
        adapter.setItems(adapter.dataList);
        adapter.notifyDataSetChanged();
    }
}
