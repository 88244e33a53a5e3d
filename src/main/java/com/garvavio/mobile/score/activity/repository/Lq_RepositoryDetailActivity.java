/*
 * Shows one league's data in four tabs, each fetched by RepositoryService.loadInfo with the
 * selected tab id as the request type. Replies arrive in onDataLoaded, which drops those for other
 * tabs, reads the reply text from the data store, and sends the standings tab to showRank and the
 * other tabs to showFilters and showRows. The tab, kind, month and mode fields are sent with every
 * request, and a filter choice comes back through onItemClick, which starts another refreshData.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.listener.DataListener;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Basketball league page: standings (groups of team rows), schedule and results, team and player
 * statistics, one tab each; every tab loads through RepositoryService.loadInfo and is drawn when
 * its reply comes back in onResult. The schedule reply is "kinds$$months$$rows" (kind^shown,
 * month^shown; rounds key^label^index^shown in place of the months when kind 2 is shown), the
 * statistics "kinds$$rows" (kind,shown^...); the rows are '!'-separated, a '^' field a column.
 */
public class Lq_RepositoryDetailActivity extends BaseActivity implements DataListener, DialogBuilder.ItemClickListener {

    /**
     * Intent extra used both for the league lookup and for every load.
     */
    String leagueId;
    /**
     * First label of the league, or empty when it has none; also the key into the league's sort
     * flags.
     */
    String season = "";
    League league;
    /**
     * The tab whose replies are drawn; it is also sent as the load type, and replies of any other
     * type are dropped.
     */
    int selectedTabId = R.id.btn_jfpm;
    /**
     * Empty until a kind is picked; picking one also clears monthValue.
     */
    String kindValue = "";
    String monthValue = "";
    /**
     * While true, showFilters rebuilds the kind list; every successful reply clears it.
     */
    boolean needKindLoad = true;
    /**
     * Sent as a string with every load.
     */
    int cupMode = 0;

    Button[] tabButtons;
    Button cupXzjfButton, cupScsgButton;
    LinearLayout cupLine;
    Button kindButton, monthButton;
    LinearLayout filterLine;
    /** The kinds and the months (or rounds) the replies offer: the values sent and the names shown. */
    List<String> kinds = new ArrayList<String>(), kindNames = new ArrayList<String>();
    List<String> months = new ArrayList<String>(), monthNames = new ArrayList<String>();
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
        // The application's getDataStore returns the RepositoryService, whose store later holds
        // the reply text.
        repositoryService = ((ScoreApplication) getApplication()).getDataStore();
        dataStore = repositoryService.getStore();
        leagueId = getIntent().getExtras().getString("leagueId");
        // May be null; the title, the filters and the sort flags all check for that.
        league = repositoryService.getMatchStore().getMatch(leagueId);
        if (league != null && league.getLabels() != null && league.getLabels().size() > 0) {
            season = league.getLabels().get(0);
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        // With no league the title is blank; otherwise it is the name, a space and the season.
        titleView.setText(league == null ? "" : league.getName() + " " + season);
        loadingView = (TextView) findViewById(R.id.tv_repository_loading);
        rankList = (ExpandableListView) findViewById(R.id.repository_lq_expandableListview);
        rowList = (ListView) findViewById(R.id.listView_lq_repository);
        cupLine = (LinearLayout) findViewById(R.id.line_cup_mode);
        cupXzjfButton = (Button) findViewById(R.id.btn_repository_cup_xzjf);
        cupScsgButton = (Button) findViewById(R.id.btn_repository_cup_scsg);
        cupXzjfButton.setOnClickListener(new CupModeClickListener(this, R.id.btn_repository_cup_xzjf));
        cupScsgButton.setOnClickListener(new CupModeClickListener(this, R.id.btn_repository_cup_scsg));
        filterLine = (LinearLayout) findViewById(R.id.line_lq_filter);
        kindButton = (Button) findViewById(R.id.btn_lq_kind);
        monthButton = (Button) findViewById(R.id.btn_lq_month);
        kindButton.setOnClickListener(new FilterClickListener(this, "kind"));
        monthButton.setOnClickListener(new FilterClickListener(this, "month"));
        int[] tabIds = {R.id.btn_jfpm, R.id.btn_scsg, R.id.btn_qdtj, R.id.btn_qytj};
        tabButtons = new Button[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            tabButtons[i] = (Button) findViewById(tabIds[i]);
            tabButtons[i].setOnClickListener(new TabClickListener(this, tabIds[i]));
        }
        // Order matters: mark the current tab, show or hide the cup line for it, then start the
        // first load.
        highlightTabs();
        hideFilters();
        refreshData();
    }

