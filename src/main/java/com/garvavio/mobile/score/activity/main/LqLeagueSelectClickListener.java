/*
 * Opens the league selection screen for a result from the basketball index screen. It passes
 * source 2, the company source's followed ids, the league source's sport code, the selected date
 * and the stored index company id.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import java.util.ArrayList;

class LqLeagueSelectClickListener implements View.OnClickListener {

    final Lq_RealtimeIndexActivity activity;

    LqLeagueSelectClickListener(Lq_RealtimeIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 2);

        // The KEY_SELECTED_LEAGUE list is filled from companySource.getFollowedIds(), copied into
        // an ArrayList for the Bundle.
        ArrayList<String> selectedCompanies = new ArrayList<String>();
        selectedCompanies.addAll(activity.companySource.getFollowedIds());
        bundle.putStringArrayList(
                "KEY_SELECTED_LEAGUE", selectedCompanies);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE",
                activity.leagueSource.getSport().getCode());

        bundle.putString("OddsIndexDate",
                activity.selectedDate);
        // The company id is read from the saved setting ShareKey_ClientSet_Lq_Index_Company, and
        // is "3" when nothing is stored.
        bundle.putString("OddsIndexCompanyId",
                ScoreApplication.getStringSetting(activity,
                        "ShareKey_ClientSet_Lq_Index_Company", "3"));
        intent.putExtras(bundle);

        // The result returns under request code 2013, distinct from the 2012 that
        // CompanySelectClickListener2 uses on the same activity.
        activity.startActivityForResult(intent, 2013);
    }
}
