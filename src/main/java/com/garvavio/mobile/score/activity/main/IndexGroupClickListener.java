/*
 * Returning true marks every group click as handled, so ExpandableListView skips its default
 * expand or collapse when a group header is tapped.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ExpandableListView;

class IndexGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final Lq_RealtimeIndexActivity activity;

    IndexGroupClickListener(Lq_RealtimeIndexActivity a) {
        activity = a;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // 不响应group的点击事件
        return true;
    }
}
