/*
 * Shows live football odds for a chosen date and set of betting companies as an expandable list,
 * one group per match. In onCreate the shared stores are taken from the application's odds loader,
 * saved preferences set the match category and odds type, and views and filter buttons are bound.
 * loadCompanyOdds leads to onCompanyLoaded, which joins the company ids for the current odds type
 * and calls requestOdds. onOddsLoaded then picks the league ids to keep, and showOdds filters,
 * sorts and date-checks the matches into groups. Two delayed message codes on handler7 drive
 * periodic work: onPause removes them and onResume schedules them again.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.OddsExpandableAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.listener.MatchActionHandler;
import com.garvavio.mobile.score.callback.OddsCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DateUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.MatchStore2;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchWithOdds;
import com.garvavio.mobile.score.model.OddsItem2;
import com.garvavio.mobile.score.model.SortableEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * 即时指数活动类
 */
public class Zq_RealtimeIndexActivity extends BaseActivity implements OddsCallback, MatchActionHandler, DialogBuilder.ItemClickListener {

	public static String dateFormat = "yyyy-MM-dd";
	// 公司筛选按钮
	protected Button companyFilterButton;
	protected Button leagueFilterButton;
	protected Button lookbackButton;
	protected TextView noOddsView;
	protected TextView titleView;

	/**
	 * All four stores come from the same loader object in onCreate, so filter and selection
	 * changes made here are seen by the loader's later loads.
	 */
	protected MatchListManager indexSettings;
	protected OddsLoader dataLoader;

	public MatchStore2 filterSettings;
	public OddsCache oddsSettings;
	
	
	public MatchStore dataStore2;
	protected List<MatchWithOdds> groups;
	
	
	public OddsExpandableAdapter oddsAdapter;
	protected ExpandableListView oddsList;
	protected List<String> dateOptions = new ArrayList<String>();
	/**
	 * Index into getDateOptions; 6 is today's entry in that 14-day list.
	 */
	public int selectedDayIndex = 6;
	/**
	 * An empty string means today; onItemClick stores "" rather than the date when today's entry
	 * is picked.
	 */
	public String selectedDate = "";
	/**
	 * Comma-separated company ids; null until the first company load succeeds or a company screen
	 * returns a choice.
	 */
	public String selectedCompanyId = null;
	Map<Zq_Match, List<OddsItem2>> matchOdds = new HashMap<Zq_Match, List<OddsItem2>>();
	// 比赛数据
	List<League> allMatches = new ArrayList<League>();
	List<League> firstMatches = new ArrayList<League>();

	// 选中的联赛
	public Set<String> selectedLeagueIds = new HashSet<String>();

	boolean resumed = false; // 当前是否处于前台
	/**
	 * Set to the current time on every company load and used by onResume to work out how much of
	 * the refresh interval is left.
	 */
	long lastLoadTime = 0; // 上次加载的时间

	/**
	 * 300000 ms; staleInterval adds four minutes, so the company list counts as stale after nine
	 * minutes.
	 */
	long refreshInterval = 1000 * 60 * 5; // 刷新间隔5分钟
	long staleInterval = (refreshInterval + 1000 * 60 * 4); // 认为缓存过期

	
	/**
	 * Both delayed refresh codes are posted to this handler, so onPause can cancel them and
	 * onResume can test whether they are pending.
	 */
	final Handler handler7 = new RealtimeIndexHandler(this);
	
