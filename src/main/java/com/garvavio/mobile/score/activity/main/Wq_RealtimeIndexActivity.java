/*
 * Real-time odds list with the match-level and company buttons hidden. onCreate binds the views,
 * loads the first odds page with a loading indicator and then calls scheduleRefresh4. Loaded pages
 * return through onOddsPageLoaded, and isMenuShowing pushes the filtered league groups into the
 * adapter.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.OddsPageCallback;
import com.garvavio.mobile.score.common.BaseRealtimeIndexActivity;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.MatchInfo;

import java.util.List;

public class Wq_RealtimeIndexActivity extends
		BaseRealtimeIndexActivity implements OddsPageCallback {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_realindex);
		bindViews();
		matchLevelButton.setVisibility(View.GONE);
		companyButton.setVisibility(View.GONE);
		bindLeagueButton();
		bindLookbackButton();
		onScrollBottom();
		onFilterChanged(false);	
		scheduleRefresh4();
	}	
		
	@Override
	protected void onFilterChanged(boolean force) {
		// A forced reload skips the loading indicator. This activity is passed as both arguments
		// to loadOddsPage, including the callback.
		if (!force) {
			showRefreshLoading();
		}
		component.loadOddsPage(this, this, selectedDate, force);
	}

	@Override
	public void onOddsPageLoaded(String status, boolean refresh) {
		onOddsLoaded(status, refresh);
	}

	@Override
	protected void isMenuShowing() {
		
		// Shows the current filtered groups, reports their count through onCode, then closes the
		// loading dialog.
		List<ItemGroup<MatchInfo>> itemList = leagueStore.getFilteredGroups();
		oddsAdapter .setGroups(itemList);
		onCode(itemList.size());
		
		oddsAdapter .notifyDataSetChanged();
		dismissLoadingDialog();
	}

	
}
