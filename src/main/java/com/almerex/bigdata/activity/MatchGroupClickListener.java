/*
 * Handles taps on group rows of the realtime index list: the tapped group's MatchWithOdds is read
 * from oddsAdapter and, when it holds a match, Zq_fenxi2 opens with that match as the "match"
 * Parcelable extra.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.model.MatchWithOdds;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;

class MatchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Zq_RealtimeIndexActivity activity;

    MatchGroupClickListener(Zq_RealtimeIndexActivity zq_RealtimeIndexActivity) {
        this.activity = zq_RealtimeIndexActivity;
    }

    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        // The group position indexes oddsAdapter directly, with no offset.
        MatchWithOdds matchWithOdds = (MatchWithOdds) activity.oddsAdapter.getGroup(i);
        if (matchWithOdds.match != null) {
            Intent intent = new Intent();
            intent.setClass(activity, Zq_fenxi2.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("match", matchWithOdds.match);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        // Returning true marks the click handled, so the list never expands or collapses the
        // group, even when no match was present.
        return true;
    }
}
