/*
 * Shows a grid of league buttons the user can toggle, then hands the chosen league ids back to the
 * calling screen. onCreate looks up the views, reads the intent extras and the application's
 * league store, builds the grid and wires the buttons. That order matters because each step uses
 * fields set by the step before it. The choice lives in selectedLeagueIds, and the hidden-match
 * count on screen is recomputed from it when the grid is rebuilt and by select-all and
 * select-none. Reloads go through one of three providers, whose callbacks replace the league list,
 * select every league and rebuild the grid.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.MatchCategory;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.data.MatchDataManager;
import com.garvavio.mobile.score.data.MatchDataManager2;
import com.garvavio.mobile.score.data.MatchListLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchSelection;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.MatchStore2;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.listener.LoadCallback;
import com.garvavio.mobile.score.callback.OddsCallback;
import com.garvavio.mobile.score.model.League;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛选择活动类
 */

public class SelectLeagueActivity extends BaseActivity implements ListCallback, LoadCallback, MatchDataManager2.ResultListener, OddsCallback {
    public static final int REQUEST_CODE_SELECT = 55;
    public static final int REQUEST_CODE_SELECT_ODDS = 66;
    public static final int REQUEST_CODE_SELECT_SEARCH = 77;
    
    /**
     * Extra keys shared with the calling screen. LEAGUE_FROM_KEY and LEAGUE_SCORE_TYPE_KEY are
     * read in onScrollBottom. SELECTED_LEAGUE_KEY is read as league keys and written back as
     * league ids. STATUS_ODDS_KEY is read only when present and is always written back on confirm.
     */
    public static final String LEAGUE_FROM_KEY = "KEY_LEAGUE_FROM";
    public static final String SELECTED_LEAGUE_KEY = "KEY_SELECTED_LEAGUE";
    public static final String LEAGUE_SCORE_TYPE_KEY = "KEY_LEAGUE_SCORE_TYPE";
    public static final String STATUS_ODDS_KEY = "KEY_STATUS_ODDS";
    /**
     * Result code passed to setResult on confirm; it is this custom value, so a caller that checks
     * for Activity.RESULT_OK will not match it.
     */
    public static final int RESULT_OK_CODE = 2013;

    /**
     * 标题文本
     */
    public TextView titleText;

    public int defaultPageSize = 10;

    /**
     * 联赛按钮数组
     */
    public Button[] leagueButtons;

    /**
     * 全选按钮
     */
    public Button selectAllButton;

    /**
     * 全不选按钮
     */
    public Button selectNoneButton;

    /**
     * 选Top按钮
     */
    public Button selectTopButton;
    
    /**
     * 确定按钮
     */
    public Button okButton;

    /**
     * ALLIndex：全部
     */
    Button allButton;

    /**
     * ZuQiuIndex：足彩
     */
    Button zucaiButton;

    /**
     * JingCaiIndex：竞猜
     */
    Button jingcaiButton;

    /**
     * DanChiIndex：单场
     */
    Button danchangButton;

    /**
     * TopIndex
     */
    Button topButton;

    /**
     * allBallButton：全部
     */
    Button allBasketballButton;

    /**
     * topBallButton
     */
    Button topBasketballButton;

    /**
     * Basketball league-type button, highlighted when currentLeagueType equals the code of
     * MatchCategory.JINGCAI.
     */
    Button jingcaiBasketballButton;

    /**
     * NBAIndex：NBA
     */
    Button nbaButton;

    /**
     * 比赛状态，全部按钮
     */
    Button allOddsButton;
    /**
     * Status button, highlighted when oddsStatus equals the code of MatchStatusFilter.ONGOING.
     */
    Button ongoingOddsButton;
    /**
     * 完场
     */
    Button finishOddsButton;
    /**
     * 未开赛
     */
    Button unstartOddsButton;
    

    /**
     * The football type row, the basketball type row, their enclosing level row and the
     * match-status row; onScrollBottom chooses which are visible from the client type, the league
     * type and oddsStatus.
     */
    public LinearLayout zqLevelLayout;
    public LinearLayout lqLevelLayout;
    public LinearLayout levelLayout;
    public LinearLayout statusOddsLayout;

