/*
 * Fills in the library's real-time odds activity with this app's layout ids, adapter, listeners
 * and detail screen. isMenuShowing first builds the filter popup through scheduleDataRefresh,
 * which takes its view from loadCompanyOdds. It then gives the filter button a toggle listener.
 * loadCompanyOdds assigns the inherited popup button fields before the bind methods attach
 * listeners, and those methods depend on that order. onMatchAction opens
 * Zq_RealindexChangeActivity with the odds type, company id and schedule id.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.config.OddsType;
import com.almerex.bigdata.R;
import com.garvavio.mobile.score.adapter.OddsExpandableAdapter;

import java.util.ArrayList;

public class Zq_RealtimeIndexActivity extends com.garvavio.mobile.score.activity.main.Zq_RealtimeIndexActivity{

	protected Button filterButton;
	protected PopupWindow filterPopup;
	
	@Override
	protected void initAdapter() {
		// The adapter is built around this groups list instance, so the list is created here
		// before the adapter.
		groups = new ArrayList<com.garvavio.mobile.score.model.MatchWithOdds>();
    	oddsAdapter = new OddsExpandableAdapter(this, this, groups, oddsSettings);
    	oddsList.setAdapter(oddsAdapter);
		oddsList.setFastScrollEnabled(true);
		oddsList.setDividerHeight(0);
		oddsList.setOnGroupClickListener(new MatchGroupClickListener(this));
	}
	
	@Override
	public void onMatchAction(OddsType oddsType, String companyId, String scheduleId) {
		Intent i = new Intent();
		i.setClass(this, Zq_RealindexChangeActivity.class);
		Bundle bd = new Bundle();
		bd.putString("oddsType", oddsType.toString());
		bd.putString("companyId", companyId);
		bd.putString("scheduleId", scheduleId);
		i.putExtras(bd);
		startActivity(i);
	}
	
	@Override
	protected void bindViews() {	
		filterButton = (Button) findViewById(R.id.btn_filter);
		noOddsView = (TextView)findViewById(R.id.no_real_odds_view);
		oddsList = (ExpandableListView)findViewById(R.id.oddslist);
		this.titleView = (TextView) findViewById(R.id.tvTitleOddsIndex);
	}
	
	@Override
	protected void isMenuShowing() {
		// The popup is created before the filter button gets its listener.
		scheduleDataRefresh();
		filterButton.setOnClickListener(new PopupToggleClickListener(this));
	}
	
	/**
	 * Builds the filter PopupWindow from loadCompanyOdds' view. The background drawable,
	 * outside-touchable and focusable settings let an outside touch or the back key close it.
	 */
	protected void scheduleDataRefresh() {
		View filterView = loadCompanyOdds();
		filterPopup = new PopupWindow(filterView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(true);
		filterPopup.setFocusable(true);
	}

	protected View loadCompanyOdds() {
		View view = View.inflate(this, R.layout.popwin_realtime_index_filter, null);

		companyFilterButton = (Button)view.findViewById(R.id.button_filter_company_type);
		leagueFilterButton = (Button) view.findViewById(R.id.button_filter_league);
		lookbackButton = (Button) view.findViewById(R.id.button_lookback);

		bindCompanyFilter();
		bindLeagueFilter();
		bindLookbackFilter();
		return view;
	}
	
	/**
	 * Closes the filter popup if it is open; filterPopup must already exist from
	 * scheduleDataRefresh.
	 */
	protected void updateEmptyView() {
		if (filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
	}
	
	@Override
	protected void bindCompanyFilter() {
		companyFilterButton.setOnClickListener(new SelectCompanyClickListener(this));
	}
	
	@Override
	protected void bindLeagueFilter() {
		leagueFilterButton.setOnClickListener(new SelectLeagueClickListener(this));
	}
	
	@Override
	protected void bindLookbackFilter() {
		lookbackButton.setOnClickListener(new NearbyClickListener(this));
	}
}
