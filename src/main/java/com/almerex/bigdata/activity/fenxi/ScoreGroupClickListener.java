/*
 * Group click listener that consumes group clicks while the shared
 * ScoreApplication.groupClickLocked flag is true. This stops groups from expanding or collapsing,
 * and clicks pass through once the flag is false.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.app.ScoreApplication;

class ScoreGroupClickListener
        implements ExpandableListView.OnGroupClickListener {

    ScoreGroupClickListener(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return ScoreApplication.groupClickLocked;
    }

    final Zq_FenXi owner;
}
