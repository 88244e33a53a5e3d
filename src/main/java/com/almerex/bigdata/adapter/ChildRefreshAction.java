/*
 * Clears the changed flag on one ListSection and redraws the adapter; ForecastAdapter.getChildView
 * subscribes it to a one-shot 4-second timer whenever a row is bound with changed set.
 */
package com.almerex.bigdata.adapter;

import com.almerex.bigdata.model.ListSection;

import rx.functions.Action1;

/**
 * 刷新子节点对应的一条信息
 */
class ChildRefreshAction implements Action1<Long> {

    /**
     * 传入的数据适配器对象
     */
    final ForecastAdapter adapter;
    /**
     * 需要更新刷新的子节点
     */
    final ListSection item;

    /**
     * 构造器
     */
    ChildRefreshAction
            (ForecastAdapter adapter, ListSection item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * 延时运行刷新操作
     */
    @Override
    public void call(Long aLong) {
        onDelayElapsed();
    }

    /**
     * 清除数据变化标志，重新刷新列表
     */
    public void onDelayElapsed() {
        // The flag is cleared before the redraw so that the next bind takes the unchanged branch
        // and removes the arrow backgrounds.
        item.changed = false;
        adapter.notifyDataSetChanged();
    }
}
