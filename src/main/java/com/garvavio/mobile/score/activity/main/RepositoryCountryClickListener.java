/*
 * Each instance holds one country's id and name from construction, so every country row needs its
 * own listener. A tap opens Zq_SelectRepositoryLeagueActivity with both values as extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;

/** Country item click - opens league selection for the given country. */
class RepositoryCountryClickListener implements View.OnClickListener {
    final Lq_RepositoryActivity activity;
    final String countryId;
    final String countryName;

    RepositoryCountryClickListener(Lq_RepositoryActivity activity, String countryId, String countryName) {
        this.activity = activity;
        this.countryId = countryId;
        this.countryName = countryName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);
        Bundle bundle = new Bundle();
        // This launch sends countryId and countryName, while the search listener opens the same
        // screen with only "key". The receiving screen gets one set or the other depending on
        // which listener started it.
        bundle.putString("countryId", countryId);
        bundle.putString("countryName", countryName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
