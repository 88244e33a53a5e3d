/*
 * Group click listener for Zq_FenXi that always returns false. Group clicks are therefore never
 * consumed, and the list expands and collapses groups as usual.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

class FalseGroupClickListener
        implements ExpandableListView.OnGroupClickListener {

    FalseGroupClickListener(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    final Zq_FenXi owner;
}