    /**
     * Loaders, plus the stores taken from them in onScrollBottom. onResult(String) reads its new
     * league set from leagueProvider, onOddsLoaded from oddsLeagueProvider and onResult(int,
     * String) from searchProvider.
     */
    public MatchListLoader leagueProvider;
    public MatchListManager scoreFilter;
    public MatchSelection searchDataSource;
    public MatchStore2 oddsDataSource;
    public OddsCache oddsTypeSelector;
    public MatchListManager oddsFilter;
    public OddsLoader oddsLeagueProvider;

    public MatchDataManager2 searchProvider;
    
    /**
     * 联赛集合
     */
    public List<League> leagueList;
    /**
     * The store that leagueList came from; the application supplies it by leagueFrom, and each
     * successful load callback replaces it together with leagueList.
     */
    MatchStore leagueSet;
    /**
     * Taken from the application; confirmSelection uses it only when leagueFrom is 7.
     */
    MatchDataManager scoreListener;

    ScrollView contentScrollView;

    /**
     * The grid the league buttons are built into; its columns are stretched so the cells share the
     * width.
     */
    public TableLayout leagueTable;

    /**
     * 加载提示
     */
    public TextView loadingText;

    public TextView hiddenText;

    /**
     * 隐藏场次计数
     */
    public TextView hiddenCountText;
    
    /**
     * 当前的联赛类型
     */
    public int currentLeagueType = 1;
    /**
     * 初始的联赛类型
     */
    public int initialLeagueType = 1;
    
    /**
     * 联赛来自哪个界面
     */
    public int leagueFrom = 0;
    /**
     * -1 means no status filter; it changes only when the intent carries STATUS_ODDS_KEY, and it
     * decides whether the status buttons or the league-type buttons are used.
     */
    public int oddsStatus = -1;
    /**
     * 用于存放上次选择的联赛ｉｄ
     */
    public ArrayList<String> selectedLeagueKeys = new ArrayList<String>();
    /**
     * League ids currently chosen; onScrollBottom fills it from the incoming keys, and
     * confirmSelection returns it.
     */
    public ArrayList<String> selectedLeagueIds = new ArrayList<String>();
    /**
     * 总场次
     */
    public int totalLeagueCount = 0;
    /**
     * 用于计算隐藏场次的场次数
     */
    public int selectedLeagueCount = 0;
    /**
     * 重点联赛比赛的场次总和
     */
    public int checkedLeagueCount = 0;

    /**
     * Odds request parameters read from the intent; the date and company id go to
     * oddsLeagueProvider, and oddsType picks the odds company when leagueFrom is 2.
     */
    String oddsIndexDate = "";
    String oddsIndexCompanyId = "";
    int oddsType = 0;
    /**
     * Becomes nonzero when selectAll runs; confirmSelection then saves it under a setting key
     * chosen by leagueFrom 4, 5 or 6.
     */
    int levelChanged = 0;
    /**
     * One listener object per button role, each built with this activity; every grid button shares
     * leagueClickListener.
     */
    View.OnClickListener leagueClickListener = new LeagueItemClickListener(this);
    View.OnClickListener okClickListener = new LeagueRefreshListener(this);
    View.OnClickListener selectAllListener = new LeagueReloadListener(this);
    View.OnClickListener selectNoneListener = new LeagueUpdateListener(this);
    View.OnClickListener selectTopListener = new LeagueSelectAllListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建联赛选择页面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The requestWindowFeature call above must run before setContentView, because Android
        // rejects window features once content is set.
        setContentView(R.layout.select_league);
        // Views are looked up first because onScrollBottom sets their visibility and selection;
        // the data is read next, so the grid can be built from leagueList and selectedLeagueIds.
        isMenuShowing();
        onScrollBottom();
        rebuildLeagueButtons();
        showContent();

        okButton.setOnClickListener(okClickListener);
        selectAllButton.setOnClickListener(selectAllListener);
        selectNoneButton.setOnClickListener(selectNoneListener);
        selectTopButton.setOnClickListener(selectTopListener);


        if (leagueFrom == 4
                || leagueFrom == 5
                || leagueFrom == 6) {
            selectTopButton.setText(getStringById(R.string.btnSelectTop));
        } else {
            selectTopButton.setText(getStringById(R.string.btnSelectTop));
        }

