/*
 * Each instance is bound to one continent. A click makes it the repository's current continent,
 * reloads the list with that continent's countries and updates the continent highlight.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.config.Continent;
import com.garvavio.mobile.score.model.Country;

import java.util.List;

class RepositoryItemClickListener implements View.OnClickListener {

    final Zq_RepositoryActivity activity;
    final Continent region;

    RepositoryItemClickListener(Zq_RepositoryActivity a, Continent r) {
        activity = a;
        region = r;
    }

    @Override
    public void onClick(View v) {
        // The continent is selected first, so getLeagues returns that continent's countries.
        activity.countryRepository.setContinent(region);
        List<Country> newCountries = activity.countryRepository.getLeagues();
        activity.reloadList(newCountries);
        // The highlight is updated after setContinent, so it reflects the continent just chosen.
        activity.highlightSelectedContinent();
    }
}
