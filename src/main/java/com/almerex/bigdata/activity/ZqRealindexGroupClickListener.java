/*
 * Group-click handler for the real-time odds list. It reads the MatchWithOdds at the tapped group
 * position and, when that item has a match, opens Zq_fenxi2 with the match as a Parcelable under
 * "match".
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.model.MatchWithOdds;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;

class ZqRealindexGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ZqRealindexFragment fragment;

    ZqRealindexGroupClickListener(ZqRealindexFragment zqRealindexFragment) {
        this.fragment = zqRealindexFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        MatchWithOdds matchWithOdds = (MatchWithOdds) this.fragment.adapter.getGroup(i);
        if (matchWithOdds.match != null) {
            Intent intent = new Intent();
            intent.setClass(this.fragment.activity, Zq_fenxi2.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("match", matchWithOdds.match);
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
            return true;
        }
        // Returning true in both cases marks the click as handled. The list therefore never
        // expands or collapses a group on tap, even when there is no match to open.
        return true;
    }
}
