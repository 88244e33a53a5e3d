/*
 * Shows past matches for one chosen date, for either football or basketball, and lets the user
 * check matches and narrow the list by league or, for football, by pankou. onCreate binds the
 * views and listeners, creates the one adapter that fits the client type, loads the available
 * dates, and loads the matches for the first date. loadMatches runs the data manager through a
 * fixed sequence of load, filter and collect steps, then gives the resulting shown list to the
 * adapter or shows the no-data message. The league and pankou screens report back through
 * onActivityResult, which stores the selection, reapplies the filter and redraws the list. Date
 * picks report back through onItemClick.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.adapter.RealtimeMatchAdapter2;
import com.garvavio.mobile.score.adapter.RealtimeMatchLqAdapter;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDataManager;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.braviro.livescorelibrary.match.MatchListPresenter;

import java.util.ArrayList;
import java.util.List;

public class BackViewActivity extends BaseActivity implements RealtimeMatchListener, DialogBuilder.ItemClickListener {
    public RealtimeMatchAdapter2 zqAdapter;
    public RealtimeMatchLqAdapter lqAdapter;
    protected MatchListManager listManager;
    public MatchDataManager dataManager;
    /**
     * onActivityResult compares the returned request code with this value and the one below to
     * decide whether a league selection or a pankou selection has come back.
     */
    public int leagueRequestCode = 20130;
    public int panKouRequestCode = 2010;
    /**
     * Set in onCreate from client type 2. It decides which adapter is created, so only one of
     * zqAdapter and lqAdapter is ever assigned and the other stays null.
     */
    public boolean isBasketball = false;
    String selectedDate = "";
    /**
     * Holds the position last picked in the date dialog, which is the same index used into the
     * data manager's date list.
     */
    protected int selectedIndex = 0;
    RelativeLayout dateLine;
    TextView titleView;
    TextView loadingView;
    protected Button dateButton;
    protected Button leagueButton;
    protected Button selectAllButton;
    protected Button selectNoneButton;
    protected Button deleteButton;
    protected ListView listView;
    protected MatchListPresenter matchPresenter;
    protected Button panKouButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.follow_backview);
        ScoreApplication sa = (ScoreApplication) getApplication();
        this.dataManager = sa.getAccountStore();
        this.listManager = sa.getListStore().getStore();
        this.matchPresenter = sa.getLiveScoreManager();
        // Client type 2 selects basketball. The pankou button below is shown only for client type
        // 1, so pankou results can only come from the football screen.
        this.isBasketball = ScoreApplication.clientType == 2;
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.dateLine = (RelativeLayout) findViewById(R.id.line_date);
        this.dateButton = (Button) findViewById(R.id.btn_date);
        this.selectAllButton = (Button) findViewById(R.id.btn_select_all);
        this.selectNoneButton = (Button) findViewById(R.id.btn_select_null);
        this.deleteButton = (Button) findViewById(R.id.btn_delete);
        this.leagueButton = (Button) findViewById(R.id.btn_select_league);
        this.panKouButton = (Button) findViewById(R.id.btn_select_pankou);
        this.panKouButton.setVisibility(ScoreApplication.clientType == 1 ? View.VISIBLE : View.GONE);
        // The buttons must be looked up before this call, because each listener is attached to a
        // button field, and a null field would throw here.
        initListeners();
        this.loadingView = (TextView) findViewById(R.id.tv_loading);
        // initListView must run before initAdapter, because initAdapter sets the adapter on
        // listView.
        initListView();
        initAdapter();
        this.dataManager.loadDates();
        List<String> dates = this.dataManager.getDates();
        // The date button gets its click listener only when dates exist. With no dates,
        // showNoData(false) also hides the date line, so no date can be picked.
        if (dates.size() > 0) {
            initDateButton();
            this.dateButton.setText(dates.get(0));
            loadMatches(dates.get(0));
        } else showNoData(false);
    }

    protected void initListView() {
        this.listView = (ListView) findViewById(R.id.listView1);
        this.listView.setOnItemClickListener(new BackViewItemClickListener(this));
    }

    protected void initListeners() {
        this.leagueButton.setOnClickListener(new BackViewLeagueSelectClickListener(this));
        this.panKouButton.setOnClickListener(new PanKouSelectClickListener(this));
        this.selectAllButton.setOnClickListener(new BackViewSelectAllListener(this));
        this.selectNoneButton.setOnClickListener(new BackViewDeselectAllListener(this));
        this.deleteButton.setOnClickListener(new BackViewDeleteClickListener(this));
    }

    protected void initAdapter() {
        if (this.isBasketball) {
            // The adapter starts with an empty list. loadMatches and onActivityResult later
            // replace that list through setData.
            this.lqAdapter = new RealtimeMatchLqAdapter(new ArrayList(), this, this);
            this.listView.setAdapter(this.lqAdapter);
        } else {
            this.zqAdapter = new RealtimeMatchAdapter2(new ArrayList(), this, this, true);
            this.listView.setAdapter(this.zqAdapter);
        }
    }

    protected void showList() {
        this.loadingView.setVisibility(View.GONE);
        this.dateLine.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.VISIBLE);
    }

    /**
     * isHaveDate is false only from onCreate when there are no dates. Every other caller passes
     * true, which keeps the date line visible so another date can be chosen.
     */
    protected void showNoData(boolean isHaveDate) {
        this.loadingView.setText(getStringById(R.string.tvNoData));
        this.loadingView.setVisibility(View.VISIBLE);
        this.dateLine.setVisibility(isHaveDate ? View.VISIBLE : View.GONE);
        this.listView.setVisibility(View.GONE);
    }

    private void initDateButton() {
        this.dateButton.setOnClickListener(new BackViewDatePickerClickListener(this));
    }

    protected void loadMatches(String item) {
        if (this.isBasketball) {
            // Basketball order: load, reset the filter from the shared list store, build the league
            // store from the filtered matches, then gather league names from what remains.
            this.dataManager.loadOtherMatches(item);
            this.dataManager.resetOtherFilter(this.listManager);
            this.dataManager.getFilter().loadMatchItems(this.dataManager.getOtherFiltered());
            this.dataManager.collectOtherLeagueNames();
            List<MatchItem> items = this.dataManager.getOtherShown();
            // An empty shown list leaves the adapter's old data in place and only switches the
            // view to the no-data message.
            if (items.size() > 0) {
                this.lqAdapter.setData(items);
                this.lqAdapter.notifyDataSetChanged();
                showList();
            } else showNoData(true);
        } else {
            // Football order: the presenter filter (matches still followed live are left out) and
            // pankou groups come first, then pankou types are collected, then the league store is
            // built, and league names are gathered last.
            this.dataManager.loadZqMatches(item);
            this.dataManager.excludeMatchesById(this.matchPresenter);
            this.dataManager.buildPankouGroups();
            this.dataManager.collectPankouTypes();
            this.dataManager.getFilter().loadZqMatches(this.dataManager.getFilteredZqMatches());
            this.dataManager.collectLeagueNames();
            List<Zq_Match> matches = this.dataManager.getShownZqMatches();
            if (matches.size() > 0) {
                this.zqAdapter.setData(matches);
                this.zqAdapter.notifyDataSetChanged();
                showList();
            } else showNoData(true);
        }
    }

    @Override
    public void registerActionReceiver() {
        this.titleView.setText(getStringById(R.string.title_backview));
        this.leagueButton.setText(getStringById(R.string.btnLeagueType));
        this.selectAllButton.setText(getStringById(R.string.btnSelectAll));
        this.selectNoneButton.setText(getStringById(R.string.btnSelectNothing));
        this.deleteButton.setText(getStringById(R.string.delete_selected));
    }

    @Override
    public void toggleFollow(String matchId) {
        // The sport is read from ScoreApplication.clientType rather than from isBasketball. The
        // loop does not stop at the first hit, so each shown entry with this id is flipped. The
        // adapter is not notified here.
        if (ScoreApplication.clientType == 1) {
            List<Zq_Match> matches = this.dataManager.getShownZqMatches();
            for (int i = 0; i < matches.size(); i++) {
                Zq_Match match = matches.get(i);
                if (match.getMatchId().equals(matchId)) {
                    match.setChecked(!match.isChecked());
                }
            }
        } else if (ScoreApplication.clientType == 2) {
            List<MatchItem> items = this.dataManager.getOtherShown();
            for (int i = 0; i < items.size(); i++) {
                MatchItem item = items.get(i);
                if (item.getMatchId().equals(matchId)) {
                    item.setChecked(!item.isChecked());
                }
            }
        }
    }

    @Override
    public void onLoadResult(String result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.leagueRequestCode) {
            if (data != null) {
                ArrayList<String> selectedLeague = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                // Unlike loadMatches, this path sets the adapter data even when the filtered list
                // is empty, and only then chooses between the list and the no-data message.
                if (selectedLeague != null) if (this.isBasketball) {
                    this.dataManager.setLeagueNames(selectedLeague);
                    this.dataManager.applyOtherFilter();
                    List<MatchItem> items = this.dataManager.getOtherShown();
                    this.lqAdapter.setData(items);
                    this.lqAdapter.notifyDataSetChanged();
                    if (items.size() > 0) showList();
                    else showNoData(true);
                } else {
                    this.dataManager.setLeagueNames(selectedLeague);
                    this.dataManager.applyZqFilter();
                    List<Zq_Match> matches = this.dataManager.getShownZqMatches();
                    this.zqAdapter.setData(matches);
                    this.zqAdapter.notifyDataSetChanged();
                    if (matches.size() > 0) showList();
                    else showNoData(true);
                }
            }
        } else if (requestCode == this.panKouRequestCode) if (data != null) {
            // A pankou result refilters and redraws only the football list, which fits the pankou
            // button being visible only for client type 1.
            ArrayList<String> pankouTypes = data.getStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU);
            if (pankouTypes != null) {
                this.dataManager.setPankouTypes(pankouTypes);
                this.dataManager.applyZqFilter();
                List<Zq_Match> matches = this.dataManager.getShownZqMatches();
                this.zqAdapter.setData(matches);
                this.zqAdapter.notifyDataSetChanged();
                if (matches.size() > 0) showList();
                else showNoData(true);
            }
        }
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used as an index into dataManager.getDates(), so the dialog must
        // list the dates in that same order.
        dialog.dismiss();
        this.selectedIndex = position;
        List<String> dates = this.dataManager.getDates();
        this.selectedDate = dates.get(position);
        this.dateButton.setText(dates.get(position));
        loadMatches(this.selectedDate);
    }
}
