/*
 * Toggles whether a match is pinned. It flips the group's top flag, adds or removes the match id
 * in the "forecasting_set_top" preference list through AppUtils, re-sorts the shared groups list
 * by SortableMatchItem's natural order, and redraws.
 */
package com.almerex.bigdata.adapter;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.model.SortableMatchItem;

import java.util.Collections;

import rx.functions.Action1;

/**
 * 置顶一条信息
 */
class SetTopAction implements Action1<Void> {

    /**
     * 传入的数据适配器对象
     */
    final ForecastAdapter adapter;
    /**
     * 传入的需要置顶或取消置顶的一条信息
     */
    final SortableMatchItem match;

    /**
     * 构造器
     */
    SetTopAction(ForecastAdapter adapter, SortableMatchItem match) {
        this.adapter = adapter;
        this.match = match;
    }

    /**
     * 执行切换置顶方法
     */
    @Override
    public void call(Void aVoid) {
        toggleTop();
    }

    public void toggleTop() {
        match.top = !match.top;

        if (match.top) {
            AppUtils.addToPrefList(adapter.context, match.item.matchId,
                    "forecasting_set_top");
        } else {
            AppUtils.removeFromPrefList(adapter.context, match.item.matchId,
                    "forecasting_set_top");
        }

        // The sort runs after the flag is flipped so the comparison sees the new pin state; it
        // sorts the very list the adapter reads.
        Collections.sort(adapter.groups);
        adapter.notifyDataSetChanged();
    }
}
