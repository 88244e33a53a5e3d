/*
 * Rx action that starts the league filter screen for a result with request code 1021. It passes
 * the chosen league ids, a snapshot of all matches and the league list as intent extras.
 */
package com.almerex.bigdata.activity.forecasting;

import android.content.Intent;

import com.almerex.bigdata.activity.select.ForecastingLeagueFilterActivity;
import com.almerex.bigdata.base.MainApplication;

import java.io.Serializable;
import java.util.ArrayList;

import rx.functions.Action1;

class LeagueFilterOpener implements Action1<ArrayList<String>> {

	final ForecastingActivity activity;

	LeagueFilterOpener(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public void openLeagueFilter(ArrayList<String> selectedLeagues) {
		Intent jumpIntent = new Intent();
		jumpIntent.setClass(MainApplication.getInstance(), ForecastingLeagueFilterActivity.class);
		jumpIntent.putExtra("extra_data_name_selected_leagues_list", selectedLeagues);
		// The values view of a map has no matching putExtra overload, so it is copied into an
		// ArrayList, which is Serializable.
		jumpIntent.putExtra("extra_data_name_matches_list", new ArrayList(activity.matchMap.values()));
		// The cast selects the Serializable overload of putExtra for the league list.
		jumpIntent.putExtra("extra_data_name_league_list", (Serializable) activity.leagueList);
		activity.startActivityForResult(jumpIntent, 1021);
	}

	@Override
	public void call(ArrayList<String> t) {
		openLeagueFilter(t);
	}
}
