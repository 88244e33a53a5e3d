package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.view.View;
import android.widget.ExpandableListView;

/*
 * Consumes group clicks so the groups are not expanded or collapsed by tapping.
 */
class BlockGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Zq_FenXi activity;

    BlockGroupClickListener(Zq_FenXi activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView exl, View v, int groupPosition, long id) {
        return true;
    }
}
