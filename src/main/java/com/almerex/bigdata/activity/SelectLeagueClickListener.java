/*
 * Opens SelectLeagueActivity for a result, passing the followed league ids and the current
 * category, date, company and odds type of the realtime index screen.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class SelectLeagueClickListener implements View.OnClickListener {
    final Zq_RealtimeIndexActivity activity;

    SelectLeagueClickListener(Zq_RealtimeIndexActivity zq_RealtimeIndexActivity) {
        this.activity = zq_RealtimeIndexActivity;
    }

    public void onClick(View view) {
        activity.updateEmptyView();
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 2);
        // A fresh ArrayList is built because putStringArrayList takes one; the ids are copied in,
        // so changes to the copy do not reach dataStore2's collection.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(activity.dataStore2.getFollowedIds());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
        // Category and odds type travel as their getCode() integers, not as enum values.
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", activity.filterSettings.getCategory().getCode());
        bundle.putString("OddsIndexDate", activity.selectedDate);
        bundle.putString("OddsIndexCompanyId", activity.selectedCompanyId);
        bundle.putInt("OddsType", activity.oddsSettings.getOddsType().getCode());
        intent.putExtras(bundle);
        // The answer comes back to the activity's onActivityResult under request code 2013.
        activity.startActivityForResult(intent, 2013);
    }
}
