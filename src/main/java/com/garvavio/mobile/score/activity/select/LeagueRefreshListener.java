/*
 * Retry button for a failed league load: each click restarts loading through the activity's
 * onLoadStart and keeps no state of its own.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

/**
 * 加载数据出错 - 重新加载点击事件监听
 */
class LeagueRefreshListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueRefreshListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLoadStart();
    }
}
