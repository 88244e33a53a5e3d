/*
 * Shows the odds change history of one match for one company, with a company list for switching
 * between companies. onCreate reads the odds type, match and company ids from the launching
 * intent, takes the shared match and company caches from the application's odds loader, fills the
 * match header and selects the starting company. Each selection asks the loader to fetch changes,
 * and onOddsChangeLoaded swaps the loading text for a change list built from the match cache's
 * notices.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.OddsChangeAdapter;
import com.garvavio.mobile.score.adapter.YapeiCompanyAdapter;
import com.garvavio.mobile.score.annotations.CompanyCallback;
import com.garvavio.mobile.score.callback.OddsChangeCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchStore2;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.model.Notice;
import com.garvavio.mobile.score.model.SortableEntry;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

public class Zq_RealindexChangeActivity extends BaseActivity implements CompanyCallback, OddsChangeCallback {


	TextView titleText;
	TextView companyText;
	TextView oddsText;
	TextView matchInfoText;
	TextView loadingText;
	protected ListView companyListView;
	protected ListView changeListView;
	
	protected MatchStore2 matchCache;
	protected OddsCache oddsCache;

	protected String oddsType;
	
	OddsLoader oddsLoader;
	
	String scheduleId;
	String oddsId;
	String companyId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realindex_change);
		
		Bundle b = getIntent().getExtras();
		
		// oddsType picks which company list is shown, scheduleId must name a match held in
		// matchCache because its fields are read below, and companyId is the starting selection.
		oddsType = b.getString("oddsType");
		scheduleId = b.getString("scheduleId");
		oddsId = b.getString("oddsId");
		companyId = b.getString("companyId");
		
		oddsLoader = ((ScoreApplication)getApplication()).getOddsStore();
		matchCache = oddsLoader.getMatchData();
		oddsCache = oddsLoader.getCompanyData();
		
		titleText = (TextView) findViewById(R.id.tv_title);
		companyText = (TextView) findViewById(R.id.tv_company);
		oddsText = (TextView) findViewById(R.id.tv_odds);
		
		matchInfoText = (TextView) findViewById(R.id.tv_match_info);
		loadingText = (TextView) findViewById(R.id.tv_loading);
		
		companyListView = (ListView) findViewById(R.id.listView_company);
		changeListView = (ListView) findViewById(R.id.listView_change);
		
		Zq_Match match = matchCache.getMatchById(scheduleId);
				
		matchInfoText.setText(match.getLeagueName() + " " + AppUtils.formatDate(match.getMatchTime(), "MM-dd HH:mm") + " " 
				+ match.getHomeTeam() + " VS " + match.getGuestTeam());
		
		// Starts the first load through the same path that a tap on a company row uses.
		onCompanySelected(companyId);
	}

	/**
	 * Builds a new adapter from the match cache's notices on every call, passing the odds type
	 * through.
	 */
	protected void showChangeList(String requestType) {
		
		List<Notice> noticeList = matchCache.getNotices();
				
		OddsChangeAdapter adapter  = new OddsChangeAdapter(noticeList, this, requestType);
		changeListView.setAdapter(adapter);	
	}
	/**
	 * Copies the company list for the odds type into a new list; an oddsType other than YAPEI,
	 * OUPEI or DAXIAO gives an empty list. The selected id goes to the adapter so it can mark the
	 * current row.
	 */
	protected void showCompanyList(String allcompanyIds) {
		List<SortableEntry> companyList = new ArrayList<SortableEntry>();
		
		if (oddsType.equals("YAPEI")) {
			companyList = new ArrayList<SortableEntry>(oddsCache.getYapeiCompanies());
		} else if (oddsType.equals("OUPEI")) {
			companyList = new ArrayList<SortableEntry>(oddsCache.getOupeiCompanies());
		} else if (oddsType.equals("DAXIAO")) {
			companyList = new ArrayList<SortableEntry>(oddsCache.getDaxiaoCompanies());
		} 
		YapeiCompanyAdapter adapter = new YapeiCompanyAdapter(companyList, this, this, allcompanyIds);
		companyListView.setAdapter(adapter);
	}
	
	@Override
	public void onRefresh() {
		// Reloads the change list for the company that is selected now.
		onCompanySelected(companyId);
	}
	@Override
	public void registerActionReceiver() {
		// Sets the no-data text and the fixed titles; onCompanySelected replaces that text with
		// the loading text while a fetch runs.
		loadingText.setText(getStringById(R.string.tvNoData));
		
		titleText.setText(getStringById(R.string.zq_oddschange));
		companyText.setText(getStringById(R.string.fenxi_oddscompany));

		oddsText.setText(getStringById(R.string.fenxi_oddschange));	
	}	
	/**
	 * Also called when a company row is tapped. It marks the company as current, redraws the
	 * company list to show the selection, and shows the loading text until onOddsChangeLoaded arrives.
	 */
	@Override
	public void onCompanySelected(String company) {
	
		companyId = company;
		
		showCompanyList(companyId);
		
		changeListView.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		
		loadingText.setText(getStringById(R.string.tvLoading));

		oddsLoader.loadOddsChange(this, scheduleId, companyId, oddsType);
	}
	@Override
	public void onOddsChangeLoaded(String result, String message) {
		// SUCCESS shows the change list and NO_DATA shows the no-data text; any other result
		// leaves the loading text in place.
		if (result.equals("SUCCESS")) {
			changeListView.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.GONE);				
			
			showChangeList(oddsType);			
		} else if (result.equals("NO_DATA")) {
			changeListView.setVisibility(View.GONE);
			loadingText.setVisibility(View.VISIBLE);
			
			loadingText.setText(getStringById(R.string.tvNoData));			
		}
	}	
}
