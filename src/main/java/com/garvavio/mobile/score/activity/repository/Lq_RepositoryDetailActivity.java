package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.listener.DataListener;
import com.garvavio.mobile.score.model.League;

import java.util.ArrayList;
import java.util.List;

/**
 * Basketball league page: standings (groups of team rows), schedule and results, team and player
 * statistics, one tab each; every tab loads through RepositoryService.loadInfo and is drawn when
 * its reply comes back in onResult.
 */
public class Lq_RepositoryDetailActivity extends BaseActivity implements DataListener {

    String leagueId;
    String season = "";
    League league;
    int selectedTabId = R.id.btn_jfpm;
    String kindValue = "";
    String monthValue = "";
    boolean needKindLoad = true;
    int cupMode = 0;

    Button[] tabButtons;
    Button cupXzjfButton, cupScsgButton;
    LinearLayout cupLine;
    TextView titleView, loadingView;
    ExpandableListView rankList;
    ListView rowList;

    RepositoryService repositoryService;
    MatchDataStore2 dataStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_lq_detail);
        repositoryService = ((ScoreApplication) getApplication()).getDataStore();
        dataStore = repositoryService.getStore();
        leagueId = getIntent().getExtras().getString("leagueId");
        league = repositoryService.getMatchStore().getMatch(leagueId);
        if (league != null && league.getLabels() != null && league.getLabels().size() > 0) {
            season = league.getLabels().get(0);
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(league == null ? "" : league.getName() + " " + season);
        loadingView = (TextView) findViewById(R.id.tv_repository_loading);
        rankList = (ExpandableListView) findViewById(R.id.repository_lq_expandableListview);
        rowList = (ListView) findViewById(R.id.listView_lq_repository);
        cupLine = (LinearLayout) findViewById(R.id.line_cup_mode);
        cupXzjfButton = (Button) findViewById(R.id.btn_repository_cup_xzjf);
        cupScsgButton = (Button) findViewById(R.id.btn_repository_cup_scsg);
        cupXzjfButton.setOnClickListener(new CupModeClickListener(this, R.id.btn_repository_cup_xzjf));
        cupScsgButton.setOnClickListener(new CupModeClickListener(this, R.id.btn_repository_cup_scsg));
        int[] tabIds = {R.id.btn_jfpm, R.id.btn_scsg, R.id.btn_qdtj, R.id.btn_qytj};
        tabButtons = new Button[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            tabButtons[i] = (Button) findViewById(tabIds[i]);
            tabButtons[i].setOnClickListener(new TabClickListener(this, tabIds[i]));
        }
        highlightTabs();
        hideFilters();
        refreshData();
    }

    final void highlightTabs() {
        for (Button tab : tabButtons) {
            tab.setSelected(tab.getId() == selectedTabId);
        }
    }

    /** The group and schedule mode buttons belong to the schedule tab only. */
    final void hideFilters() {
        cupLine.setVisibility(selectedTabId == R.id.btn_scsg ? View.VISIBLE : View.GONE);
    }

    final void refreshData() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(getStringById(R.string.refresher_loding));
        rankList.setVisibility(View.GONE);
        rowList.setVisibility(View.GONE);
        repositoryService.loadInfo(selectedTabId, this, leagueId, season, kindValue, monthValue,
                "" + cupMode, "", "");
    }

    /** Reloads the schedule in the mode the group/schedule buttons chose. */
    final void loadCupDetail() {
        refreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onDataLoaded(String status, int type, String message) {
        if (type != selectedTabId) {
            return;
        }
        if (!status.equals("SUCCESS")) {
            loadingView.setText(getStringById(R.string.tvNoData));
            return;
        }
        needKindLoad = false;
        loadingView.setVisibility(View.GONE);
        String data = dataStore.getDate();
        if (type == R.id.btn_jfpm) {
            showRank(data);
        } else {
            showRows(data.split("\\$\\$", -1));
        }
    }

    /**
     * Standings: "title!rank^team^played^won^lost^percent^for^against^streak!...", a piece without
     * "^" opening the next group, each group headed by the column row.
     */
    private void showRank(String data) {
        List<RepositoryGroup<RosterRow>> groups = new ArrayList<RepositoryGroup<RosterRow>>();
        List<RosterRow> rows = null;
        for (String piece : data.split("\\!", -1)) {
            String[] fields = piece.split("\\^", -1);
            if (fields.length == 1) {
                rows = new ArrayList<RosterRow>();
                rows.add(new RosterRow(true, "", "", "", "", "", "", "", "", ""));
                groups.add(new RepositoryGroup<RosterRow>(fields[0], rows));
            } else if (fields.length >= 9 && rows != null) {
                rows.add(new RosterRow(false, fields[0], fields[1], fields[2], fields[3], fields[4],
                        fields[5], fields[6], fields[7], fields[8]));
            }
        }
        for (RepositoryGroup<RosterRow> group : groups) {
            if (group.children.size() == 1) {
                group.children.add(new RosterRow(true));
            }
        }
        if (groups.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText(getStringById(R.string.tvNoData));
            return;
        }
        LeagueRankAdapter adapter = new LeagueRankAdapter(groups, this);
        rankList.setAdapter(adapter);
        rankList.setVisibility(View.VISIBLE);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            rankList.expandGroup(i);
        }
    }

    /** Schedule and statistics: the rows of the last section, one line each, fields joined. */
    private void showRows(String[] sections) {
        List<String> lines = new ArrayList<String>();
        for (String piece : sections[sections.length - 1].split("\\!", -1)) {
            if (piece.length() > 0) {
                lines.add(piece.replace('^', ' '));
            }
        }
        if (lines.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText(getStringById(R.string.tvNoData));
            return;
        }
        rowList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
        rowList.setVisibility(View.VISIBLE);
    }
}