	@Override
	public void onCreate(Bundle icicle) {
		LogUtil.error("Zq_RealtimeIndexActivity onCreate");
		super.onCreate(icicle);

		setContentView(R.layout.realindex2);
		dataLoader = ((ScoreApplication) this.getApplication()).getOddsStore();
		indexSettings = dataLoader.getSettings();
		filterSettings = dataLoader.getMatchData();
		oddsSettings = dataLoader.getCompanyData();
		
		dataStore2 = dataLoader.getOddsData();

		bindViews();

		int level = ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_Zq_Index_Level", 1);
		// The saved level is 1 when unset; parseCategory turns it into the category that
		// onOddsLoaded switches on.
		filterSettings.setCategory(filterSettings.parseCategory(level));

		int odds = ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_Zq_Index_Odds", 1);
		
		// A saved value of 2 gives DAXIAO, 3 gives OUPEI, and anything else, including the default
		// 1, gives YAPEI.
		oddsSettings.setType(onCode(odds));

		isMenuShowing();
		
		initAdapter();
		
		// Company odds load here only in the default language mode; otherwise the first load comes
		// through registerActionReceiver or onRefresh.
		if (langMode == ScoreApplication.DEFAULT_LANG_MODE) {
			loadCompanyOdds();
		}
		scheduleDataRefresh();
		scheduleRefresh(refreshInterval);
		showAd(9,1);
		showAd2(22,0);
	}
	
	protected void isMenuShowing(){
		bindCompanyFilter();
		bindLeagueFilter();
		bindLookbackFilter();
	}
	
	protected void bindViews() {
		companyFilterButton = (Button) findViewById(R.id.button_filter_company_type);
		leagueFilterButton = (Button) findViewById(R.id.button_filter_league);
		lookbackButton = (Button) findViewById(R.id.button_lookback);
		noOddsView = (TextView) findViewById(R.id.no_real_odds_view);
		oddsList = (ExpandableListView) findViewById(R.id.oddslist);
		titleView = (TextView) findViewById(R.id.tvTitleOddsIndex);
	}
	
	@Override
	public void onConfigChanged() {
		showAd(9,1);
		showAd2(22,0);
	}
	/**
	 * The delay is in milliseconds; onResume passes 1 to trigger an almost immediate refresh.
	 */
	void scheduleRefresh(long delay) {
		Message message = new Message();
		message.what = 1501061112;
		handler7.sendMessageDelayed(message, delay);
	}

	void scheduleDataRefresh() {
		Message message = new Message();
		message.what = 1501061109;
		// This message always fires 10 seconds out, whatever the odds refresh interval is.
		handler7.sendMessageDelayed(message, 10000);
	}