    final void highlightTabs() {
        for (Button tab : tabButtons) {
            tab.setSelected(tab.getId() == selectedTabId);
        }
    }

    /**
     * The group and schedule mode buttons belong to the schedule tab only; the kind and month
     * filters show once a reply offers them.
     */
    final void hideFilters() {
        cupLine.setVisibility(selectedTabId == R.id.btn_scsg ? View.VISIBLE : View.GONE);
        filterLine.setVisibility(View.GONE);
    }

    final void refreshData() {
        // Shows the loading text and hides both lists until this tab's reply is drawn.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(getStringById(R.string.refresher_loding));
        rankList.setVisibility(View.GONE);
        rowList.setVisibility(View.GONE);
        // The last two arguments are always empty here.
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
        // A late reply for a tab the user has left is dropped, so it cannot overwrite the current
        // one.
        if (type != selectedTabId) {
            return;
        }
        // Any status other than "SUCCESS" replaces the loading text with no-data and leaves both
        // lists hidden.
        if (!status.equals("SUCCESS")) {
            loadingView.setText(getStringById(R.string.tvNoData));
            return;
        }
        loadingView.setVisibility(View.GONE);
        // The reply body is read from the data store, not from message.
        String data = dataStore.getDate();
        if (type == R.id.btn_jfpm) {
            showRank(data);
        } else {
            showFilters();
            // The -1 limit keeps empty sections, so the last index is always the rows section:
            // "k$$m$$" leaves an empty last section and shows no-data.
            showRows(data.split("\\$\\$", -1));
        }
        // After this, replies rebuild only the month list until needKindLoad is set again.
        needKindLoad = false;
    }

    /**
     * The filters RepositoryService read from the reply into the league: the kinds (on a tab's first
     * reply) and, on the schedule, the months of the kind shown, or its rounds when that is kind 2.
     * The one a reply marks is the one shown.
     */
    private void showFilters() {
        if (needKindLoad) {
            kinds.clear();
            kindNames.clear();
            kindButton.setText("");
            // Schedule kinds come from the league's filters, with names looked up from the parsed
            // value; other tabs use the sort flags stored for this season.
            if (selectedTabId == R.id.btn_scsg && league != null) {
                for (League.FilterItem item : league.getFilters()) {
                    addFilter(kinds, kindNames, kindButton, item.getValue(), MatchStore.kindName(AppUtils.parseIntSafe(item.getValue())), item.isEnabled());
                }
            } else if (league != null && league.getSortFlags() != null && league.getSortFlags().get(season) != null) {
                for (League.SortFlag flag : league.getSortFlags().get(season)) {
                    addFilter(kinds, kindNames, kindButton, "" + flag.getIndex(), MatchStore.kindName(flag.getIndex()), flag.isFlag());
                }
            }
        }
        months.clear();
        monthNames.clear();
        monthButton.setText("");
        // Months exist only on the schedule tab; other tabs leave the list empty, which hides the
        // month button.
        if (selectedTabId == R.id.btn_scsg && league != null) {
            boolean rounds = false;
            for (League.FilterItem item : league.getFilters()) {
                // True when any enabled filter has the value "2", and then the rounds replace the
                // months.
                rounds = rounds || item.isEnabled() && item.getValue().equals("2");
            }
            if (rounds) {
                for (League.RoundItem item : league.getRounds()) {
                    // A round sends its key but shows its label; a month sends and shows the same
                    // value.
                    addFilter(months, monthNames, monthButton, item.getKey(), item.getLabel(), item.isSelected());
                }
            } else {
                for (League.ChoiceItem item : league.getChoices()) {
                    addFilter(months, monthNames, monthButton, item.getValue(), item.getValue(), item.isSelected());
                }
            }
        }
        // Each button shows only when it has options; the filter line itself always shows after a
        // successful reply.
        kindButton.setVisibility(kinds.size() > 0 ? View.VISIBLE : View.GONE);
        monthButton.setVisibility(months.size() > 0 ? View.VISIBLE : View.GONE);
        filterLine.setVisibility(View.VISIBLE);
    }

