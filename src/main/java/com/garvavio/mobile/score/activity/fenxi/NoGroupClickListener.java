/*
 * Returns false from every group click, so ExpandableListView goes on with its default handling
 * and expands or collapses the tapped group.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.view.View;
import android.widget.ExpandableListView;

class NoGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Zq_FenXi activity;

    NoGroupClickListener(Zq_FenXi activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView exl, View v, int groupPosition, long id) {
        return false;
    }
}