	@Override
	public void registerActionReceiver(){
		// Sets each visible label again from string resources, then reloads company odds with the
		// loading indicator shown.
		titleView.setText(getStringById(R.string.tvTitleOddsIndex));
		companyFilterButton.setText(getStringById(R.string.btnCompany));
		leagueFilterButton.setText(getStringById(R.string.btnLeagueType));
		noOddsView.setText(getStringById(R.string.tvNoOdds));
		showRefreshLoading();
		loadCompanyOdds();
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		showRefreshLoading();
		loadCompanyOdds();
	}
	@Override
	public void onResume() {
		super.onResume();

		resumed = true;

		// 如果没有定时通知安排
		if (!handler7.hasMessages(1501061109)) {
			scheduleDataRefresh();
		}
		// 根据上次加载时间安排赔率刷新
		if (!handler7.hasMessages(1501061112)) {
			// Example: if the last load was 2 minutes ago, the refresh is scheduled 3 minutes from
			// now; at 5 minutes or more it runs after 1 ms.
			long now = new Date().getTime();
			long time = now - lastLoadTime;
			if (time >= refreshInterval) {
				// 如果刷新时间到了就立即刷新
				scheduleRefresh(1);
			} else {
				// 如果还没有到刷新时间就设定刷新时间
				scheduleRefresh(refreshInterval - time);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing resumed and removing both messages stops periodic loads while the screen is in
		// the background.
		resumed = false;
		// 如果存在定时通知则取消
		if (handler7.hasMessages(1501061109)) {
			handler7.removeMessages(1501061109);
		}
		// 暂停刷新
		if (handler7.hasMessages(1501061112)) {
			handler7.removeMessages(1501061112);
		}
	}

	protected void initAdapter() {
		// The adapter gets this list object, and rebuildGroups refills it in place instead of
		// replacing it.
		groups = new ArrayList<MatchWithOdds>();
		oddsAdapter = new OddsExpandableAdapter(this, this, groups, oddsSettings);
		oddsList.setAdapter(oddsAdapter);
		oddsList.setFastScrollEnabled(true);
		oddsList.setDividerHeight(0);
		oddsList.setOnGroupClickListener(new RealtimeIndexGroupClickListener(this));
	}

	protected void bindCompanyFilter() {
		companyFilterButton.setOnClickListener(new CompanySelectClickListener(this));
	}

	protected void bindLeagueFilter() {
		leagueFilterButton.setOnClickListener(new LeagueSelectClickListener(this));
	}

	protected void bindLookbackFilter() {
		lookbackButton.setOnClickListener(new RealtimeIndexNearbyClickListener(this));
	}

	public List<String> getDateOptions() {
		// The list is built once and cached, so the dates stay as they were when first built even
		// if the day changes while the activity lives.
		if (dateOptions.size() != 0) {
			return dateOptions;
		}
		TimeZone tz = TimeZone.getTimeZone("GMT+0800");
		Calendar c = Calendar.getInstance(tz);
		c.setTime(new Date());
		// The calendar starts seven days back and is advanced before each add. If today is the
		// 10th in GMT+8, the entries run from the 4th to the 17th, and index 6 is the 10th.
		c.add(Calendar.DAY_OF_YEAR, -7);

		for (int i = 0; i < 14; i++) {
			c.add(Calendar.DAY_OF_YEAR, 1);
			dateOptions.add(DateUtils.format(c.getTime(), dateFormat));
		}
		return dateOptions;
	}
	
	
	private void requestOdds(final boolean silent) {
		// The result comes back through onOddsLoaded; silent is passed on so that callback can
		// skip toasts and keep groups collapsed.
		dataLoader.loadOdds(this, selectedDate, selectedCompanyId, silent, false);
	}

	@Override
	public void onOddsLoaded(String code, boolean silent) {
		// On a network or server error the error text is shown in the empty view, but a toast
		// appears only for non-silent loads.
		if (code.equals("SERVER_ERROR") || code.equals("NETWORK_ERROR")) {
			noOddsView.setText(NetErrors.errorMessage(code));
			updateEmptyView();
			if (!silent)
				ToastUtil.show(this, NetErrors.errorMessage(code));
		} else if (code.equals("SUCCESS")) {

			firstMatches = dataStore2.getFocusedMatches();
			allMatches = dataStore2.getMatchList();

			// An explicit league choice takes priority; when there is none, the category decides
			// whether focused or all leagues become the filter.
			if (this.selectedLeagueIds != null && this.selectedLeagueIds.size() > 0) {
				List<String> filterIds = new ArrayList<String>();
				filterIds.addAll(this.selectedLeagueIds);
				filterSettings.setFilterIds(filterIds);
			} else {
				switch (filterSettings.getCategory()) {
				case FIRST:
					saveMatches(firstMatches);
					break;
				case JINGCAI:
				case ZUCAI:
				case DANCHANGE:
				case ALL:
					saveMatches(allMatches);
					break;
				default:
					break;
				}
			}
			// silent is passed as collapsed, so background refreshes rebuild the list without
			// expanding every group.
			showOdds(silent);

		} else if (code.equals("NO_DATA")) {
			// A silent load with no data leaves the current list on screen.
			if (!silent) {
				oddsList.setVisibility(View.GONE);
				noOddsView.setText(getStringById(R.string.tvNoOdds));
				noOddsView.setVisibility(View.VISIBLE);
			}
		}
		// Runs for every result code, including codes not matched above.
		dismissLoadingDialog();
	}

	private void saveMatches(List<League> matches) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < matches.size(); i++) {
			ids.add(matches.get(i).getLeagueId());
		}

		Set<String> idsSet = new HashSet<String>();
		idsSet.addAll(ids);

		// Replaces the store's match list and followed set, and sets the filter to the same league
		// ids, so all three agree.
		dataStore2.setMatchList(matches);
		dataStore2.setFollowedIds(idsSet);
		filterSettings.setFilterIds(ids);
	}