        // Only the football client (type 1) shows the select-top button; every other client hides
        // it with INVISIBLE, which keeps its space in the layout.
        if (ScoreApplication.clientType == 1) {
            //足球
            if ((leagueFrom == 1 && currentLeagueType == MatchType.ALL.getCode())
                    || (leagueFrom == 2 && currentLeagueType == MatchType.ALL.getCode())
                    || leagueFrom == 4
                    || leagueFrom == 5
                    || leagueFrom == 6
                    || leagueFrom == 8) {
                selectTopButton.setVisibility(View.VISIBLE);
            } else {
                selectTopButton.setVisibility(View.VISIBLE);
            }
        } else {
            selectTopButton.setVisibility(View.INVISIBLE);
        }

        // For leagueFrom 8 the zucai, jingcai and danchang buttons are removed with GONE, so the
        // remaining buttons in that row close up.
        if (leagueFrom == 8) {
            zucaiButton.setVisibility(View.GONE);
            jingcaiButton.setVisibility(View.GONE);
            danchangButton.setVisibility(View.GONE);
        }

        // Football type buttons, then basketball type buttons, then match-status buttons, each
        // given its own listener built with this activity.
        allButton.setOnClickListener(new LeagueTypeAllListener(this));
        zucaiButton.setOnClickListener(new LeagueTypeZucaiListener(this));
        jingcaiButton.setOnClickListener(new LeagueTypeJingcaiListener(this));
        danchangButton.setOnClickListener(new LeagueTypeDanchangeListener(this));
        topButton.setOnClickListener(new LeagueTypeFirstListener(this));

        allBasketballButton.setOnClickListener(new LeagueScopeAllListener(this));
        topBasketballButton.setOnClickListener(new LeagueScopeFirstListener(this));
        jingcaiBasketballButton.setOnClickListener(new LeagueScopeJingcaiListener(this));
        nbaButton.setOnClickListener(new LeagueScopeNbaListener(this));

