/*
 * Opens the analysis screen when a group in the expandable list is tapped. It takes the
 * SortableMatchItem at the group position from the activity's items list and picks team names by
 * the app's language index. Those names go, with the match id, state, time and scores, into a
 * Zq_Match parcel stored under "match", and then Zq_fenxi2 is started.
 */
package com.almerex.bigdata.activity.forecasting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.SortableMatchItem;

class ForecastingGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ForecastingActivity activity;

    ForecastingGroupClickListener(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        SortableMatchItem item = activity.items.get(groupPosition);
        Intent intent = new Intent();
        intent.setClass(activity, Zq_fenxi2.class);
        Bundle bundle = new Bundle();
        String homeName, guestName;
        // Index 1 uses the F names, 2 the Singbet names, and any other value the default names.
        if (MainApplication.languageIndex == 1) {
            homeName = item.item.homeNameF;
            guestName = item.item.guestNameF;
        } else if (MainApplication.languageIndex == 2) {
            homeName = item.item.homeNameSingbet;
            guestName = item.item.guestNameSingbet;
        } else {
            homeName = item.item.homeName;
            guestName = item.item.guestName;
        }
        bundle.putParcelable("match", new Zq_Match(item.item.matchId, "", item.item.state, item.item.matchTime, "", homeName,
            guestName, item.item.homeScore, item.item.guestScore));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group itself.
        return true;
    }
}
