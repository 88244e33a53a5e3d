/*
 * Each instance is bound to one country's id and name. A click opens the repository league
 * selection screen with them as the "countryId" and "countryName" extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;

class CountryClickListener implements View.OnClickListener {

    final Zq_RepositoryActivity activity;
    /**
     * Both values are fixed at construction, so a different country needs its own listener
     * instance.
     */
    final String countryId;
    final String countryName;

    CountryClickListener(Zq_RepositoryActivity a, String id, String name) {
        activity = a;
        countryId = id;
        countryName = name;
    }

    @Override
    public void onClick(View v) {
        // 显示该联赛
        Intent intent = new Intent();
        intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("countryId", countryId);
        bundle.putString("countryName", countryName);

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
