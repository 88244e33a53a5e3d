/*
 * Opens SelectLeagueActivity for a result under request code 2013. The extras carry the index
 * screen's current filter: followed league ids, match category code, selected date, company id and
 * odds type code.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

/** 选择联赛按钮点击监听器 */
class LeagueSelectClickListener implements View.OnClickListener {
	final Zq_RealtimeIndexActivity activity;
	LeagueSelectClickListener(Zq_RealtimeIndexActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectLeagueActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_LEAGUE_FROM", 2);
		// putStringArrayList takes an ArrayList, so the followed ids are copied into a new one; an
		// empty id set gives an empty list.
		ArrayList<String> sel = new ArrayList<String>();
		sel.addAll(activity.dataStore2.getFollowedIds());
		bundle.putStringArrayList("KEY_SELECTED_LEAGUE",
				sel);
		bundle.putInt("KEY_LEAGUE_SCORE_TYPE", activity.filterSettings.getCategory()
				.getCode());
		bundle.putString("OddsIndexDate", activity.selectedDate);
		bundle.putString("OddsIndexCompanyId",
				activity.selectedCompanyId);
		bundle.putInt("OddsType", activity.oddsSettings
				.getOddsType().getCode());
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 2013);
	}
}
