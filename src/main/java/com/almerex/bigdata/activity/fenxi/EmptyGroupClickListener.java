/*
 * Group click listener that always returns false, so the click is never consumed. The
 * ExpandableListView then keeps its default expand and collapse behaviour for every group.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class EmptyGroupClickListener
        implements ExpandableListView.OnGroupClickListener {

    EmptyGroupClickListener(TeamListAction teamlistaction) {
        super();
        owner = teamlistaction;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    final TeamListAction owner;
}
