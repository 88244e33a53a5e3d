/*
 * Shows the live basketball odds index as an expandable list with one group per match. loadOdds
 * calls OddsLoader.loadOddsSync, and onOddsLoaded applies the league filter, rebuilds oddsItems
 * from MatchStore2's match-to-odds map, sorts it and refreshes the adapter. Two messages on
 * handler4 keep the data fresh: 1501061107 after 30 seconds and 1501061108 after refreshInterval
 * seconds. Both are queued in onCreate and onResume and removed in onPause. A date dropdown picks
 * one of the last seven days. A row's company entry opens Lq_RealindexChangeActivity and a match
 * title opens Lq_FenXi.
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
import com.garvavio.mobile.score.net.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DateUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.adapter.RealtimeIndexOddsListAdapter;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.MatchStore2;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.listener.MatchActionHandler;
import com.garvavio.mobile.score.callback.OddsCallback;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.OddsItem;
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

public class Lq_RealtimeIndexActivity extends BaseActivity implements OddsCallback, ActionListener, MatchActionHandler, DialogBuilder.ItemClickListener {
    static String datePattern = "yyyy-MM-dd";
    TextView noOddsView;
    TextView titleView;
    Button companyTypeButton;
    Button lookbackButton;
    Button leagueFilterButton;
    List<OddsItem> oddsItems;
    ExpandableListView oddsListView;
    OddsLoader dataService;
    RealtimeIndexOddsListAdapter oddsAdapter;
    OddsCache oddsTypeSource;
    MatchStore2 leagueSource;
    MatchStore companySource;
    List<String> dateOptions = new ArrayList<String>();
    /**
     * selectedDate is the date argument sent to the loader; it stays "" until a past day is
     * picked, and returns to "" when today is picked again.
     */
    int selectedDateIndex = 0;
    String selectedDate = "";
    /**
     * oddsMap is replaced wholesale by leagueSource.getInfoByLeague() on each view update, not
     * merged.
     */
    Map<MatchItem, MatchInfo> oddsMap = new HashMap<MatchItem, MatchInfo>();
    /**
     * Despite its name this holds League objects; their league ids become the default filter when
     * no leagues are selected.
     */
    List<League> companyList = new ArrayList<League>();
    Set<String> selectedLeagues = new HashSet<String>();
    boolean visible = false;
    long lastRefreshTime = 0;
    /**
     * Counted in seconds: 30 * 60 = 1800, that is half an hour; scheduleRefresh multiplies by 1000
     * for the handler.
     */
    long refreshInterval = 30 * 60;
    final Handler handler4 = new LqRealtimeHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.debug("Lq_RealtimeIndexActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_realindex);
        ScoreApplication app = (ScoreApplication) getApplication();
        dataService = app.getOddsStore();
        leagueSource = dataService.getMatchData();
        companySource = dataService.getOddsData();
        oddsTypeSource = dataService.getCompanyData();

        leagueFilterButton = (Button) findViewById(R.id.button_filter_league);
        lookbackButton = (Button) findViewById(R.id.button_lookback);
        companyTypeButton = (Button) findViewById(R.id.button_filter_company_type);

        // The saved level picks the sport filter before any load, so the first request already
        // uses the user's last choice, with 0 as the fallback.
        int level = ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_Lq_Index_Level", 0);
        leagueSource.setSport(leagueSource.parseSport(level));

        bindLeagueButton();
        bindLookbackButton();
        bindCompanyTypeButton();

        initOddsList();

        noOddsView = (TextView) findViewById(R.id.no_real_odds_view);
        titleView = (TextView) findViewById(R.id.tvTitleOddsIndex);

        // The load is skipped when the activity's language differs from the app's;
        // registerActionReceiver also calls loadOdds(false) when it relabels the views.
        if (langMode == ScoreApplication.appLangMode) {
            loadOdds(false);
        }
        scheduleShortRefresh();
        scheduleRefresh(refreshInterval);
        showAd(9, 4);
        showAd2(22, 1);
    }

    @Override
    public void onConfigChanged() {
        showAd(9, 4);
        showAd2(22, 1);
    }

    @Override
    public void registerActionReceiver() {
        titleView.setText(getStringById(R.string.tvTitleOddsIndex));
        leagueFilterButton.setText(getStringById(R.string.btnLeagueType));
        noOddsView.setText(getStringById(R.string.tvNoOdds));
        loadOdds(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // The hasMessages checks keep at most one pending message of each kind, since onCreate has
        // already queued both before the first onResume.
        if (!handler4.hasMessages(1501061107))
            scheduleShortRefresh();
        if (!handler4.hasMessages(1501061108)) {
            // Milliseconds since the last full load decide the next long refresh. If that load was
            // 600 s ago, 1800 - 600 = 1200 s remain; once 1800 s or more have passed, it fires
            // after 1 s. With lastRefreshTime still 0 the gap is huge, so it also fires after 1 s.
            long delay = (new Date().getTime() - lastRefreshTime);
            if ((delay / 1000) >= refreshInterval)
                scheduleRefresh(1);
            else
                scheduleRefresh(refreshInterval - (delay / 1000));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        // Both pending refresh messages are removed so no reload runs while the screen is not
        // visible.
        if (handler4.hasMessages(1501061107))
            handler4.removeMessages(1501061107);
        if (handler4.hasMessages(1501061108))
            handler4.removeMessages(1501061108);
    }

    private void initOddsList() {
        oddsListView = (ExpandableListView) findViewById(R.id.oddslist);
        oddsItems = new ArrayList<OddsItem>();
        oddsAdapter = new RealtimeIndexOddsListAdapter(this, this, oddsItems, this);

        oddsListView.setAdapter(oddsAdapter);
        oddsListView.setOnGroupClickListener(new IndexGroupClickListener(this));
        oddsListView.setFastScrollEnabled(true);
        oddsListView.setDividerHeight(0);
    }

    private void updateListVisibility() {
        if (oddsItems.size() > 0) {
            oddsListView.setVisibility(View.VISIBLE);
            noOddsView.setVisibility(View.GONE);
        } else {
            oddsListView.setVisibility(View.GONE);
            noOddsView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRefresh() {
        loadOdds(false);
    }

    private void bindCompanyTypeButton() {
        companyTypeButton.setOnClickListener(new CompanySelectClickListener2(this));
    }

    private void bindLeagueButton() {
        leagueFilterButton.setOnClickListener(new LqLeagueSelectClickListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (intent != null) {
            switch (requestCode) {
                // League selection result. The chosen ids replace selectedLeagues and go to both
                // stores; a new level is saved. The same level only re-renders from data already
                // loaded, while a different level switches the sport and reloads.
                case 2013:
                    List<String> selectedISs = intent
                            .getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (selectedISs != null) {
                        selectedLeagues.clear();
                        selectedLeagues.addAll(selectedISs);
                        companySource.setFollowedIds(selectedLeagues);
                        leagueSource.setFilterIds(selectedISs);

                        // A missing level extra gives -1, which is still saved.
                        int level = intent.getIntExtra("KEY_LEAGUE_SCORE_TYPE", -1);
                        ScoreApplication.putIntSetting(this, "ShareKey_ClientSet_Lq_Index_Level", level);
                        if (level == leagueSource.getSport().getCode()) {
                            updateOddsView();
                        } else {
                            leagueSource.setSport(leagueSource.parseSport(level));
                            showRefreshLoading();
                            loadOdds(false);
                        }
                    }
                    break;
                // This result just forces a full reload.
                case 2012:
                    loadOdds(false);
                    break;
            }
        }
    }

    private void bindLookbackButton() {
        lookbackButton.setOnClickListener(new HistoryDropdownClickListener(this));
    }

    final List<String> getDateOptions() {
        if (dateOptions.size() == 0) {
            // The dates follow the GMT+08:00 clock. Adding one day and then stepping back one day
            // before each entry makes the first entry today and the last one six days earlier,
            // seven in all. For example, on the 10th the list runs from the 10th down to the 4th.
            // The list is built once and then reused.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, 1);
            for (int i = 0; i < 7; i++) {
                cal.add(Calendar.DAY_OF_YEAR, -1);
                dateOptions.add(DateUtils.formatDate(cal.getTime(), datePattern));
            }
        }
        return dateOptions;
    }

    void loadOdds(boolean isRealtime) {
        // Only full loads show the loading indicator and reset lastRefreshTime; realtime updates
        // leave both alone, so they don't push back the half-hourly refresh.
        if (!isRealtime) {
            showRefreshLoading();
            lastRefreshTime = (new java.util.Date()).getTime();
        }
        // The company type is read from settings each time, defaulting to "3", and passed to the
        // adapter so its selection matches the request.
        String oddsType = ScoreApplication.getStringSetting(this, "ShareKey_ClientSet_Lq_Index_Company", "3");
        oddsAdapter.setSelectedValue(oddsType);
        dataService.loadOddsSync(this, selectedDate, isRealtime, oddsType, false);
    }

    private void saveCompanyFilter() {
        List<String> companyIds = new ArrayList<String>();
        for (League league : companyList) {
            companyIds.add(league.getLeagueId());
        }
        Set<String> list = new HashSet<String>();
        list.addAll(companyIds);

        // When nothing has been picked, every loaded league is followed and filtered in, so the
        // first view shows all leagues.
        companySource.setMatchList(companyList);
        companySource.setFollowedIds(list);
        leagueSource.setFilterIds(companyIds);
    }

    private void updateOddsView() {
        // The map comes from leagueSource after the filter ids were set, so it holds only the
        // leagues in the current filter.
        oddsMap = leagueSource.getInfoByLeague();

        rebuildOddsItems();

        updateListVisibility();
        oddsAdapter.notifyDataSetChanged();
        // updateOddsView ends every successful load and the no-change league result, so the
        // loading dialog is always closed here.
        dismissLoadingDialog();
    }


    /**
     * Groups are counted from the adapter, which must already have been notified of the rebuilt
     * oddsItems.
     */
    private void expandAllGroups() {
        int groups = oddsAdapter.getGroupCount();
        for (int i = 0; i < groups; i++) {
            oddsListView.expandGroup(i);
        }
    }

    private void rebuildOddsItems() {
        // oddsItems is the same list instance the adapter was built with, so it is cleared and
        // refilled in place rather than replaced.
        oddsItems.clear();
        Map.Entry<MatchItem, MatchInfo>[] entrys = sortOddsEntries();
        for (int i = 0; i < entrys.length; i++) {
            MatchItem match = entrys[i].getKey();
            MatchInfo odds = entrys[i].getValue();
            OddsItem item = new OddsItem(match, odds);
            oddsItems.add(item);
        }
    }

    private Map.Entry<MatchItem, MatchInfo>[] sortOddsEntries() {
        Set<Map.Entry<MatchItem, MatchInfo>> entries = oddsMap.entrySet();
        // A HashMap has no order, so its entries are copied into an array and sorted with
        // EntryKeyComparator to give a stable row order.
        Map.Entry<MatchItem, MatchInfo>[] entrys = entries.toArray(new Map.Entry[entries.size()]);
        Arrays.sort(entrys, new EntryKeyComparator(this));
        return entrys;
    }

    @Override
    public void onOddsLoaded(String result, boolean isRealtime) {
        if (result.equals("SUCCESS")) {
            companyList = companySource.getMatchList();
            // A league choice made earlier through onActivityResult survives reloads; only without
            // one are all loaded leagues selected.
            if (selectedLeagues != null && selectedLeagues.size() > 0) {
                List<String> selected = new ArrayList<String>();
                selected.addAll(selectedLeagues);
                leagueSource.setFilterIds(selected);
            } else {
                saveCompanyFilter();
            }
            updateOddsView();

            // Groups are expanded only after full loads; realtime updates leave them as they are,
            // so groups the user collapsed stay collapsed.
            if (!isRealtime)
                expandAllGroups();
        } else if (result.equals("NO_DATA")) {
            dismissLoadingDialog();
            // A realtime update with no data keeps the current list on screen; only a full load
            // switches to the empty view.
            if (!isRealtime) {
                oddsListView.setVisibility(View.GONE);
                noOddsView.setVisibility(View.VISIBLE);
            }
        }
    }

    void scheduleRefresh(long delay) {
        Message message = new Message();
        message.what = 1501061108;
        handler4.sendMessageDelayed(message, 1000 * delay);
    }

    final void scheduleShortRefresh() {
        Message message = new Message();
        message.what = 1501061107;
        handler4.sendMessageDelayed(message, 30000);
    }

    @Override
    public void onStatusChanged(String status) {
    }

    @Override
    public void onMatchAction(OddsType type, String companyId, String muzzleId) {
        Intent intent = new Intent();
        intent.setClass(this, Lq_RealindexChangeActivity.class);

        Bundle b = new Bundle();
        // These extras are the ones Lq_RealindexChangeActivity.onCreate reads; muzzleId is passed
        // as scheduleId.
        b.putString("oddsType", type.toString());
        b.putString("companyId", companyId);
        b.putString("scheduleId", muzzleId);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view,
                            int itemIndex, long id) {
        dialog.dismiss();
        selectedDateIndex = itemIndex;
        // itemIndex indexes dateOptions, so the list must already have been filled by
        // getDateOptions. Today's date is compared in the device's default formatting and mapped
        // back to "".
        selectedDate = dateOptions.get(itemIndex);
        if (selectedDate.equals(DateUtils.formatDate(new Date(), datePattern))) {
            selectedDate = "";
        }
        loadOdds(false);
    }

    @Override
    public void onAction(Object obj, String tag, String tabName) {
        // Only the "title" tag is handled; other tags are ignored.
        if (tag.equals("title")) {
            MatchItem item = (MatchItem) obj;

            Intent intentBasket = new Intent();
            intentBasket.setClass(this, Lq_FenXi.class);
            // REORDER_TO_FRONT brings an existing Lq_FenXi instance forward instead of stacking a
            // new one.
            intentBasket.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            Bundle b = new Bundle();
            b.putString("matchId", item.getId());
            b.putString("hometeam", item.getHomeTeam());
            b.putString("guestteam", item.getGuestTeam());
            b.putInt("status", item.getStatus());
            b.putString("matchtime", item.getTime());
            b.putString("homescore", item.getHomeScore());
            b.putString("guestscore", item.getGuestScore());
            b.putString("homeHalfScore",
                    item.getHomeHalfScore());
            b.putString("guestHalfScore",
                    item.getGuestHalfScore());
            intentBasket.putExtras(b);
            startActivity(intentBasket);
        }
    }

    @Override
    public void onSessionChanged(SessionEvent event) {
        super.onSessionChanged(event);
        showAd(9, 4);
        showAd2(22, 1);
    }
}
