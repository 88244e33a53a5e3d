/*
 * Shows real-time odds grouped by match in an expandable list, loading them in two steps through
 * the application's shared OddsLoader. refreshOdds asks for the company list. onCompanyLoaded then
 * joins the ids of the companies for the current odds type into companyId and calls requestOdds.
 * onOddsLoaded picks which leagues to filter by and calls refreshList, which filters the odds by
 * type and company, then rebuildGroups sorts them and fills the list that the adapter reads.
 * initData must run before any load, because it fetches the data stores and builds the adapter.
 * firstLoadDone and lastLoadFailed decide in onUserVisible whether a reload is needed. Date and
 * league choices come back through onItemClick and onActivityResult, and each leads to a new
 * requestOdds or a local refreshList.
 */
package com.almerex.bigdata.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.OddsExpandableAdapter;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.DateUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.MatchStore2;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.listener.MatchActionHandler;
import com.garvavio.mobile.score.callback.OddsCallback;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchWithOdds;
import com.garvavio.mobile.score.model.OddsItem2;
import com.garvavio.mobile.score.model.SortableEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.almerex.bigdata.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZqRealindexFragment extends BaseFragment implements OddsCallback, MatchActionHandler, DialogBuilder.ItemClickListener {

    /**
     * Format used both to build dateOptions and to compare a picked date with today.
     */
    public static String datePattern = "yyyy-MM-dd";
	/**
	 * Message codes posted to refreshHandler: scheduleInitialRefresh posts the first and
	 * scheduleRefresh posts the second.
	 */
	private static final int CMD_CODE_DOWNLOAD_REALINDEX = 1501061109 ;
	private static final int CMD_CODE_DOWNLOAD_ODDS_2 = 1501061112 ;

    /**
     * Set in onAttach by a cast, so attaching this fragment to any other host class throws
     * ClassCastException.
     */
    ZqGoingOddsActivity2 activity;

    private View rootView;

    //项目引用
    protected Button filterCompanyTypeButton;
    protected Button filterLeagueButton;
    protected Button filterLookbackButton;

    protected TextView noOddsView;
    protected TextView titleTextView;

    protected MatchListManager oddsStore;
    protected OddsLoader oddsLoader;
    protected MatchStore2 filter;
    protected OddsCache oddsSettings;
    protected MatchStore matchCache;
    /**
     * The adapter is built around this exact list instance, and rebuildGroups clears and refills
     * it in place, so it must not be reassigned after setupList.
     */
    protected List<MatchWithOdds> groupedMatches;
    protected OddsExpandableAdapter adapter;
    protected ExpandableListView oddsList;

    /**
     * Filled lazily by getDateOptions and read by position in onItemClick. dateIndex 6 is today in
     * that 13-entry list, which runs from 6 days back to 6 days ahead.
     */
    protected List<String> dateOptions = new ArrayList<String>();
    protected int dateIndex = 6;
    /**
     * An empty string stands for today: onItemClick stores "" when the picked date equals the
     * current date.
     */
    protected String selectedDate = "";
    /**
     * Comma-joined company ids. It stays null until onCompanyLoaded succeeds or a 2012 result
     * supplies one.
     */
    protected String companyId = null;

    Map<Zq_Match, List<OddsItem2>> matchOdds = new HashMap<Zq_Match, List<OddsItem2>>();
    List<League> matches = new ArrayList<League>();
    List<League> allMatches = new ArrayList<League>();
    /**
     * When non-empty, this overrides the category-based league choice in onOddsLoaded; a date
     * change clears it.
     */
    protected Set<String> selectedLeagues = new HashSet<String>();
    boolean autoRefresh = false;
    /**
     * Wall-clock time in milliseconds of the latest refreshOdds call.
     */
    long lastLoadTime=0;

    /**
     * 5 × 1000 × 60 = 300000 ms; the long cast makes the product long.
     */
    long refreshInterval = (long)5*1000*60;
    /**
     * 9 × 1000 × 60 = 540000 ms.
     */
    long staleThreshold = (long)9*1000*60; //公司列表重新加载的间隔

    /**
     * Becomes true at the end of initData, once the views and stores exist; onUserVisible loads
     * nothing while it is false.
     */
    private boolean viewReady = false;

    private boolean firstLoadDone = false;
    private boolean lastLoadFailed = false;

    //刷新
    final Handler refreshHandler = new ZqRealindexHandler(this);

    final void refreshOdds() {
        lastLoadTime = new Date().getTime();
        // True when more than 540000 ms have passed since the stored last-load time. A stored time
        // 10 minutes old gives 600000 > 540000, so the company list is reloaded; with no stored
        // value the default 0 makes it true.
        boolean r = (new Date().getTime() - ScoreApplication.getLongSetting(activity, "ShareKey_Index_Company_LastLoad_ZQ", 0L)) > staleThreshold;
        oddsLoader.loadIndexCompany(activity,this, r);
    }

    final void scheduleInitialRefresh() {
        Message msg2 = new Message();
        msg2.what = CMD_CODE_DOWNLOAD_REALINDEX;
        refreshHandler.sendMessageDelayed(msg2,
                10 * 1000);//第一次10秒后开始刷新
    }

    /**
     * sec is passed straight to sendMessageDelayed, so it is taken as milliseconds despite its
     * name.
     */
    void scheduleRefresh(long sec) {
        Message msg2 = new Message();
        msg2.what = CMD_CODE_DOWNLOAD_ODDS_2;
        refreshHandler.sendMessageDelayed(msg2, sec);
    }

    /**
     * Uses whatever selectedDate and companyId hold at the time of the call, so callers set those
     * first.
     */
    final void requestOdds(boolean cc) {
        oddsLoader.loadOdds(this, selectedDate, companyId, cc, false);
    }

    public ZqRealindexFragment() {
        super();
    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (ZqGoingOddsActivity2)context;
	}
    
    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.realindexf2, null);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each field takes a different part of the shared loader, and the field names do not
        // follow the getter names: filter holds getMatchData(), oddsSettings holds
        // getCompanyData() and matchCache holds getOddsData().
        oddsLoader = ((ScoreApplication) activity.getApplication()).getOddsStore();
        oddsStore = oddsLoader.getSettings();
        filter = oddsLoader.getMatchData();
        oddsSettings = oddsLoader.getCompanyData();
        matchCache = oddsLoader.getOddsData();
        initViews();
        // The saved category and odds type default to 1 when unset; for the odds type, 1 maps to
        // YAPEI.
        int savedOddsType = ScoreApplication.getIntSetting(activity, "ShareKey_ClientSet_Zq_Index_Level", 1);
        filter.setCategory(filter.parseCategory(savedOddsType));
        int r = ScoreApplication.getIntSetting(activity, "ShareKey_ClientSet_Zq_Index_Odds", 1);
        oddsSettings.setOddsType(toOddsType(r));
        viewReady = true;
        setupList();
        // The first timed refresh is scheduled as soon as data is set up, whether or not the
        // fragment is visible.
        scheduleInitialRefresh();

    }

    @Override
    protected void onUserVisible() {
        // The outer test passes when the fragment is not user-visible or the views are ready, so a
        // visible fragment before initData does nothing. An invisible one can still take the retry
        // or repeat branch. Every branch reloads only in the default language mode.
        if(!userVisible || viewReady){
            // The first visible load happens once, guarded by firstLoadDone.
            if (userVisible && viewReady && !firstLoadDone) {
                firstLoadDone=true;
                if(activity.langMode == ScoreApplication.DEFAULT_LANG_MODE) {
                    refreshOdds();
                }

            } else if(lastLoadFailed) {
                lastLoadFailed=false;
                if(activity.langMode == ScoreApplication.DEFAULT_LANG_MODE) {
                    refreshOdds();
                }

            } else if(viewReady && firstLoadDone && activity.langMode == ScoreApplication.DEFAULT_LANG_MODE) {
                refreshOdds();
            }
        }
    }


    private OddsType toOddsType(int value) {
        // 2 maps to DAXIAO, 3 to OUPEI, and any other value, including the default 1, to YAPEI.
        return value == 2 ? OddsType.DAXIAO : value == 3 ? OddsType.OUPEI : OddsType.YAPEI;
    }

    protected void initViews() {
        noOddsView = (TextView) rootView.findViewById(R.id.no_real_odds_view);
        oddsList = (ExpandableListView) rootView.findViewById(R.id.oddslist);
        titleTextView = (TextView) rootView.findViewById(R.id.tvTitleOddsIndex);
    }

    protected void setupList() {
        groupedMatches = new ArrayList<MatchWithOdds>();
        adapter = new OddsExpandableAdapter(activity, this, groupedMatches, oddsSettings);
        oddsList.setAdapter(adapter);
        oddsList.setFastScrollEnabled(true);
        oddsList.setDividerHeight(0);
        oddsList.setOnGroupClickListener(new ZqRealindexGroupClickListener(this));
    }

    @Override
    public void onMatchAction(OddsType type, String companyId, String scheduleId) {
        Intent intent = new Intent();
        intent.setClass(activity, Zq_RealindexChangeActivity.class);
        Bundle data = new Bundle();
        data.putString("oddsType", type.toString());
        data.putString("companyId", companyId);
        data.putString("scheduleId", scheduleId);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Joins the ids in the set's iteration order with commas, e.g. entries with ids a and b give
     * "a,b". An empty set gives "".
     */
    private String joinScheduleIds(Set<SortableEntry> entries) {
        String result = "";
        Object[] entryArray = entries.toArray();
        for (int i = 0; i < entryArray.length; i++) {
            if (result.equals("")) {
                result = ((SortableEntry) entryArray[i]).getId();
            } else {
                result += "," + ((SortableEntry) entryArray[i]).getId();
            }
        }
        return result;
    }

    private void updateListVisibility() {
        if (groupedMatches.size() > 0) {
            oddsList.setVisibility(View.VISIBLE);
            noOddsView.setVisibility(View.GONE);
        } else {
            oddsList.setVisibility(View.GONE);
            noOddsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompanyLoaded(String status) {
        // Only these four status strings are handled; any other status leaves the state and the
        // loading dialog as they are.
        if (status.equals("SERVER_ERROR") || status.equals("NETWORK_ERROR")) {
            lastLoadFailed = true;
            activity.dismissLoadingDialog();
            noOddsView.setText(NetErrors.errorMessage(status));
            updateListVisibility();
            ToastUtil.showToast(activity, NetErrors.errorMessage(status));
        } else if (status.equals("SUCCESS")) {
            lastLoadFailed = false;
            // companyId is rebuilt from the entries of the current odds type only; if the type
            // matches none of the three, it keeps its previous value.
            if (oddsSettings.getOddsType() == OddsType.YAPEI) {
                companyId = joinScheduleIds(oddsSettings.getYapeiEntries());
            } else if (oddsSettings.getOddsType() == OddsType.OUPEI) {
                companyId = joinScheduleIds(oddsSettings.getOupeiEntries());
            } else if (oddsSettings.getOddsType() == OddsType.DAXIAO) {
                companyId = joinScheduleIds(oddsSettings.getDaxiaoEntries());
            }
            // Continues the chain; the loading dialog stays up until onOddsLoaded dismisses it.
            requestOdds(false);
        } else if (status.equals("NO_DATA")) {
            lastLoadFailed = true;
            activity.dismissLoadingDialog();
            oddsList.setVisibility(View.GONE);
            noOddsView.setText(activity.getStringById(R.string.tvNoOdds));
            noOddsView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Makes every league in the given list both followed and filtered, by giving the same ids to
     * matchCache and filter.
     */
    private void applyMatches(List<League> matchList) {
        List<String> ids = new ArrayList<String>();
        for (League match : matchList) {
            ids.add(match.getLeagueId());
        }

        Set<String> tempSelected = new HashSet<String>();
        tempSelected.addAll(ids);
        matchCache.setMatchList(matchList);
        matchCache.setFollowedIds(tempSelected);
        filter.setFilterIds(ids);
    }

    @Override
    public void onOddsLoaded(String status, boolean forciblySelectLeague) {
        if (status.equals("SERVER_ERROR") || status.equals("NETWORK_ERROR")) {
            lastLoadFailed = true;
            noOddsView.setText(NetErrors.errorMessage(status));
            updateListVisibility();
            if(!forciblySelectLeague) {
                ToastUtil.showToast(activity, NetErrors.errorMessage(status));
            }
        } else if (status.equals("SUCCESS")) {
            lastLoadFailed = false;
            allMatches = matchCache.getFocusedMatches();
            matches = matchCache.getMatchList();

            if (selectedLeagues != null && selectedLeagues.size() > 0) {//关注赛事
                List tempSelectedList = new ArrayList();
                tempSelectedList.addAll(selectedLeagues);
                filter.setFilterIds(tempSelectedList);
            } else {
                // FIRST filters by the focused match list and the other listed categories by the
                // full list; a category not listed leaves the filter ids unchanged.
                switch (filter.getCategory()) {
                    case FIRST:
                        applyMatches(allMatches);
                        break;
                    case ALL:
                    case DANCHANGE:
                    case JINGCAI:
                    case ZUCAI:
                        applyMatches(matches);
                        break;
                }
            }
            refreshList(forciblySelectLeague);
        } else if (status.equals("NO_DATA")) {
            lastLoadFailed = true;
            if(!forciblySelectLeague) {
                oddsList.setVisibility(View.GONE);
                noOddsView.setText(activity.getStringById(R.string.tvNoOdds));
                noOddsView.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every status, so each odds load ends the loading dialog.
        activity.dismissLoadingDialog();
    }

    private void refreshList(boolean forciblySelectLeague) {
        // companyId must already be set, by onCompanyLoaded or by the 2012 result, before
        // filtering by company.
        matchOdds = filter.filterOddsByType(oddsSettings.getOddsType(), companyId); //过滤
        rebuildGroups(forciblySelectLeague);
        // Resets the empty-state text so an earlier network error message does not stay shown once
        // data loads.
        noOddsView.setText(activity.getStringById(R.string.tvNoOdds));
        updateListVisibility();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds groupedMatches from matchOdds in sortedEntries order, keeping only matches that
     * filter.isMatchVisible accepts for selectedDate.
     */
    public void rebuildGroups(boolean forciblySelectLeague) {
        groupedMatches.clear();
        Zq_Match match;

        for (Map.Entry<Zq_Match, List<OddsItem2>> matchEntry : sortedEntries(matchOdds)) {
            match = matchEntry.getKey();
            if (filter.isMatchVisible(match, selectedDate)) {
                MatchWithOdds matchOdds = new MatchWithOdds(match, matchEntry.getValue());
                groupedMatches.add(matchOdds);
            }
        }
        if(!forciblySelectLeague) {
            // The group count comes from the adapter, which reads the list refilled above, so
            // every visible group is expanded.
            int groups = adapter.getGroupCount();
            for (int i = 0; i < groups; ++i) {
                oddsList.expandGroup(i);
            }
        }
    }

    /**
     * Copies the entries into an array and sorts it with MatchEntryComparator; the map itself is
     * not reordered.
     */
    public static Map.Entry[] sortedEntries(Map map) {
        Set set = map.entrySet();
        Map.Entry[] entries = (Map.Entry[]) set.toArray(new Map.Entry[set.size()]);
        Arrays.sort(entries, new MatchEntryComparator());
        return entries;
    }


    protected List<String> getDateOptions() {
        // Built once and then cached, so the dates stay fixed to the day of the first call.
        if (this.dateOptions.size() != 0) {
            return this.dateOptions;
        }

        Calendar calendar = Calendar.getInstance(Calendar.getInstance().getTimeZone());
        calendar.setTime(new Date());

        // Stepping back 7 days and then adding one day before each of 13 adds gives today-6
        // through today+6.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        for (int i = 0; i < 13; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateOptions.add(DateUtils.formatDate(calendar.getTime(), datePattern));
        }

        return this.dateOptions;
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position,
                            long id) {
        dialog.dismiss();
        // Picking a date drops any league selection, so onOddsLoaded falls back to category-based
        // filtering.
        selectedLeagues.clear();
        dateIndex = position;
        selectedDate = dateOptions.get(position);
        if (selectedDate.equals(DateUtils.formatDate(new Date(), datePattern))) {
            selectedDate = "";
        }

        activity.showRefreshLoading();
        requestOdds(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data intent is ignored whatever its request code.
        if (data != null) {
            switch (requestCode) {
                case 2012:

                    companyId = data.getStringExtra("selectedCompanyId");
                    activity.showRefreshLoading();
                    requestOdds(false);
                    break;

                case 2013:
                    ArrayList<String> arrayList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (arrayList != null) {
                        selectedLeagues.clear();
                        selectedLeagues.addAll(arrayList);
                        matchCache.setFollowedIds(selectedLeagues);
                        filter.setFilterIds(arrayList);
                        int level = data.getIntExtra("KEY_LEAGUE_SCORE_TYPE", -1);

                        // The level is saved even when the extra is missing, in which case the
                        // default -1 is stored.
                        ScoreApplication.putIntSetting(activity, "ShareKey_ClientSet_Zq_Index_Level", level);

                        // If the level equals the current category's code, the new league ids are
                        // applied to the odds already loaded with no network call. Otherwise the
                        // category changes and odds are fetched again.
                        if (level == filter.getCategory().getCode()) {
                            refreshList(false);
                        } else {
                            filter.setCategory(filter.parseCategory(level));
                            activity.showRefreshLoading();
                            requestOdds(false);
                        }

                    }
                    break;
            }
        }

    }


}
