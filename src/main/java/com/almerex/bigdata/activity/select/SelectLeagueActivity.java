/*
 * Extends the base league selection screen with two more tabs of filter options, held in parallel
 * "ss" and "dx" sets of lists, buttons, selected keys and sums. The tab code (55 for the league
 * table, 66 for rqTableLayout, 77 for dxTableLayout) picks the visible table, and the overridden
 * select-all, clear and confirm hooks dispatch on it. Opening tab 66 or 77 reloads the options and
 * selected keys from the application's MatchListManager for leagueFrom, totals the counts, and
 * builds a two-column button grid. The toggle listeners and update methods then keep
 * hiddenCountText at the total minus the sum of unselected counts.
 */
package com.almerex.bigdata.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.model.FilterOption;
import com.garvavio.mobile.score.model.League;
import com.almerex.bigdata.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectLeagueActivity extends com.garvavio.mobile.score.activity.select.SelectLeagueActivity implements View.OnClickListener {
    /**
     * Both confirm methods return their keys under this bundle key; only the result code tells the
     * two lists apart.
     */
    public static String selectedPankouKey = "KEY_SELECTED_PANKOU";

    private Button ssSelectButton;
    private Button rqChupanButton;
    private Button dxChupanButton;
    private TableLayout rqTableLayout;
    private TableLayout dxTableLayout;
    private List<FilterOption> ssLeagueList;
    private List<FilterOption> dxLeagueList;

    /**
     * This is assigned only when tab 66 or 77 loads, and the confirm methods for those tabs read
     * its match list, so the tab must have loaded first.
     */
    private MatchStore pankouSource;
    private Button[] ssLeagueButtons;
    private Button[] dxLeagueButtons;

    // 55: league list, 66: handicap table, 77: over/under table
    private int selectedTab = 0;
    /**
     * Holds the sum of match counts of the options not selected in rqTableLayout. It is set by
     * buildSsLeagueButtons, adjusted by SelectLeagueFirstToggleListener, and stored by
     * updateSsRemaining.
     */
    int ssSelectedSum = 0;
    /**
     * Holds the same kind of sum for dxTableLayout, adjusted by SelectLeagueSecondToggleListener.
     */
    int dxSelectedSum = 0;
    /**
     * These keys are shared with the toggle listeners and returned as the result on confirm.
     */
    public ArrayList<String> ssSelectedKeys = new ArrayList<>();
    public ArrayList<String> dxSelectedKeys = new ArrayList<>();

    /**
     * Holds the sum of all option counts for the tab; loadSearchLeagues and rebuildLeagueButtons
     * recompute these totals each time a tab opens.
     */
    private int ssTotal = 0;
    private int dxTotal = 0;

    /**
     * Each listener is bound to this activity and reused for every button of its grid.
     */
    View.OnClickListener ssToggleListener = new SelectLeagueFirstToggleListener(this);
    View.OnClickListener dxToggleListener = new SelectLeagueSecondToggleListener(this);

    /**
     * The caller receives 2016 for the rqTableLayout keys and 2017 for the dxTableLayout keys.
     */
    public static final int RESULT_CODE_PANKOU_ONE = 2016;
    public static final int RESULT_CODE_PANKOU_TWO = 2017;
    public void btnGoBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list starts empty so that ssLeagueList is not null before tab 66 has loaded.
        ssLeagueList = new ArrayList<>();

        rqTableLayout = (TableLayout) findViewById(R.id.selectrq_tableLayout);
        dxTableLayout = (TableLayout) findViewById(R.id.selectdx_tableLayout);

        // getExtras is used directly, so the starting intent must carry extras; a missing "type"
        // defaults to 0, which opens tab 55.
        Bundle b = getIntent().getExtras();
        int ss = b.getInt("type", 0);
        // The three tab buttons were assigned in isMenuShowing, which must have run by now. Tabs
        // appear only when leagueFrom is 1 or 4; for any other value the plain title stays and no
        // tab is shown.
        if (leagueFrom != 1 && leagueFrom != 4) {
            titleText.setVisibility(View.VISIBLE);
            ssSelectButton.setVisibility(View.GONE);
            rqChupanButton.setVisibility(View.GONE);
            dxChupanButton.setVisibility(View.GONE);
        } else {
            ssSelectButton.setVisibility(View.VISIBLE);
            rqChupanButton.setVisibility(View.VISIBLE);
            dxChupanButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);

            showNoData();
            showLoading();

            // Type 0, 1 and 2 map to tabs 55, 66 and 77. Any other type leaves -1, for which
            // showTab shows nothing.
            selectedTab = -1;
            if (ss == 0) {
                selectedTab = 55;
                ssSelectButton.setSelected(true);
            } else if (ss == 1) {
                selectedTab = 66;
                rqChupanButton.setSelected(true);
            } else if (ss == 2) {
                selectedTab = 77;
                dxChupanButton.setSelected(true);
            }
            showTab(selectedTab);
        }

    }

    /**
     * Along with the base work, this looks up the three tab buttons and routes their clicks to
     * this activity's onClick.
     */
    @Override
    public void isMenuShowing() {
        super.isMenuShowing();
        ssSelectButton = (Button) findViewById(R.id.ss_select_btn);
        rqChupanButton = (Button) findViewById(R.id.rq_chupan_btn);
        dxChupanButton = (Button) findViewById(R.id.dx_chupan_btn);

        ssSelectButton.setOnClickListener(this);
        rqChupanButton.setOnClickListener(this);
        dxChupanButton.setOnClickListener(this);
    }

    /**
     * Compares each league's id, not its name, with the argument, and returns null when nothing
     * matches.
     */
    private League findLeagueByName(String name) {
        for (League item:leagueList) {
            if (item.getLeagueId().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Clears the highlight on all three tab buttons so that only the tab chosen next is marked.
     */
    private void showLoading(){
        ssSelectButton.setSelected(false);
        rqChupanButton.setSelected(false);
        dxChupanButton.setSelected(false);
    }

    /**
     * Hides all three tables so that showTab can make only the chosen one visible.
     */
    private void showNoData(){
        leagueTable.setVisibility(View.GONE);
        rqTableLayout.setVisibility(View.GONE);
        dxTableLayout.setVisibility(View.GONE);
    }

    /**
     * Switches tabs: it hides the tables, clears the highlights, then marks and shows the clicked
     * tab. A view id other than the three tab buttons leaves selectedTab at -1, so the screen
     * stays blank.
     */
    @Override
    public void onClick(View v) {
        showNoData();
        showLoading();
        selectedTab = -1;
        switch (v.getId()) {
            case R.id.ss_select_btn:
                selectedTab = 55;
                ssSelectButton.setSelected(true);
                break;
            case R.id.rq_chupan_btn:
                selectedTab = 66;
                rqChupanButton.setSelected(true);
                break;

            case R.id.dx_chupan_btn:
                selectedTab = 77;
                dxChupanButton.setSelected(true);
                break;
            default:
                break;
        }
        showTab(selectedTab);
    }

    /**
     * Tab 55 brings back the level layout and top button and shows the league table through
     * onCode. Tabs 66 and 77 hide those and rebuild their own grid from fresh store data each time
     * they are opened.
     */
    private void showTab(int rbId) {
        switch (rbId){
            case 55:
                zqLevelLayout.setVisibility(View.VISIBLE);
                selectTopButton.setVisibility(View.VISIBLE);
                leagueTable.setVisibility(View.VISIBLE);
                onCode(selectedLeagueCount);
                break;
            case 66:
                zqLevelLayout.setVisibility(View.GONE);
                selectTopButton.setVisibility(View.GONE);
                rqTableLayout.setVisibility(View.VISIBLE);
                showSsLeagues();
                break;
            case 77:
                zqLevelLayout.setVisibility(View.GONE);
                selectTopButton.setVisibility(View.GONE);
                dxTableLayout.setVisibility(View.VISIBLE);
                showContent();
                break;
            default:
                break;
        }
    }

    /**
     * Sums the counts of the options into ssTotal; for example, counts 10, 5 and 7 give 22. It
     * must run before buildSsLeagueButtons, whose last step reads ssTotal.
     */
    public void loadSearchLeagues() {
        int ssLeagueCount;
        ssTotal = 0;
        ssLeagueCount = ssLeagueList.size();
        for (int i = 0; i < ssLeagueCount; i++) {
            this.ssTotal = (ssLeagueList.get(i).getCount() + this.ssTotal);
        }

    }

    /**
     * Sums the counts of dxLeagueList into dxTotal, which buildDxLeagueButtons reads at its end.
     */
    public void rebuildLeagueButtons() {
        dxTotal = 0;
        int leagueCount = dxLeagueList.size();
        for (int i = 0; i < leagueCount; i++) {
            dxTotal += dxLeagueList.get(i).getCount();
        }

    }


    /**
     * Loads tab 77. Clearing dxSelectedKeys and refilling it from the store drops any toggles that
     * were not confirmed. The total is computed before the grid is built because the grid's final
     * update subtracts from dxTotal.
     */
    private void showContent() {
        dxSelectedKeys.clear();
        ScoreApplication application = (ScoreApplication) getApplication();
        pankouSource = application.getDataByType(leagueFrom);
        MatchListManager store = application.getStoreByType(leagueFrom);

        dxLeagueList = store.getOverUnderFilters();
        dxSelectedKeys.addAll(store.getSelectedOverUnders());

        rebuildLeagueButtons();

        buildDxLeagueButtons();
    }

    /**
     * Loads tab 66 in the same order as showContent, using the store's handicap filters and
     * selected handicaps.
     */
    private void showSsLeagues() {
        ssSelectedKeys.clear();
        ScoreApplication application = (ScoreApplication) getApplication();
        pankouSource = application.getDataByType(leagueFrom);
        MatchListManager store = application.getStoreByType(leagueFrom);
        ssLeagueList = store.getHandicapFilters();
        ssSelectedKeys.addAll(store.getSelectedHandicaps());

        loadSearchLeagues();
        buildSsLeagueButtons();
    }

    /**
     * Rebuilds the two-column grid with ceil(n/2) rows; for example, 5 options give 3 rows and 6
     * buttons, and the sixth is added invisible so the columns keep their widths. Pre-selected
     * keys mark their buttons, and the counts of unselected options form dxSelectedSum, which is
     * shown at the end.
     */
    private void buildDxLeagueButtons() {
        int rowCount;
        dxTableLayout.removeAllViews();
        dxSelectedSum = 0;
        int leaguesCount = dxLeagueList.size();
        // Sorting in place makes button index i match list index i, which selectAllDx and
        // clearDxSelection rely on. FilterOption must be Comparable for this.
        Collections.sort(dxLeagueList);
        if (leaguesCount % 2 == 0)
            rowCount = leaguesCount / 2;
        else
            rowCount = leaguesCount / 2 + 1;
        dxLeagueButtons = new Button[rowCount * 2];
        for (int i = 0; i < rowCount; i++) {
            TableRow tableRow = new TableRow(this);

            TableRow.LayoutParams paramsTable = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, 1);
            // A width of 1 with weight 1 makes the two buttons in a row share its width evenly.
            paramsTable.width = 1;
            paramsTable.setMargins(8, 7, 8, 7);
            dxTableLayout.setLayoutParams(paramsTable);

            for (int m = 0; m < 2; m++) {
                int mm = i * 2 + m;
                dxLeagueButtons[mm] = new Button(this);
                // This empty slot exists only when the count is odd.
                if (mm >= leaguesCount) {
                    dxLeagueButtons[mm].setLayoutParams(paramsTable);
                    tableRow.addView(dxLeagueButtons[mm]);
                    dxLeagueButtons[mm].setVisibility(View.INVISIBLE);
                } else {
                    FilterOption league = dxLeagueList.get(mm);
                    dxLeagueButtons[mm].setText(league.getLabel() + "(" + league.getCount() + ")");
                    dxLeagueButtons[mm].setLayoutParams(paramsTable);
                    dxLeagueButtons[mm].setSingleLine(true);
                    dxLeagueButtons[mm].setTextSize(12);

                    AppUtils.setTextColorStateByMode(dxLeagueButtons[mm], R.drawable.selector_color_select_league,
                            R.drawable.selector_color_select_league_skin_yj);

                    AppUtils.setBackgroundByMode(dxLeagueButtons[mm], R.drawable.selector_bg_select_league,
                            R.drawable.selector_bg_button_skin_yj);
                    dxLeagueButtons[mm].setPadding(0, 0, 0, 0);
                    dxLeagueButtons[mm].setGravity(Gravity.CENTER);
                    dxLeagueButtons[mm].setHeight(AppUtils.dpToPx(this, 32));
                    dxLeagueButtons[mm].setTag(league);
                    dxLeagueButtons[mm].setOnClickListener(dxToggleListener);
                    // A selected option adds nothing to the sum, while an unselected one adds its
                    // count. Example: counts 10 (selected) and 6 give a sum of 6.
                    if (dxSelectedKeys.contains(league.getKey())) {
                        dxLeagueButtons[mm].setSelected(true);
                    } else {
                        dxSelectedSum += league.getCount();
                    }
                    tableRow.addView(dxLeagueButtons[mm]);
                }
            }
            dxTableLayout.addView(tableRow);
        }
        updateDxRemaining(dxSelectedSum);

    }

    /**
     * Builds the same grid as buildDxLeagueButtons for rqTableLayout and the ss lists. The one
     * difference is that labels pass through Html.fromHtml, so markup in a label is rendered.
     */
    private void buildSsLeagueButtons() {
        int rowCount;
        rqTableLayout.removeAllViews();
        ssSelectedSum = 0;
        int leaguesCount = ssLeagueList.size();
        Collections.sort(ssLeagueList);
        if (leaguesCount % 2 == 0)
            rowCount = leaguesCount / 2;
        else
            rowCount = leaguesCount / 2 + 1;
        ssLeagueButtons = new Button[rowCount * 2];
        for (int i = 0; i < rowCount; i++) {
            TableRow tableRow = new TableRow(this);

            TableRow.LayoutParams paramsTable = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, 1);
            paramsTable.width = 1;
            paramsTable.setMargins(8, 7, 8, 7);
            rqTableLayout.setLayoutParams(paramsTable);

            for (int m = 0; m < 2; m++) {
                int mm = i * 2 + m;
                ssLeagueButtons[mm] = new Button(this);
                if (mm >= leaguesCount) {
                    ssLeagueButtons[mm].setLayoutParams(paramsTable);
                    tableRow.addView(ssLeagueButtons[mm]);
                    ssLeagueButtons[mm].setVisibility(View.INVISIBLE);
                } else {
                    FilterOption league = ssLeagueList.get(mm);
                    ssLeagueButtons[mm].setText(Html.fromHtml(league.getLabel() + "(" + league.getCount() + ")"));
                    ssLeagueButtons[mm].setLayoutParams(paramsTable);
                    ssLeagueButtons[mm].setSingleLine(true);
                    ssLeagueButtons[mm].setTextSize(12);

                    AppUtils.setTextColorStateByMode(ssLeagueButtons[mm], R.drawable.selector_color_select_league,
                            R.drawable.selector_color_select_league_skin_yj);

                    AppUtils.setBackgroundByMode(ssLeagueButtons[mm], R.drawable.selector_bg_select_league,
                            R.drawable.selector_bg_button_skin_yj);
                    ssLeagueButtons[mm].setPadding(0, 0, 0, 0);
                    ssLeagueButtons[mm].setGravity(Gravity.CENTER);
                    ssLeagueButtons[mm].setHeight(AppUtils.dpToPx(this, 32));
                    ssLeagueButtons[mm].setTag(league);
                    ssLeagueButtons[mm].setOnClickListener(ssToggleListener);
                    if (ssSelectedKeys.contains(league.getKey())) {
                        ssLeagueButtons[mm].setSelected(true);
                    } else {
                        ssSelectedSum += league.getCount();
                    }
                    tableRow.addView(ssLeagueButtons[mm]);
                }
            }

            rqTableLayout.addView(tableRow);
        }
        updateSsRemaining(ssSelectedSum);

    }

    /**
     * Stores count as ssSelectedSum and shows ssTotal minus count, never below 0. Example: a total
     * of 50 with a count of 20 shows 30, and a count of 60 shows 0.
     */
    protected void updateSsRemaining(int count) {
        int remaining;
        if (ssTotal > count) {
            remaining = ssTotal - count;
        } else {
            remaining = 0;
        }
        ssSelectedSum = count;
        hiddenCountText.setText(remaining + "");
    }

    /**
     * Works like updateSsRemaining, but uses dxTotal and dxSelectedSum.
     */
    protected void updateDxRemaining(int count) {
        int remaining;
        if (dxTotal > count) {
            remaining = dxTotal - count;
        } else {
            remaining = 0;
        }
        dxSelectedSum = count;
        hiddenCountText.setText(remaining + "");
    }


    /**
     * Index i reaches buttons built from the same sorted list, so the grid must be built first.
     * Passing 0 shows the full ssTotal.
     */
    private void selectAllSs() {
        for (int i = 0; i < this.ssLeagueList.size(); i++) {
            this.ssLeagueButtons[i].setSelected(true);
            FilterOption league = this.ssLeagueList.get(i);
            if (!SelectLeagueActivity.this.ssSelectedKeys.contains(league.getKey())) {
                SelectLeagueActivity.this.ssSelectedKeys.add(league.getKey());
            }
        }
        updateSsRemaining(0);
    }

    /**
     * Passing ssTotal as the sum makes the shown number 0.
     */
    private void clearSsSelection() {
        for (int i = 0; i < this.ssLeagueList.size(); i++) {
            this.ssLeagueButtons[i].setSelected(false);
        }
        ssSelectedKeys.clear();
        updateSsRemaining(ssTotal);
    }

    /**
     * Uses the same index rule as selectAllSs; passing 0 shows the full dxTotal.
     */
    private void selectAllDx() {
        for (int i = 0; i < this.dxLeagueList.size(); i++) {
            this.dxLeagueButtons[i].setSelected(true);
            FilterOption league = this.dxLeagueList.get(i);
            if (!SelectLeagueActivity.this.dxSelectedKeys.contains(league.getKey())) {
                SelectLeagueActivity.this.dxSelectedKeys.add(league.getKey());
            }
        }
        updateDxRemaining(0);
    }

    /**
     * Passing dxTotal as the sum makes the shown number 0.
     */
    private void clearDxSelection() {
        for (int i = 0; i < this.dxLeagueList.size(); i++) {
            this.dxLeagueButtons[i].setSelected(false);
        }
        dxSelectedKeys.clear();
        updateDxRemaining(dxTotal);
    }


    /**
     * Selects every option of the current tab. Tab 55 and any unknown tab use the base selectAll.
     */
    @Override
    protected void onSelectionCleared() {
        if (selectedTab == 55) {
            selectAll();
        } else if (selectedTab == 66) {
            selectAllSs();
        } else if (selectedTab == 77) {
            selectAllDx();
        } else {
            selectAll();
        }
    }

    /**
     * Clears every option of the current tab. Tab 55 and any unknown tab use the base deselectAll.
     */
    @Override
    protected void onSelectionReset() {
        if (selectedTab == 55) {
            deselectAll();
        } else if (selectedTab == 66) {
            clearSsSelection();
        } else if (selectedTab == 77) {
            clearDxSelection();
        } else {
            deselectAll();
        }
    }

    /**
     * Confirms the current tab's selection. Tab 55 and any unknown tab use the base
     * confirmSelection.
     */
    @Override
    protected void onLoadStart() {
        if (selectedTab == 55) {
            confirmSelection();
        } else if (selectedTab == 66) {
            confirmSsSelection();
        } else if (selectedTab == 77) {
            confirmDxSelection();
        } else {
            confirmSelection();
        }
    }
    /**
     * With keys selected, it returns them under selectedPankouKey with code 2016, passes
     * pankouSource's match list to scoreFilter, and finishes. An empty list only shows the tip
     * toast, and the screen stays open.
     */
    private void confirmSsSelection() {

        if (ssSelectedKeys != null && ssSelectedKeys.size() != 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(selectedPankouKey, ssSelectedKeys);
            intent.putExtras(bundle);
            setResult(RESULT_CODE_PANKOU_ONE, intent);
            // pankouSource was set when this tab last loaded in showSsLeagues.
            scoreFilter.setSelectedLeagues(pankouSource.getMatchList());
            finish();
        } else {
            ToastUtil.showToast(ScoreApplication.getAppContext(),getStringById(R.string.select_pankou_tip));
        }
    }

    /**
     * Works like confirmSsSelection, but for the dx keys with result code 2017.
     */
    private void confirmDxSelection() {

        if (dxSelectedKeys != null && dxSelectedKeys.size() != 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(selectedPankouKey, dxSelectedKeys);
            intent.putExtras(bundle);
            setResult(RESULT_CODE_PANKOU_TWO, intent);
            scoreFilter.setSelectedLeagues(pankouSource.getMatchList());
            finish();
        } else {
            ToastUtil.showToast(ScoreApplication.getAppContext(),getStringById(R.string.select_pankou_tip));
        }
    }




}