        allOddsButton.setOnClickListener(new LeagueStatusAllListener(this));
        finishOddsButton.setOnClickListener(new LeagueStatusFinishListener(this));
        ongoingOddsButton.setOnClickListener(new LeagueStatusOngoingListener(this));
        unstartOddsButton.setOnClickListener(new LeagueStatusNotStartedListener(this));
    }

    /**
     * 加载联赛信息
     */
    void loadLeagues(final boolean day) {
        // Hides the grid behind the loading text first. The answer comes back through
        // onResult(String), which reads leagueProvider's normal list; this activity is passed as
        // both callbacks.
        showLoading();
        leagueProvider.loadListMatches(this, this, day, true);
    }

    void loadSearchLeagues() {
        // The answer is handled by onResult(int, String) when its flag is 11, which parses the
        // returned text through searchProvider.
        showLoading();
        searchProvider.loadMatches(this, true);
    }

    void loadOddsLeagues(final boolean day) {
        showLoading();
        // Football calls loadOdds and basketball calls loadOddsSync, with the date and company id
        // in a different argument order. For any other client type nothing is requested and the
        // loading text stays up. Results arrive in onOddsLoaded.
        if (ScoreApplication.clientType == 1) {
            oddsLeagueProvider.loadOdds(this, oddsIndexDate, oddsIndexCompanyId, false, day);
        } else if (ScoreApplication.clientType == 2) {
            oddsLeagueProvider.loadOddsSync(this, oddsIndexDate, false, oddsIndexCompanyId, day);
        }
    }

    @Override
    public void registerActionReceiver() {
        if (leagueFrom == 4
                || leagueFrom == 5
                || leagueFrom == 6) {
            selectTopButton.setText(getStringById(R.string.btnSelectTop));
        } else {
            selectTopButton.setText(getStringById(R.string.btnSelectTop));
        }

        // Sets the title and button labels from their string resources; the football top button
        // and the select-top action share one string.
        titleText.setText(getStringById(R.string.tvTitleSelectLeague));
        topButton.setText(getStringById(R.string.btnSelectTop));
        zucaiButton.setText(getStringById(R.string.score_type_zucai));
        jingcaiButton.setText(getStringById(R.string.score_type_jingcai));
        danchangButton.setText(getStringById(R.string.score_type_danchang));
        topBasketballButton.setText(getStringById(R.string.score_type_first));
        jingcaiBasketballButton.setText(getStringById(R.string.score_type_jingcai));

        selectAllButton.setText(getStringById(R.string.btnSelectAll));

        selectNoneButton.setText(getStringById(R.string.btnSelectNothing));
        okButton.setText(getStringById(R.string.ok));

    }

    /**
     * 根据显示联赛信息重建显示列表
     */
    private void rebuildLeagueButtons() {
        // The whole grid is rebuilt. selectedLeagueCount restarts at zero because it is summed
        // again below from the leagues that are not selected.
        leagueTable.removeAllViews();//所有联赛
        selectedLeagueCount = 0;
        int nLeagueCount = leagueList.size();
        // Two columns when appMode is 3, four otherwise.
        int nColumnCount;
        //列数
        if(appMode == 3){
            nColumnCount = 2;
        }else{
            nColumnCount = 4;
        }

        int nRowCount;//行数
        // The row count is leagues divided by columns, rounded up. Example: 10 leagues in 4
        // columns give 10 / 4 + 1 = 3 rows and 12 buttons. An empty list gives zero rows, an empty
        // button array and a hidden count of 0.
        if(nLeagueCount % nColumnCount == 0){
            nRowCount = nLeagueCount/nColumnCount;
        }else{
            nRowCount = nLeagueCount/nColumnCount + 1;
        }

        leagueButtons = new Button[nRowCount * nColumnCount];
        for (int i = 0; i < nRowCount; i++) { // i行
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams paraOuter = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            // Weight 1 with a nominal width of 1 gives every cell an equal share of the row,
            // whatever its text length.
            paraOuter.width = 1;
            paraOuter.setMargins(AppUtils.dpToPx(this, 5.0f), AppUtils.dpToPx(this, 4.0f), AppUtils.dpToPx(this, 5.0f), AppUtils.dpToPx(this, 4.0f));
            leagueTable.setLayoutParams(paraOuter);

            for (int j = 0; j < nColumnCount; j++) { // j列
                int index = i * nColumnCount + j;
                leagueButtons[index] = new Button(this);

                // Cells past the last league, such as indexes 10 and 11 in the 3-row example, get
                // an INVISIBLE button that still takes up space, so the last row keeps the same
                // column widths.
                if(index>= nLeagueCount){//不够的按钮
                    leagueButtons[index].setLayoutParams(paraOuter);

                    AppUtils.setBackgroundByMode(leagueButtons[index],
                            R.drawable.selector_bg_select_league,
                            R.drawable.selector_bg_button_skin_yj);

                    leagueButtons[index].setText(null);
                    leagueButtons[index].setTextSize(12);
                    leagueButtons[index].setHeight(AppUtils.dpToPx(this, 32.0f));
                    tableRow.addView(leagueButtons[index]);
                    leagueButtons[index].setVisibility(View.INVISIBLE);
                    continue;
                }

                League tempLeague = leagueList.get(index);
                String leagueName = tempLeague.getName();
                // Client type 3 shows the league's slug instead of its name when ThemeUtils asks
                // for it.
                if (ScoreApplication.clientType == 3 && ThemeUtils.useSlugName()) {
                    leagueName = tempLeague.getSlug();
                }
                leagueButtons[index].setText(leagueName);
                leagueButtons[index].setLayoutParams(paraOuter);
                leagueButtons[index].setSingleLine(true); //不允许换行
                leagueButtons[index].setTextSize(12);

                AppUtils.setTextColorByMode(leagueButtons[index],
                        R.drawable.selector_color_select_league,
                        R.drawable.selector_color_select_league_skin_yj);

                AppUtils.setBackgroundByMode(leagueButtons[index],
                        R.drawable.selector_bg_select_league,
                        R.drawable.selector_bg_button_skin_yj);

                leagueButtons[index].setPadding(0, 0, 0, 0);//每个按钮都有自带的padding，此处设为0
                leagueButtons[index].setGravity(Gravity.CENTER);
                leagueButtons[index].setHeight(AppUtils.dpToPx(this, 32.0f));
                // The League is stored as the tag; all grid buttons share leagueClickListener, so
                // the tag is the only link from a button to its league.
                leagueButtons[index].setTag(tempLeague);
                leagueButtons[index].setOnClickListener(leagueClickListener);
                // A preselected league is highlighted. Every other league adds its match count, so
                // selectedLeagueCount ends as the number of matches that would be hidden.
                if(selectedLeagueIds.contains(tempLeague.getLeagueId())){
                    leagueButtons[index].setSelected(true);
                }else{
                    selectedLeagueCount += tempLeague.getCount();
                }
                tableRow.addView(leagueButtons[index]);
            }
            leagueTable.addView(tableRow);
        }//联赛button排布
        // With a total of 50 and a sum of 20 from the unselected leagues, onCode shows 20 hidden.
        onCode(selectedLeagueCount);
    }


    /**
     * 获取各个控件
     */
    public void isMenuShowing() {
        // Only looks up views. It must run before onScrollBottom and rebuildLeagueButtons, which
        // use these fields.
        contentScrollView = (ScrollView) findViewById(R.id.league_scrollview);

        loadingText = (TextView) findViewById(R.id.tv_loading);

        zqLevelLayout = (LinearLayout) findViewById(R.id.line_leageuLevel_zq);
        lqLevelLayout = (LinearLayout) findViewById(R.id.line_leageuLevel_lq);
        statusOddsLayout = (LinearLayout)findViewById(R.id.line_status_odds);
        levelLayout = (LinearLayout) findViewById(R.id.line_level);

        selectAllButton = (Button) findViewById(R.id.btn_select_all);
        okButton = (Button)findViewById(R.id.btn_select_ok);
        selectNoneButton = (Button) findViewById(R.id.btn_select_null);
        selectTopButton = (Button) findViewById(R.id.btn_select_top);

        allButton = (Button) findViewById(R.id.btn_all);
        zucaiButton = (Button) findViewById(R.id.btn_zc);
        jingcaiButton = (Button) findViewById(R.id.btn_jc);
        danchangButton = (Button) findViewById(R.id.btn_dc);
        topButton = (Button) findViewById(R.id.btn_top);

        allBasketballButton = (Button) findViewById(R.id.btn_all_lq);
        topBasketballButton = (Button) findViewById(R.id.btn_top_lq);
        jingcaiBasketballButton = (Button) findViewById(R.id.btn_jc_lq);
        nbaButton = (Button) findViewById(R.id.btn_nba_lq);

        finishOddsButton = (Button) findViewById(R.id.btn_finish_odds);
        ongoingOddsButton = (Button) findViewById(R.id.btn_going_odds);
        unstartOddsButton = (Button) findViewById(R.id.btn_unstart_odds);
        allOddsButton = (Button) findViewById(R.id.btn_all_odds);

        leagueTable = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        // Stretching all columns lets the equal-weight cells fill the table width.
        leagueTable.setStretchAllColumns(true);

        hiddenCountText = (TextView) findViewById(R.id.tv_hidden_count);
        titleText = (TextView) findViewById(R.id.tv_title);

        hiddenText = (TextView)findViewById(R.id.tv_hidden);
    }

    /**
     * 初始化数据
     */
    public void onScrollBottom() {
        // The providers are created here, and the stores the other methods use are taken from them
        // once.
        leagueProvider = new MatchListLoader();
        scoreFilter = leagueProvider.getStore();
        oddsLeagueProvider = new OddsLoader();
        oddsDataSource = oddsLeagueProvider.getMatchData();
        oddsTypeSelector = oddsLeagueProvider.getCompanyData();

        searchProvider = new MatchDataManager2();
        searchDataSource = searchProvider.getSelection();

        // The extras must be present: if the intent has none, bundle is null and the getInt below
        // throws a NullPointerException.
        Bundle bundle = getIntent().getExtras();

        // 注册页面的来源界面
        leagueFrom = bundle.getInt(LEAGUE_FROM_KEY);
        
        ScoreApplication application = (ScoreApplication)getApplication();
        scoreListener = application.getAccountStore();
        // The league set comes from the application store, keyed by the source screen, so the grid
        // starts from data the caller already holds.
        leagueSet = application.getDataByType(leagueFrom);
        leagueList = leagueSet.getMatchList();
        LogUtil.e("leagueList size: "+leagueList.size());
        oddsFilter = application.getListStore().getStore();
        // Totals are computed from the full list before any selection is known.
        countLeagues(leagueList);

        // 被选中的联赛
        selectedLeagueKeys = bundle.getStringArrayList(SELECTED_LEAGUE_KEY);
        
        selectedLeagueIds.clear();
        // Incoming entries are keys, which leagueSet resolves to league ids; a key with no
        // matching league is dropped. If the extra is missing, this whole block is skipped. League
        // type then stays 1, oddsStatus stays -1, the odds parameters stay empty and the layouts
        // stay as inflated.
        if(selectedLeagueKeys != null){
	        for(int i = 0;i < selectedLeagueKeys.size();i++){
	            League league = leagueSet.getMatch(selectedLeagueKeys.get(i));
	            if(league != null){
	                selectedLeagueIds.add(league.getLeagueId());
	            }
	        }

	        // 显示联赛的类型
	        initialLeagueType = bundle.getInt(LEAGUE_SCORE_TYPE_KEY);
	        // The current and initial types start equal; confirmSelection compares them to decide
	        // whether the handicap selection is cleared or reset.
	        currentLeagueType = initialLeagueType;
	        if(bundle.containsKey(STATUS_ODDS_KEY)){
	            oddsStatus = bundle.getInt(STATUS_ODDS_KEY);
	        }

	        // Football shows its type row for a non-negative league type when no status filter is
	        // set; otherwise it shows the status row. Basketball shows its type row for a
	        // non-negative type. Example: football with type -1 and oddsStatus 2 leaves the type
	        // row as inflated and shows the status row.
	        if (ScoreApplication.clientType == 1) {//足球控件显示
	        	if(oddsStatus == -1){
	                zqLevelLayout.setVisibility(currentLeagueType >= 0 ? View.VISIBLE : View.GONE);
	                statusOddsLayout.setVisibility(View.GONE);
	            }else{
	                statusOddsLayout.setVisibility(View.VISIBLE);
	            }
	        } else if (ScoreApplication.clientType == 2) {//篮球控件
	            lqLevelLayout.setVisibility(currentLeagueType >= 0 ? View.VISIBLE : View.GONE);
	        }

	        // The enclosing row hides when both the type and the status are negative, for client
	        // types 3 and up, and for leagueFrom 7. With type -1 and oddsStatus 2 it stays
	        // visible, because only one of the two is negative.
	        if ((currentLeagueType < 0 && oddsStatus < 0) || ScoreApplication.clientType >= 3 || leagueFrom == 7) {
	            levelLayout.setVisibility(View.GONE);
	        } else {
	            levelLayout.setVisibility(View.VISIBLE);
	        }
	        updateSelectionState();
	        
	        // A missing date or company id comes back from getString as null, and a missing
	        // OddsType comes back from getInt as 0.
	        oddsIndexDate = bundle.getString("OddsIndexDate");
	        
	        oddsIndexCompanyId = bundle.getString("OddsIndexCompanyId");

	        oddsType = bundle.getInt("OddsType");

	        titleText.setVisibility(View.VISIBLE);

	        // Only the odds source (leagueFrom 2) selects the odds company that matches oddsType.
	        if(leagueFrom == 2){
	            oddsTypeSelector.select(oddsTypeSelector.findByType(oddsType));
	        }
        }
    }

    /**
     * Highlights the one button whose code matches the current status or league type; if none
     * matches, the whole row is left unhighlighted. Football uses the status buttons whenever a
     * status is set and the type buttons otherwise. Clients other than 1 and 2 change nothing.
     */
    public void updateSelectionState() {
        if (ScoreApplication.clientType == 1) {
        	if(oddsStatus != -1){
        		allOddsButton.setSelected(oddsStatus == MatchStatusFilter.ALL.getCode() ? true : false);
        		finishOddsButton.setSelected(oddsStatus == MatchStatusFilter.FINISH.getCode() ? true : false);
        		unstartOddsButton.setSelected(oddsStatus == MatchStatusFilter.NOT_STARTED.getCode() ? true : false);
        		ongoingOddsButton.setSelected(oddsStatus == MatchStatusFilter.ONGOING.getCode() ? true : false);
        	}else{
        		allButton.setSelected(currentLeagueType == MatchType.ALL.getCode() ? true: false);

        		zucaiButton.setSelected(currentLeagueType == MatchType.ZUCAI.getCode() ? true:false);
        		jingcaiButton.setSelected(currentLeagueType == MatchType.JINGCAI.getCode() ? true:false);
        		danchangButton.setSelected(currentLeagueType == MatchType.DANCHANGE.getCode()? true:false);
        		topButton.setSelected(currentLeagueType == MatchType.FIRST.getCode() ? true:false);
        	}
        } else if (ScoreApplication.clientType == 2) {
            allBasketballButton.setSelected(currentLeagueType == MatchCategory.ALL.getCode() ? true: false);
            topBasketballButton.setSelected(currentLeagueType == MatchCategory.FIRST.getCode() ? true:false);
            jingcaiBasketballButton.setSelected(currentLeagueType == MatchCategory.JINGCAI.getCode() ? true:false);
            nbaButton.setSelected(currentLeagueType == MatchCategory.NBA.getCode() ? true:false);
        }

    }

    /**
     * 计算联赛总场次
     */
    public void countLeagues(List<League> tempLeagueList) {
        // Both totals restart at zero and are summed over the list, with top leagues also counting
        // toward checkedLeagueCount. Example: counts 5 (top), 3 and 2 (top) give a total of 10 and
        // a checked count of 7. deselectAll shows totalLeagueCount as the hidden count.
        totalLeagueCount = 0;
        checkedLeagueCount = 0;

        int count = tempLeagueList.size();
        for(int index = 0; index < count; index++) {
            int leagueCount = tempLeagueList.get(index).count;

            totalLeagueCount += leagueCount;
            if(tempLeagueList.get(index).top){
                checkedLeagueCount += leagueCount;// 重点联赛
            }
        }
    }

    /**
     * 更新隐藏场次数
     */
    protected void onCode(int totalShownScore) {
        // The hidden count never goes below zero. With -10 passed in, it shows 0 rather than
        // -10.
        int hiddenScore = 0;
        if (totalShownScore > 0) {
            hiddenScore = totalShownScore;
        }
        // selectedLeagueCount keeps the raw argument, even a negative one; only the displayed
        // value is clamped.
        selectedLeagueCount = totalShownScore;
        // The number is turned into text by concatenation, because setText with an int would be
        // taken as a resource id.
        hiddenCountText.setText("" + hiddenScore);
    }

    /** The OK button: hands the selection back (the bigdata picker picks by tab first). */
    protected void onLoadStart() {
        confirmSelection();
    }

    /**
     * 执行联赛确定操作
     */
    protected void confirmSelection() {
        // With nothing selected, a toast is shown and the screen stays open without setting a
        // result.
        if(selectedLeagueIds == null || selectedLeagueIds.size()==0){
            ToastUtil.show(ScoreApplication.getAppContext(), "至少要选择一个赛事");
            return;
        }
        
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        
        // The ids go back under the same key the caller used for its keys, along with the current
        // type and oddsStatus, which is -1 when no status filter was set.
        bundle.putStringArrayList(SELECTED_LEAGUE_KEY, selectedLeagueIds);
        bundle.putInt(LEAGUE_SCORE_TYPE_KEY, currentLeagueType);
        bundle.putInt(STATUS_ODDS_KEY, oddsStatus);
        data.putExtras(bundle);
        // For the score source, a changed league type clears the handicap selection and an
        // unchanged one resets it. For leagueFrom 7, collectPankouTypes is called on
        // scoreListener.
        if (leagueFrom == 1) {
            if (currentLeagueType != initialLeagueType) {
                scoreFilter.clearSelectedHandicaps();
            } else {
                scoreFilter.resetSelectedHandicaps();
            }
        } else if (leagueFrom == 7) {
            scoreListener.collectPankouTypes();
        }
        setResult(RESULT_OK_CODE, data);
        
        // levelChanged, which selectAll sets to 1, is saved for leagueFrom 4, 5 and 6, each under
        // its own key; other sources skip saving.
        if(levelChanged!=0){
            if(leagueFrom == 4){
                ScoreApplication.putIntSetting(null, "Key_Final_Level", levelChanged);
            }else if(leagueFrom == 5){
                ScoreApplication.putIntSetting(null, "key_Weekly_Level", levelChanged);
            }else if(leagueFrom == 6){
                ScoreApplication.putIntSetting(null, "key_Going_Level", levelChanged);
            }
        }
        finish();
    }

    /** The select-all button. */
    protected void onSelectionCleared() {
        selectAll();
    }

    /**
     * 全选
     */
    protected void selectAll() {
        // Marks every league button and appends every id. Button indexes match leagueList because
        // the grid cells are laid out in list order.
        for (int i = 0; i < leagueList.size(); i++) {
            leagueButtons[i].setSelected(true);
            
            League league = leagueList.get(i);
            selectedLeagueIds.add(league.getLeagueId());
        }
        // The count passed to onCode is 0, so the hidden text shows 0.
        selectedLeagueCount = 0;
        onCode(selectedLeagueCount);
        // This makes confirmSelection save the level setting for leagueFrom 4, 5 and 6.
        levelChanged = 1;
    }

    /** The select-none button. */
    protected void onSelectionReset() {
        deselectAll();
    }

    /**
     * 全不选
     */
    protected void deselectAll() {
        // Passing the full total to onCode makes the hidden text show the full total.
        for (int i = 0; i < leagueList.size(); i++) {
            leagueButtons[i].setSelected(false);
        }
        // With the list empty, confirmSelection refuses until at least one league is picked again.
        selectedLeagueIds.clear();
        onCode(totalLeagueCount);

    }

    private void showLoading(){
        // Swaps the grid for the loading text until a load callback calls showContent or
        // showNoData.
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getStringById(R.string.tvLoading));
        contentScrollView.setVisibility(View.GONE);
    }

    private void showNoData(){
        // Keeps the grid hidden and shows the no-data message in place of the loading text.
        loadingText.setText(getStringById(R.string.tvNoData));
        contentScrollView.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
    }

    private void showContent(){
        loadingText.setText("");
        loadingText.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        // Only the score source (1) and the odds source (2) can reload, both passing false as the
        // day argument; other sources leave the grid as it is.
        if (leagueFrom == 1) {
            loadLeagues(false);
        } else if (leagueFrom == 2) {
            loadOddsLeagues(false);
        }
    }

    @Override
    public void onLoadMessage(String eid) {

    }

    @Override
    public void onOddsLoaded(String flag, boolean showAll) {
        // A successful load replaces the whole league set and selects every league, so earlier
        // picks are lost and the rebuilt grid shows 0 hidden. Any other flag shows the no-data
        // text. A null flag throws, because equals is called on it.
        if(flag.equals("SUCCESS")){
            leagueSet = oddsLeagueProvider.getOddsData();
            leagueList = leagueSet.getMatchList();
            countLeagues(leagueList);
            selectedLeagueIds.clear();
            for(int i = 0; i < leagueList.size(); i++) {
                selectedLeagueIds.add(leagueList.get(i).getLeagueId());
            }
            rebuildLeagueButtons();
            showContent();
        }else{
            showNoData();
        }
    }

    @Override
    public void onResult(String flag) {
        // Same rebuild as onOddsLoaded, with the league set taken from leagueProvider's normal
        // list.
        if(flag.equals("SUCCESS")){
            leagueSet = leagueProvider.getNormalList();
            leagueList = leagueSet.getMatchList();

            countLeagues(leagueList);
            selectedLeagueIds.clear();
            for(int i = 0; i < leagueList.size(); i++) {
                selectedLeagueIds.add(leagueList.get(i).getLeagueId());
            }
            rebuildLeagueButtons();
            showContent();
        }else{
            showNoData();
        }
    }

    @Override
    public void onResult(int flag, String loadStatus) {
        // Only flag 11 is handled; any other flag leaves the loading text showing. An empty
        // payload counts as no data; otherwise searchProvider parses it and its company store
        // becomes the league set.
        if(flag == 11){
            if(!loadStatus.equals("")){
                searchProvider.parseMatches(loadStatus);
                leagueSet = searchProvider.getCompanyStore();
                leagueList = leagueSet.getMatchList();

                countLeagues(leagueList);
                selectedLeagueIds.clear();
                for(int i = 0; i < leagueList.size(); i++) {
                    selectedLeagueIds.add(leagueList.get(i).getLeagueId());
                }
                rebuildLeagueButtons();
                showContent();
            }else{
                showNoData();
            }
        }
    }
}
