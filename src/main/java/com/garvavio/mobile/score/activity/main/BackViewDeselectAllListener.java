/*
 * Clears the checked flag on each item currently shown in the back view, choosing the basketball
 * or football list by isBasketball. The same list is then handed back to the matching adapter and
 * redrawn.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class BackViewDeselectAllListener implements View.OnClickListener {

    final BackViewActivity activity;

    BackViewDeselectAllListener(BackViewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.isBasketball) {
            List<MatchItem> leagues = activity.dataManager.getOtherShown();
            // Flags are changed in place on the list's own objects. setData with that same list
            // and notifyDataSetChanged then redraw every row unchecked.
            for (int i = 0; i < leagues.size(); i++) {
                MatchItem l = leagues.get(i);
                l.setChecked(false);
            }
            activity.lqAdapter.setData(leagues);
            activity.lqAdapter.notifyDataSetChanged();
        } else {
            List<Zq_Match> matches = activity.dataManager.getShownZqMatches();
            for (int i = 0; i < matches.size(); i++) {
                Zq_Match m = matches.get(i);
                m.setChecked(false);
            }
            activity.zqAdapter.setData(matches);
            activity.zqAdapter.notifyDataSetChanged();
        }
    }
}