	void loadCompanyOdds() {
		lastLoadTime = new Date().getTime();
		long now = new Date().getTime();
		// This local reads the saved company-load time and hides the field assigned just above;
		// staleCache compares against the saved time.
		long lastLoadTime = ScoreApplication.getLongSetting(this, "ShareKey_Index_Company_LastLoad_ZQ", 0);
		boolean staleCache = (now - lastLoadTime) > staleInterval;

		dataLoader.loadIndexCompany(this, this, staleCache);
	}

	@Override
	public void onCompanyLoaded(String code) {
		if (code.equals("SERVER_ERROR") || code.equals("NETWORK_ERROR")) // 请求过程出错
		{
			dismissLoadingDialog();
			noOddsView.setText(NetErrors.errorMessage(code));
			updateEmptyView();
			ToastUtil.show(this, NetErrors.errorMessage(code));
		} else if (code.equals("SUCCESS"))// 请求成功，并得到数据
		{
			// Only these three odds types set selectedCompanyId; any other type keeps the earlier
			// value.
			if (oddsSettings.getOddsType() == OddsType.YAPEI) {
				selectedCompanyId = joinCompanyIds(oddsSettings.getYapeiIds());
			} else if (oddsSettings.getOddsType() == OddsType.OUPEI) {
				selectedCompanyId = joinCompanyIds(oddsSettings.getOupeiIds());
			}else if(oddsSettings.getOddsType() == OddsType.DAXIAO){
				selectedCompanyId = joinCompanyIds(oddsSettings.getDaxiaoIds());
			}
			// The loading dialog stays up through this request and is dismissed in onOddsLoaded.
			requestOdds(false);
		} else if (code.equals("NO_DATA"))// 请求过程返回正常但没数据
		{
			dismissLoadingDialog();
			oddsList.setVisibility(View.GONE);
			noOddsView.setText(getStringById(R.string.tvNoOdds));
			noOddsView.setVisibility(View.VISIBLE);
		}
	}

