/*
 * Shows every league that has matches as a grid of toggle buttons, marks those whose ids were
 * passed in as selected, and keeps a running count of matches hidden by unselected leagues.
 * onCreate reads the views first. initData then takes the selected ids and the matches from the
 * intent, indexes the matches by league id and asks LeagueLoader for the league list, with this
 * activity as the callback. onResult parses that list and keeps only leagues that some match
 * refers to. It then counts matches per league, sums the top leagues and calls initTitle to build
 * the grid, attach the action listeners and swap the loading text for the list.
 */
package com.almerex.bigdata.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.common.FilterActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.callback.ResultCallback;
import com.almerex.bigdata.mvp.LeagueLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeagueFilterActivity extends FilterActivity implements ResultCallback {
    protected Button allButton, zcButton, jcButton, dcButton, topButton;
    protected Button allLqButton, topLqButton, jcLqButton, nbaLqButton;
    protected Button allOddsButton, goingOddsButton, finishOddsButton, unstartOddsButton;
    protected LinearLayout zqLevelLayout, lqLevelLayout, levelLayout, oddsStatusLayout;
    /**
     * League ids chosen before this screen opened; buildLeagueButtons marks a button selected when
     * its league id is in this list.
     */
    protected List<String> selectedLeagues;
    protected List<Zq_Match> matches;
    protected int matchCount;
    /**
     * Sum of match counts over leagues flagged top; sumSelected adds to it without resetting it
     * first.
     */
    protected int selectedTotal;
    protected int filterLevel;
    protected ScrollView leagueScrollView;
    protected TableLayout leagueTable;
    protected TextView loadingText, hiddenText, hiddenCountText, titleText2;
    protected Button[] leagueButtons;
    protected Button selectAllButton, selectNoneButton, selectTopButton, selectOkButton;
    protected int topLimit = 10;
    /**
     * Sum of match counts of leagues whose buttons start unselected; it is reset and recomputed on
     * each buildLeagueButtons call.
     */
    protected int hiddenTotal = 0;
    protected List<League> leagues = new ArrayList<League>();
    // 赛事id-赛事实体
    protected Map<String, League> leaguesById = new HashMap<String, League>();
    // 赛事id-比赛实体
    protected Map<String, Zq_Match> matchesById = new HashMap<String, Zq_Match>();
    /**
     * One listener shared by all league buttons, each of which carries its League as its tag.
     */
    protected View.OnClickListener itemClickListener = new LeagueToggleListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_league);
        filterLevel = MainApplication.getIntSetting(this, "forecasting_league_filter_level", 0);
        initViews();
        // initViews must run first, because initData calls showLoading, which uses loadingText and
        // leagueScrollView.
        initData();
    }

    @Override
    protected void initTitle() {
        updateTopButtonText();
        buildLeagueButtons();
        initListeners();
        showList();
    }

    protected void updateTopButtonText() {
        selectTopButton.setText(getResString(R.string.btnSelectTop));
    }

    @Override
    protected void initListeners() {
        selectTopButton.setOnClickListener(new SelectPreferredLeaguesListener(this));
        selectNoneButton.setOnClickListener(new ClearLeagueSelectionListener(this));
        selectAllButton.setOnClickListener(new SelectAllLeaguesListener(this));
        selectOkButton.setOnClickListener(new LeagueFilterConfirmListener(this));
    }

    @Override
    protected void initData() {
        showLoading();
        Intent intent = getIntent();
        // 获取所有选中的赛事
        selectedLeagues = intent.getStringArrayListExtra("extra_data_name_selected_leagues_list");
        // 获取所有比赛
        matches = (List<Zq_Match>) intent.getSerializableExtra("extra_data_name_matches_list");
        // The map only has to answer whether a league has any match, so one match per league id is
        // enough; a later match for the same league replaces an earlier one.
        for (Zq_Match info : matches) {
            matchesById.put(info.getLeagueId(), info);
        }
        // 获取所有赛事
        LeagueLoader loader = new LeagueLoader();
        // The reply arrives in onResult, which builds the screen; until then the loading text
        // stays visible.
        loader.loadLeagues(MainApplication.clientType, this);
        matchCount = matches.size();
    }

    @Override
    protected void initViews() {
        leagueScrollView = (ScrollView) findViewById(R.id.league_scrollview);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        zqLevelLayout = (LinearLayout) findViewById(R.id.line_leageuLevel_zq);
        lqLevelLayout = (LinearLayout) findViewById(R.id.line_leageuLevel_lq);
        oddsStatusLayout = (LinearLayout) findViewById(R.id.line_status_odds);
        levelLayout = (LinearLayout) findViewById(R.id.line_level);
        selectAllButton = (Button) findViewById(R.id.btn_select_all);
        selectOkButton = (Button) findViewById(R.id.btn_select_ok);
        selectNoneButton = (Button) findViewById(R.id.btn_select_null);
        selectTopButton = (Button) findViewById(R.id.btn_select_top);
        allButton = (Button) findViewById(R.id.btn_all);
        zcButton = (Button) findViewById(R.id.btn_zc);
        jcButton = (Button) findViewById(R.id.btn_jc);
        dcButton = (Button) findViewById(R.id.btn_dc);
        topButton = (Button) findViewById(R.id.btn_top);
        allLqButton = (Button) findViewById(R.id.btn_all_lq);
        topLqButton = (Button) findViewById(R.id.btn_top_lq);
        jcLqButton = (Button) findViewById(R.id.btn_jc_lq);
        nbaLqButton = (Button) findViewById(R.id.btn_nba_lq);
        finishOddsButton = (Button) findViewById(R.id.btn_finish_odds);
        goingOddsButton = (Button) findViewById(R.id.btn_going_odds);
        unstartOddsButton = (Button) findViewById(R.id.btn_unstart_odds);
        allOddsButton = (Button) findViewById(R.id.btn_all_odds);
        leagueTable = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        leagueTable.setStretchAllColumns(true);

        hiddenCountText = (TextView) findViewById(R.id.tv_hidden_count);
        titleText2 = (TextView) findViewById(R.id.tv_title);
        hiddenText = (TextView) findViewById(R.id.tv_hidden);
    }

    protected void buildLeagueButtons() {
        leagueTable.removeAllViews();
        hiddenTotal = 0;
        int leagueCount = leagues.size();
        // Two columns when the display mode is 3, otherwise four.
        int columnCount = com.braviro.livescorelibrary.AppConfig.getDisplayMode() == 3 ? 2 : 4;
        // The row count is the league count divided by the column count, rounded up: 10 leagues
        // over 4 columns gives 3 rows and 12 slots.
        int rowCount = leagueCount % columnCount == 0 ? leagueCount / columnCount : (leagueCount / columnCount + 1);
        leagueButtons = new Button[rowCount * columnCount];
        int current = 0;
        for (int row = 0; row < rowCount; row++) {
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams param = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
            // A width of 1 with weight 1 lets the weights, not the text, share out the row width,
            // so every column is equally wide.
            param.width = 1;
            param.setMargins(AppUtils.dpToPx(this, 5f), AppUtils.dpToPx(this, 4f), AppUtils.dpToPx(this, 5f), AppUtils.dpToPx(this, 4f));
            leagueTable.setLayoutParams(param);
            for (int col = 0; col < columnCount; col++) {
                current = row * columnCount + col;
                leagueButtons[current] = new Button(this);
                // Slots past the last league, such as slots 10 and 11 in the example above, get
                // invisible buttons styled like the rest, so the last row keeps the same column
                // widths.
                if (current >= leagueCount) {
                    leagueButtons[current].setLayoutParams(param);
                    AppUtils.setBackgroundByMode(leagueButtons[current], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
                    leagueButtons[current].setTextSize(12);
                    leagueButtons[current].setHeight(AppUtils.dpToPx(this, 32f));
                    tableRow.addView(leagueButtons[current]);
                    leagueButtons[current].setVisibility(View.INVISIBLE);
                    continue;
                }
                League league = leagues.get(current);
                String text = league.getName();
                // With language index 1 and alternative names enabled, the league's slug is shown
                // in place of its name.
                if (MainApplication.languageIndex == 1 && ThemeUtils.isAltNameEnabled()) {
                    text = league.getSlug();
                }
                leagueButtons[current].setText(text);
                leagueButtons[current].setLayoutParams(param);
                leagueButtons[current].setSingleLine(true);
                leagueButtons[current].setTextSize(13);

                AppUtils.setTextColorByMode(leagueButtons[current], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                AppUtils.setBackgroundByMode(leagueButtons[current], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
                leagueButtons[current].setPadding(0, 0, 0, 0);
                leagueButtons[current].setHeight(AppUtils.dpToPx(this, 32f));
                leagueButtons[current].setTag(league);
                leagueButtons[current].setOnClickListener(itemClickListener);
                // 刷新选中状态，并统计隐藏数量
                if (selectedLeagues.contains(league.getLeagueId())) {
                    leagueButtons[current].setSelected(true);
                } else {
                    // For example, leagues with 5 and 3 matches where only the first is selected
                    // give a hidden total of 3.
                    hiddenTotal += league.getCount();
                }
                tableRow.addView(leagueButtons[current]);
            }
            leagueTable.addView(tableRow);
        }
        setHiddenCount(hiddenTotal);
    }

    void setHiddenCount(int total) {
        // The label shows the hidden count, clamped at 0; for example, 50 matches with 12 hidden
        // shows 12.
        int number = total > 0 ? total : 0;
        // The field keeps the raw total, so a negative value stays negative here while the label
        // shows 0.
        hiddenTotal = total;
        hiddenCountText.setText("" + number);
    }

    private void showList() {
        loadingText.setText("");
        loadingText.setVisibility(View.GONE);
        leagueScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and shows the loading text; showList undoes both.
     */
    public void showLoading() {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getResString(R.string.tvLoading));

        leagueScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onResult(String status, String result) {
        if ("SUCCESS".equals(status)) {
            // Only the first block of the reply, split on "$$", is read; the limit of -1 keeps
            // trailing empty strings, so the field positions hold.
            String[] blocks = result.split("\\$\\$", -1);

            // Records are separated by "!" and the fields within a record by "^".
            String[] leaguesInfo = blocks[0].split("!", -1);
            for (String leagueInfo : leaguesInfo) {
                String[] infos = leagueInfo.split("\\^", -1);
                // The first three fields are passed to the constructor in the order 1, 0, 2; a
                // record with fewer than three fields is skipped.
                if (infos.length < 3) {
                    continue;
                }
                League l = new League(infos[1], infos[0], infos[2]);
                Zq_Match info = matchesById.get(l.getLeagueId());
                // A league is kept only when some match refers to its id, so leagues without
                // matches get no button; a league id repeated in the reply is added to the list
                // twice but kept once in the map.
                if (info != null) {
                    leagues.add(l);
                    leaguesById.put(l.getLeagueId(), l);
                }
            }
        }

        // Order matters: counts must exist before sumSelected adds them up and before initTitle
        // builds the buttons that read them.
        refreshSelection();
        sumSelected();
        initTitle();
    }

    protected void refreshSelection() {
        // 更新赛事比赛数
        League l;
        for (Zq_Match info : matches) {
            l = leaguesById.get(info.getLeagueId());
            if (l != null) {
                l.incrementCount();
            }
        }
    }

    /**
     * Adds the match count of each league flagged top to selectedTotal; it must follow
     * refreshSelection so that the counts are filled.
     */
    protected void sumSelected() {
        // 提取已选中的赛事
        for (League l : leagues) {
            if (l.top) {
                selectedTotal += l.getCount();
            }
        }
    }
}
