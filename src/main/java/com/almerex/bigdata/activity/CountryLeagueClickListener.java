/*
 * Opens Zq_SelectRepositoryLeagueActivity for one country, passing the country id and name
 * captured when the listener was built, so each country row carries its own listener.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.select.Zq_SelectRepositoryLeagueActivity;

class CountryLeagueClickListener implements View.OnClickListener {
    final Zq_RepositoryActivity activity;
    final String countryId;
    final String countryName;

    CountryLeagueClickListener(Zq_RepositoryActivity zq_RepositoryActivity, String str, String str2) {
        this.activity = zq_RepositoryActivity;
        this.countryId = str;
        this.countryName = str2;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);
        Bundle bundle = new Bundle();
        // Both values go in as strings under "countryId" and "countryName"; the receiving screen
        // must read these same keys, and a null id or name is stored as null.
        bundle.putString("countryId", countryId);
        bundle.putString("countryName", countryName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
