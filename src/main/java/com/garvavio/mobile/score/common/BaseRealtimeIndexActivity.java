/*
 * Shared base for the odds index screen. It takes the application's odds loader and its three
 * stores, builds an expandable list adapter, and reacts to load results, league selection and date
 * picks by updating the stores and the list. Subclasses supply onFilterChanged, which reloads, and
 * isMenuShowing; both are empty here. A delayed handler message drives the periodic refresh: it is
 * scheduled on resume and removed on pause. Views must be bound and the adapter created
 * (bindViews, then onScrollBottom) before load results arrive, since those paths use the list and
 * its adapter.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.RealIndexOddsAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.OddsCallback;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.MatchStore2;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class BaseRealtimeIndexActivity extends BaseActivity implements OddsCallback, DialogBuilder.ItemClickListener {

    /**
     * Receives the periodic refresh message; the same message code is checked on resume and
     * removed on pause, so resuming does not queue a second one.
     */
    final Handler refreshHandler3 = new RefreshHandler(this);
    protected ExpandableListView oddsList;
    protected TextView titleView;
    protected TextView noOddsView;
    protected Button leagueButton;
    protected Button lookbackButton;
    protected Button companyButton;
    protected Button matchLevelButton;
    protected LinearLayout oddsListContainer;
    protected String dateFormat = "yyyy-MM-dd";
    protected List<String> dateLabels = new ArrayList();
    protected int selectedPosition = 0;
    protected String selectedDate = "";
    protected MatchStore2 leagueStore;
    protected MatchStore oddsStore;
    protected OddsCache settingsStore;
    protected RealIndexOddsAdapter oddsAdapter;
    protected List<League> oddsItems = new ArrayList();
    /**
     * League ids the user picked; when empty, every loaded league is followed and shown.
     */
    protected Set<String> selectedLeagues = new HashSet<>();
    protected boolean resumed = false;
    protected OddsLoader component;
    /**
     * Seconds between refreshes; replaced from ThemeUtils each time a refresh is scheduled.
     */
    int refreshInterval = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStores();
    }

    protected void onScrollBottom() {
        // Starts the adapter with an empty group list; expandAllGroups and later loads rely on
        // this adapter existing.
        List<ItemGroup<MatchInfo>> items = new ArrayList();
        this.oddsAdapter = new RealIndexOddsAdapter(items, this);
        this.oddsList.setAdapter(this.oddsAdapter);
        this.oddsList.setFastScrollEnabled(true);
        this.oddsList.setDividerHeight(0);
    }

    @Override
    public void registerActionReceiver() {
        this.titleView.setText(getStringById(R.string.tvTitleOddsIndex));
        this.leagueButton.setText(getStringById(R.string.btnLeagueType));
        this.noOddsView.setText(getStringById(R.string.tvNoOdds));
        // Sets the localized texts, then asks the subclass to load with the current filters.
        onFilterChanged(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        if (!this.refreshHandler3.hasMessages(1501061107)) {
            scheduleRefresh4();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        if (this.refreshHandler3.hasMessages(1501061107)) {
            this.refreshHandler3.removeMessages(1501061107);
        }
    }

    @Override
    public void onOddsLoaded(String result, boolean isRefresh) {
        if (result.equals("SUCCESS")) {
            this.oddsItems = this.oddsStore.getMatchList();
            // With no league chosen, every loaded league becomes followed and filtered in;
            // otherwise the saved choice is reapplied to the new data.
            if (this.selectedLeagues == null || this.selectedLeagues.size() <= 0) {
                saveOddsData();
            } else {
                List<String> ids = new ArrayList();
                ids.addAll(this.selectedLeagues);
                this.leagueStore.setFilterIds(ids);
            }
            isMenuShowing();
            // Groups are expanded only on a first load, so a periodic refresh leaves the current
            // expansion as it is.
            if (!isRefresh) {
                expandAllGroups();
            }
        } else if (result.equals("NO_DATA")) {
            dismissLoadingDialog();
            // A refresh that finds nothing keeps the list already shown instead of switching to
            // the empty view.
            if (!isRefresh) {
                this.oddsListContainer.setVisibility(View.GONE);
                this.noOddsView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void saveOddsData() {
        List<String> ids = new ArrayList();
        for (League item : this.oddsItems) {
            ids.add(item.getLeagueId());
        }
        // The set drops repeated league ids for the followed ids, while the filter gets the list
        // in load order.
        Set<String> idSet = new HashSet();
        idSet.addAll(ids);
        this.oddsStore.setMatchList(this.oddsItems);
        this.oddsStore.setFollowedIds(idSet);
        this.leagueStore.setFilterIds(ids);
    }

    protected void onCode(int result) {
        // Any positive count shows the list; zero or a negative count shows the empty view.
        if (result > 0) {
            this.oddsListContainer.setVisibility(View.VISIBLE);
            this.noOddsView.setVisibility(View.GONE);
            return;
        }
        this.oddsListContainer.setVisibility(View.GONE);
        this.noOddsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        onFilterChanged(false);
    }

    protected void initStores() {
        this.component = ((ScoreApplication) getApplication()).getOddsStore();
        this.leagueStore = this.component.getMatchData();
        this.oddsStore = this.component.getOddsData();
        this.settingsStore = this.component.getCompanyData();
    }

    protected void bindViews() {
        this.leagueButton = (Button) findViewById(R.id.btn_league);
        this.lookbackButton = (Button) findViewById(R.id.btn_lookback);
        this.companyButton = (Button) findViewById(R.id.btn_company);
        this.matchLevelButton = (Button) findViewById(R.id.btn_matchlevel);
        this.oddsList = (ExpandableListView) findViewById(R.id.oddslist);
        this.noOddsView = (TextView) findViewById(R.id.no_real_odds_view);
        this.oddsListContainer = (LinearLayout) findViewById(R.id.line_oddslist);
        this.titleView = (TextView) findViewById(R.id.tvTitleOddsIndex);
    }

    protected void bindLeagueButton() {
        this.leagueButton.setOnClickListener(new LeagueSelectListener(this));
    }

    protected void bindLookbackButton() {
        this.lookbackButton.setOnClickListener(new HistoryDropdownListener(this));
    }

    // Today and the six days before it, newest first, built once
    final List<String> getDateLabels() {
        // Labels are built once and reused, so they stay on the day of the first call.
        if (this.dateLabels.size() != 0) {
            return this.dateLabels;
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
        cal.setTime(new Date());
        // Moving one day ahead first means the first subtraction lands on today: with today on the
        // 10th, the labels run 10th, 9th, and so on down to the 4th.
        cal.add(6, 1);
        for (int i = 0; i < 7; i++) {
            cal.add(6, -1);
            this.dateLabels.add(DateUtils.format(cal.getTime(), this.dateFormat));
        }
        return this.dateLabels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // Result from the league selection screen. A missing id list leaves the current
                // choice untouched; otherwise it replaces the choice, the followed ids and the
                // filter, then redraws and expands.
                case 2013:
                    List<String> leagueIds = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (leagueIds != null) {
                        this.selectedLeagues.clear();
                        this.selectedLeagues.addAll(leagueIds);
                        this.oddsStore.setFollowedIds(this.selectedLeagues);
                        this.leagueStore.setFilterIds(leagueIds);
                        isMenuShowing();
                        expandAllGroups();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected void expandAllGroups() {
        // Needs onScrollBottom to have set the adapter first.
        int groupCount = this.oddsAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            this.oddsList.expandGroup(i);
        }
    }

    protected void scheduleRefresh4() {
        this.refreshInterval = ThemeUtils.getRefreshInterval(this);
        Message msg = new Message();
        msg.what = 1501061107;
        // The interval is in seconds, so 30 becomes a 30000 ms delay.
        this.refreshHandler3.sendMessageDelayed(msg, (long) (this.refreshInterval * 1000));
    }

    /**
     * Hook for subclasses to reload with the current filters; every call in this class passes
     * false.
     */
    protected void onFilterChanged(boolean refreshHeader) {
    }

    protected void isMenuShowing() {
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        this.selectedPosition = position;
        // Reads dateLabels as filled by getDateLabels, so the date dialog must be built from that
        // list first; the position indexes it directly.
        this.selectedDate = this.dateLabels.get(this.selectedPosition);
        // Today's label is stored as an empty selectedDate, so only past days carry a date value.
        if (this.selectedDate.equals(DateUtils.format(new Date(), this.dateFormat))) {
            this.selectedDate = "";
        }
        onFilterChanged(false);
    }
}