	private String joinCompanyIds(Set<SortableEntry> companyIdsArray) {

		String backResult = "";
		// Ids are joined in set iteration order; for entries with ids 1 and 8 the result is "1,8",
		// and for an empty set it is "".
		Object[] array = companyIdsArray.toArray();
		for (int i = 0; i < array.length; i++) {
			if (backResult.equals("")) {
				backResult = ((SortableEntry) array[i]).getId();
			} else {
				backResult += ("," + ((SortableEntry) array[i]).getId());
			}
		}

		return backResult;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			// Returning from company selection only requests odds again for the new ids; it does
			// not reload the company list.
			case 2012:
				selectedCompanyId = data.getStringExtra("selectedCompanyId");
				showRefreshLoading();
				requestOdds(false);
				break;
			case 2013:
				ArrayList<String> filterIds = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
				// 更新联赛筛选
				if (filterIds != null) {
					selectedLeagueIds.clear();
					selectedLeagueIds.addAll(filterIds);
					// 保存联赛版本选择
					int scoreType = data.getIntExtra("KEY_LEAGUE_SCORE_TYPE", -1);
					dataStore2.setFollowedIds(selectedLeagueIds);
					// 更新联赛筛选
					filterSettings.setFilterIds(filterIds);
					ScoreApplication.putIntSetting(this, "ShareKey_ClientSet_Zq_Index_Level", scoreType);
					// 复查版本
					if (scoreType != filterSettings.getCategory().getValue()) {
						filterSettings.setCategory(filterSettings.parseCategory(scoreType));
						showRefreshLoading();
						requestOdds(false);
					} else {
						showOdds(false);
					}

				}
				break;
			default:
				break;
			}
		}
	}

	private void showOdds(boolean collapsed) {
		// Rebuilds the match-to-odds map for the current odds type and company ids, replacing the
		// previous map.
		matchOdds = filterSettings.filterOddsByType(oddsSettings.getOddsType(), selectedCompanyId);
		rebuildGroups(collapsed);
		noOddsView.setText(getStringById(R.string.tvNoOdds));
		updateEmptyView();
		oddsAdapter.notifyDataSetChanged();
	}

	public void rebuildGroups(boolean collapsed) {
		groups.clear();
		// Entries come back in the order set by MatchEntryComparator, and groups are added in that
		// order.
		Map.Entry<Zq_Match, List<OddsItem2>> matchEntries[] = sortEntries(matchOdds);
		for (int i = 0; i < matchEntries.length; i++) {
			Zq_Match m = matchEntries[i].getKey();
			// 只保留所选日期内可见的比赛
			if (!filterSettings.isMatchVisible(m, selectedDate)) {
				continue;
			}

			List<OddsItem2> items = matchEntries[i].getValue();
			MatchWithOdds mwo = new MatchWithOdds(m, items);
			groups.add(mwo);
		}

		// Expanding uses the adapter's group count, so a load that is not collapsed opens every
		// group.
		if (!collapsed) {
			int count = oddsAdapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				oddsList.expandGroup(i);
			}
		}
	}

	/**
	 * Uses raw types, so callers get an unchecked Map.Entry array.
	 */
	public static Map.Entry[] sortEntries(Map map) {
		Set set2 = map.entrySet();
		Map.Entry[] entries = (Map.Entry[]) set2.toArray(new Map.Entry[set2.size()]);
		Arrays.sort(entries, new MatchEntryComparator());
		return entries;
	}

	private void updateEmptyView() {
		if (groups.size() > 0) {
			oddsList.setVisibility(View.VISIBLE);
			noOddsView.setVisibility(View.GONE);
		} else {
			oddsList.setVisibility(View.GONE);
			noOddsView.setVisibility(View.VISIBLE);
		}
	}


	private OddsType onCode(int code)
	{
		return (code == 2) ? OddsType.DAXIAO 
				: (code == 3) ? OddsType.OUPEI
				: OddsType.YAPEI;
	}
	
	@Override
	public void onMatchAction(OddsType type, String company_id,String scheduleId) {
		//跳转指数变化
		Intent i = new Intent();
		i.setClass( this, Zq_RealindexChangeActivity.class );
		Bundle bundle=new Bundle();
		// The odds type is sent as its enum name, and the match is identified by scheduleId.
		bundle.putString("oddsType",type.toString());
		bundle.putString("companyId",company_id);
		bundle.putString("scheduleId",scheduleId);
		i.putExtras(bundle);
		startActivity(i);
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> list, View view,int pos, long id) {
		// dateOptions must already hold the entries shown in the dialog, since pos indexes
		// straight into it.
		dialog.dismiss();
		// Changing the day drops any league selection, so onOddsLoaded falls back to the
		// category-based league list.
		selectedLeagueIds.clear();
		selectedDayIndex = pos;
		selectedDate = dateOptions.get(pos);
		// Today's date is formatted with DateUtils.format and compared to the chosen entry, so
		// picking today sends an empty date.
		String today = DateUtils.format(new Date(), dateFormat);
		if(selectedDate.equals(today)){
			selectedDate = "";
		}
		showRefreshLoading();
		requestOdds(false);
	}

	@Override
	public void onSessionChanged(SessionManager.SessionListener.SessionEvent e) {
		super.onSessionChanged(e);
		showAd(9,1);
		showAd2(22,0);
	}

}