    /**
     * Values and names stay aligned by index, so a dialog position picks both. The button was
     * cleared beforehand, so it stays blank when no item is marked and shows the last marked name
     * when several are.
     */
    private void addFilter(List<String> values, List<String> names, Button button, String value, String name, boolean shown) {
        values.add(value);
        names.add(name);
        if (shown) {
            button.setText(name);
        }
    }

    /** A kind or month picked in the filter dialog: the tab reloads with it (a new kind, its own months). */
    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // Dismissed first so the dialog closes before the reload starts.
        dialog.dismiss();
        if (dialog.getTag().equals("kind")) {
            kindValue = kinds.get(position);
            kindButton.setText(kindNames.get(position));
            // A new kind clears the month, so the next load sends an empty month and the month
            // list is rebuilt from that reply.
            monthValue = "";
        } else {
            // The month button text is not set here; showFilters sets it from the item the reply
            // marks.
            monthValue = months.get(position);
        }
        refreshData();
    }

    /**
     * Standings: "title!rank^team^played^won^lost^percent^for^against^streak!...", a piece without
     * "^" opening the next group, each group headed by the column row.
     */
    private void showRank(String data) {
        List<RepositoryGroup<RosterRow>> groups = new ArrayList<RepositoryGroup<RosterRow>>();
        List<RosterRow> rows = null;
        // The -1 limit keeps empty pieces; an empty piece has one field and therefore opens an
        // untitled group.
        for (String piece : data.split("\\!", -1)) {
            String[] fields = piece.split("\\^", -1);
            // A piece without '^' opens a new group, seeded with a RosterRow built from true and
            // nine empty fields as its first child.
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
            // A group holding only its seeded first row gets a RosterRow(true) added, so a title
            // with no teams still shows a second row.
            if (group.children.size() == 1) {
                group.children.add(new RosterRow(true));
            }
        }
        // With no title piece nothing is shown; "a^b" alone makes no group and gives the no-data
        // text.
        if (groups.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText(getStringById(R.string.tvNoData));
            return;
        }
        LeagueRankAdapter adapter = new LeagueRankAdapter(groups, this);
        rankList.setAdapter(adapter);
        rankList.setVisibility(View.VISIBLE);
        // Every group is expanded at once, so all tables are visible without taps.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            rankList.expandGroup(i);
        }
    }

    /** Schedule and statistics: the rows of the last section, one line each, a column a field. */
    private void showRows(String[] sections) {
        List<String> lines = new ArrayList<String>();
        // Only the last section holds the rows; the sections before it are not read here.
        for (String piece : sections[sections.length - 1].split("\\!", -1)) {
            // Empty pieces are skipped: "a^b!!c^d!" gives two lines.
            if (piece.length() > 0) {
                lines.add(piece);
            }
        }
        if (lines.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setText(getStringById(R.string.tvNoData));
            return;
        }
        rowList.setAdapter(new ColumnRowAdapter(this, lines));
        rowList.setVisibility(View.VISIBLE);
    }
}
