/*
 * Runs a match detail screen: a header with team names, logos, score and status, and a row of tab
 * buttons whose data is fetched from the server and bound into a shared ListView or
 * ExpandableListView. loadTabData builds a URL from currentTabId and starts a request task whose
 * bid is that tab id, and replies come back through onRequestResult, which drops replies for a tab
 * no longer selected, stores the body in the GuessBetStyler cache and dispatches on the Tab_Type
 * string to a bind method. The bind methods split '!'-separated rows of '^'-separated fields (or
 * parse JSON), skip rows that are too short, and add title, header, data, summary and fallback
 * rows before building an adapter. On the events tab a Handler message with one fixed what-code
 * keeps a periodic refresh going between onResume and onPause. Guess, purchase, company and
 * odds-change actions from the adapters call back into this activity, which opens dialogs, sends
 * requests through RequestSender and patches the bound rows in place.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.StringUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.data.MatchListLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.net.SessionManager.SessionListener;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.KeyValue;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.NamePair;
import com.garvavio.mobile.score.model.ScoreRow2;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.bet.AnalysisItem;
import com.garvavio.mobile.score.model.bet.FlagSet;
import com.garvavio.mobile.score.model.bet.IntFlagSet;
import com.garvavio.mobile.score.model.bet.ListItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.garvavio.mobile.score.api.ProxyConfig;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.guess.LoginActivity;
import com.almerex.bigdata.adapter.AnalysisAdapter;
import com.almerex.bigdata.adapter.AnalysisRowAdapter;
import com.almerex.bigdata.adapter.FenxiAdapter;
import com.almerex.bigdata.adapter.GuessListAdapter;
import com.almerex.bigdata.adapter.LiveItemAdapter;
import com.almerex.bigdata.adapter.OddsChangeAdapter;
import com.almerex.bigdata.adapter.OupeiAdapter;
import com.almerex.bigdata.adapter.StatsExpandableAdapter;
import com.almerex.bigdata.adapter.TopUserAdapter;
import com.almerex.bigdata.adapter.YapeiCompanyAdapter;
import com.almerex.bigdata.model.AnalysisRow;
import com.almerex.bigdata.model.OddsChangeItem;
import com.almerex.bigdata.model.json.TechCount;
import com.almerex.bigdata.mvp.GuessBetStyler;
import com.almerex.bigdata.network.ApiUrls;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.CenteredTextImageSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * The activity itself implements the adapter, request and dialog callback interfaces, so each
 * adapter, task and dialog built here is handed this activity as its listener and all results
 * arrive in the methods below.
 */
public class Zq_FenXi extends BaseActivity implements AnalysisCallback, ResultCallback, GuessActionListener,
        DialogBuilder.ItemClickListener {
    /**
     * Two alternative headers inside the odds-change panel: onChangeViewLoaded shows this one for
     * type 3 and the other one for every other type.
     */
    LinearLayout oupeiOddsChangeLayout;
    LinearLayout otherOddsChangeLayout;
    /**
     * Shared list for the yapei, oupei, overunder and guess tabs; each bind method builds a new
     * adapter and sets it here instead of refilling the previous one.
     */
    ListView mainListView;
    /**
     * Company list beside the odds-change list; bindChangeList refills it from fenxiData options
     * and hides it when the change mode is 3.
     */
    ListView companyListView;
    ListView oddsChangeListView;
    /**
     * Shows per-user guess results from bindGuessResult; it is visible only while showGuessPanel
     * is true, and the back key hides it again.
     */
    ListView guessListView;
    TextView liveMessageText;
    TextView noZrText;
    TextView loadingText;
    TextView oddsCompanyText;
    TextView oddsChangeText;
    /**
     * State shared by every tab: the reply cache keyed by Tab_Type, the company options of the
     * last odds tab, the guess rows, the event item groups and the JQZJ data. It is created in
     * onCreate before any adapter or request uses it.
     */
    public GuessBetStyler fenxiData;
    YapeiCompanyAdapter companyAdapter;
    /**
     * Sends guess submissions from onGuessClick; the branch taken depends on the bid of the
     * clicked row.
     */
    public RequestSender betHelper;
    /**
     * Parses per-user guess results in bindGuessResult and keeps the parsed MatchDetail list that
     * the bid 2 reply branch of onRequestResult patches.
     */
    OddsParser guessHelper;
    GuessListAdapter guessListAdapter;
    LiveItemAdapter userListAdapter;
    TopUserAdapter topUserAdapter;
    /**
     * Each of these adapters stays null until its tab has been bound once, which is why
     * onSessionChanged null-checks every one of them.
     */
    AnalysisAdapter analysisAdapter;
    FenxiAdapter fenxiAdapter;
    StatsExpandableAdapter statsAdapter;
    AnalysisRowAdapter analysisRowAdapter;
    OupeiAdapter oupeiAdapter;
    /**
     * Match id from the intent; every URL is built from it, and the events tab loads nothing when
     * it is shorter than 3 characters.
     */
    public String mMatchId;
    String homeTeamName;
    String awayTeamName;
    ImageView vsImage;
    public String homeScore;
    public String awayScore;
    public String matchTime;
    boolean hasLive;
    /**
     * Status from the intent, 0 when the extra is missing; 0 makes the header show VS, opens on
     * the analysis tab and blocks video links in openUrl.
     */
    public int matchStatus;
    /**
     * Intent extra: 1 opens on the guess tab, any other value leaves the choice to the status rule
     * in onCreate.
     */
    int tabIndex;
    List<String> mFilterList;
    /**
     * Application-wide match list loader, fetched in onCreate, and below it the store it returns.
     */
    MatchListLoader scoreConfig;
    public MatchListManager appSettings;
    RoundedImageView homeImage;
    RoundedImageView awayImage;
    TextView homeNameText;
    TextView awayNameText;
    TextView homeLeagueText;
    TextView awayLeagueText;
    TextView scoreText;
    TextView matchTimeText;
    TextView statusText;
    Button filterButton;
    Button guessButton;
    Button eventButton;
    Button lineupButton;
    Button analysisButton;
    Button yapeiButton;
    Button oupeiButton;
    Button overunderButton;
    Button videoButton;
    ExpandableListView expandableListView;
    ScrollView zrScrollView;
    RelativeLayout videoLayout;
    LinearLayout contentLayout;
    LinearLayout zrHomeLayout;
    LinearLayout zrGuestLayout;
    LinearLayout oddsChangeLayout;
    int filterIndex = 0;
    /**
     * View id of the selected tab button. It is also passed as the bid of each tab request, so
     * onRequestResult can discard a Tab_ reply whose bid no longer matches the selected tab.
     */
    public int currentTabId = R.id.btnEvent;
    /**
     * Guess kind from the intent or the picker dialog; the values 1, 2 and 5 each select a guess
     * URL in loadTabData and a bind method in onRequestResult.
     */
    public int guessKind = 0;
    /**
     * Request code used to start the company picker and to recognise its result in
     * onActivityResult.
     */
    int selectCompanyRequestCode = 2013;
    /**
     * Set when the odds-change panel is shown; the back key closes that panel first and clears the
     * flag.
     */
    public boolean showOddsChangePanel = false;
    /**
     * Set when the guess result panel is shown; the back key closes it after the odds-change panel
     * and clears the flag.
     */
    public boolean showGuessPanel = false;
    /**
     * Base prepended to the image file names found at fields 8 and 9 of the base info string in
     * onBaseInfoLoaded.
     */
    String teamImagePrefix = "http://info.teamlogos.example/image/team/";
    /**
     * Position of the current guess kind in the picker: kinds 1, 2 and 5 map to 0, 1 and 2, and -1
     * means no kind was given.
     */
    public int guessIndex = -1;
    /**
     * Options for the guess kind picker, refilled by initGuessOptions.
     */
    public List<DropDownListItem> guessOptions = new ArrayList<>();
    /**
     * One listener for every tab button except guess; onItemClick also calls it directly with
     * guessButton to switch tabs after a guess kind is picked.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);
    /**
     * Handler that receives the events-tab refresh message; onPause, onResume, loadTabData and
     * startRefreshTimer all use the same what-code so at most one message is kept queued.
     */
    Handler refreshHandler = new FenXiHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fenxi_zq);
        // The loader comes from the application object, and its store is kept as appSettings for
        // the rest of the screen.
        this.scoreConfig = ((ScoreApplication) getApplication()).getListStore();
        this.appSettings = this.scoreConfig.getStore();
        Intent intent = getIntent();
        // A missing extra gives 0, which leaves guessIndex at -1 because none of the branches
        // below match.
        this.guessKind = intent.getIntExtra("guesskind", 0);
        // Maps the kind to the picker position: kind 1 gives 0, kind 2 gives 1, kind 5 gives 2;
        // onItemClick applies the inverse mapping.
        if (this.guessKind != 0) {
            if (this.guessKind == 1) {
                this.guessIndex = 0;
            } else if (this.guessKind == 2) {
                this.guessIndex = 1;
            } else if (this.guessKind == 5) {
                this.guessIndex = 2;
            }
        }
        this.tabIndex = intent.getIntExtra("tabindex", 0);
        this.mMatchId = intent.getStringExtra("matchid");
        this.homeTeamName = intent.getStringExtra("hometeam");
        this.awayTeamName = intent.getStringExtra("guestteam");
        this.homeScore = intent.getStringExtra("homescore");
        this.awayScore = intent.getStringExtra("guestscore");
        this.matchTime = intent.getStringExtra("matchtime");
        // A missing status extra reads as 0, the same as a match that has not started in the
        // header and tab rules.
        this.matchStatus = intent.getIntExtra("status", 0);
        this.hasLive = intent.getBooleanExtra("haslive", false);
        // The filter labels are built once per activity instance.
        this.mFilterList = buildFilterList();
        // findViews has to run before anything touches a view field; bindMatchHeader and the
        // initial tab selection below both use them.
        findViews();
        initGuessOptions();
        // fenxiData must exist before the company adapter that wraps it and before
        // bindMatchHeader, which calls fenxiData.loadBaseInfo.
        this.fenxiData = new GuessBetStyler();
        this.companyAdapter = new YapeiCompanyAdapter(this, this, this.fenxiData);
        this.companyListView.setAdapter(this.companyAdapter);
        this.betHelper = new RequestSender();
        this.guessHelper = new OddsParser();
        // Listeners are attached only after the helpers above exist, since a tab click can start a
        // request at once.
        bindClickListeners();
        bindMatchHeader();
        // Chooses the first tab: tabindex 1 opens on guess, otherwise status 0 opens on analysis
        // and any other status on events; for example tabindex 0 with status 3 opens on events.
        if (this.tabIndex == 1) {
            this.guessButton.setSelected(true);
            this.currentTabId = R.id.btnGuess;
        } else if (this.matchStatus == 0) {
            this.analysisButton.setSelected(true);
            this.currentTabId = R.id.btnAnalysis;
        } else {
            this.eventButton.setSelected(true);
            this.currentTabId = R.id.btnEvent;
        }
        // Loads the tab whose id was just stored in currentTabId.
        loadTabData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending refresh message so the events tab stops polling while the activity is
        // not in front.
        if (this.refreshHandler.hasMessages(1501061135)) {
            this.refreshHandler.removeMessages(1501061135);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts polling only on the events tab and only when no message is already queued, so
        // returning to the screen never leaves two timers running.
        if (this.currentTabId == R.id.btnEvent && !this.refreshHandler.hasMessages(1501061135)) {
            startRefreshTimer();
        }
    }

    private void initGuessOptions() {
        // Clearing first keeps the list at exactly two items if this runs again; the option ids
        // are the strings 1 and 2.
        this.guessOptions.clear();
        this.guessOptions.add(new DropDownListItem("1", "亚盘王"));
        this.guessOptions.add(new DropDownListItem("2", "滚盘王"));
    }

    private List<String> buildFilterList() {
        // Returns a new list of three fixed filter labels each time it is called.
        List<String> filters = new ArrayList<>();
        filters.add("全部盘口");
        filters.add("当前盘口");
        filters.add("我的投注");
        return filters;
    }

    private void bindMatchHeader() {
        this.homeNameText.setText(this.homeTeamName);
        this.awayNameText.setText(this.awayTeamName);
        // The match time string is reformatted to month-day hour:minute for the header.
        this.matchTimeText.setText(AppUtils.formatDate(this.matchTime, "MM-dd HH:mm"));
        // Status -1985 hides the status label entirely; any other status shows the text
        // Zq_Match.getStatusText gives for it.
        if (this.matchStatus == -1985) {
            this.statusText.setVisibility(View.GONE);
        } else {
            this.statusText.setVisibility(View.VISIBLE);
            this.statusText.setText(Zq_Match.getStatusText(this.matchStatus));
        }
        // Status 0 or an empty home score shows the plain text VS and leaves vsImage visible;
        // homeScore has to be non-null here for equals to run.
        if (this.matchStatus == 0 || this.homeScore.equals("")) {
            this.scoreText.setText("VS");
        } else {
            this.vsImage.setVisibility(View.GONE);
            // Builds home score, a full-width colon and away score, e.g. 2：1, so the first and
            // last characters can carry image spans.
            SpannableString sp = new SpannableString(this.homeScore + "：" + this.awayScore);
            Drawable drawable = getResources().getDrawable(R.drawable.shape_bg_score_fenxi);
            // The score background drawable is sized to a 32dp square before it is used in both
            // spans.
            drawable.setBounds(0, 0, AppUtils.dp2px(this, 32.0f), AppUtils.dp2px(this, 32.0f));
            // Spans the first character with flag 17 (Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // CenteredTextImageSpan is given the whole homeScore text, the background drawable,
            // the colour and a 25dp size.
            sp.setSpan(new CenteredTextImageSpan(drawable, this.homeScore, getResources().getColor(R.color.text_remarkable6), AppUtils.dp2px(this, 25.0f)), 0, 1, 17);
            int resColor = getResources().getColor(R.color.text_remarkable6);
            // The away span covers only the last character, with flag 34
            // (Spanned.SPAN_EXCLUSIVE_INCLUSIVE), and the same drawable, colour and size.
            sp.setSpan(new CenteredTextImageSpan(drawable, this.awayScore, resColor, AppUtils.dp2px(this, 25.0f)), sp.length() - 1, sp.length(), 34);
            this.scoreText.setText(sp);
        }
        // Starts the base info load with this activity as callback; onBaseInfoLoaded later reads
        // its result from fenxiData.getLastQuery to fetch the team images.
        this.fenxiData.loadBaseInfo(this, this.mMatchId);
    }

    private void showTeamPic(ImageView iv, String url) {
        boolean proxyDisabled = !ProxyConfig.isEnabled(this);
        // An empty URL leaves the view's current image in place.
        if (!StringUtils.isEmpty(url)) {
            AppUtils.loadImage(iv, url);
        }
    }

    @Override
    public void registerActionReceiver() {
        // Re-reads every tab label and panel caption from string resources, so the texts follow
        // whatever the resources resolve to when this runs.
        this.eventButton.setText(getStringById(R.string.Event));
        this.lineupButton.setText(getStringById(R.string.tech_count));
        this.analysisButton.setText(getStringById(R.string.Analysis));
        this.yapeiButton.setText(getStringById(R.string.Yapei));
        this.oupeiButton.setText(getStringById(R.string.Oupei));
        this.overunderButton.setText(getStringById(R.string.Overunder));
        this.oddsCompanyText.setText(getStringById(R.string.fenxi_oddscompany));
        this.oddsChangeText.setText(getStringById(R.string.fenxi_oddschange));
        this.noZrText.setText(getStringById(R.string.tvNoZr));
    }

    private void findViews() {
        this.homeImage = (RoundedImageView) findViewById(R.id.homeImage);
        this.awayImage = (RoundedImageView) findViewById(R.id.awayImage);
        this.homeNameText = (TextView) findViewById(R.id.homeName);
        this.awayNameText = (TextView) findViewById(R.id.awayName);
        this.homeLeagueText = (TextView) findViewById(R.id.homeLeague);
        this.awayLeagueText = (TextView) findViewById(R.id.awayLeague);
        this.vsImage = (ImageView) findViewById(R.id.vsImage);
        this.scoreText = (TextView) findViewById(R.id.score);
        this.matchTimeText = (TextView) findViewById(R.id.matchTime);
        this.statusText = (TextView) findViewById(R.id.status);
        this.guessButton = (Button) findViewById(R.id.btnGuess);
        // The guess tab button starts hidden; onCreate can still mark it selected when tabindex is
        // 1.
        this.guessButton.setVisibility(View.GONE);
        this.videoButton = (Button) findViewById(R.id.btnVideo);
        this.eventButton = (Button) findViewById(R.id.btnEvent);
        this.lineupButton = (Button) findViewById(R.id.btnLineup);
        this.analysisButton = (Button) findViewById(R.id.btnAnalysis);
        this.yapeiButton = (Button) findViewById(R.id.btnYapei);
        this.oupeiButton = (Button) findViewById(R.id.btnOupei);
        this.overunderButton = (Button) findViewById(R.id.btnOverunder);
        this.expandableListView = (ExpandableListView) findViewById(R.id.fenxi_zq_expandableListview);
        this.oddsChangeLayout = (LinearLayout) findViewById(R.id.fenxi_zq_line_odds_change);
        this.oupeiOddsChangeLayout = (LinearLayout) findViewById(R.id.line_odds_change_oupei);
        this.otherOddsChangeLayout = (LinearLayout) findViewById(R.id.line_odds_change_other);
        this.mainListView = (ListView) findViewById(R.id.fenxi_zq_listView);
        this.videoLayout = (RelativeLayout) findViewById(R.id.line_video);
        this.zrScrollView = (ScrollView) findViewById(R.id.fenxi_zq_zr);
        this.zrHomeLayout = (LinearLayout) findViewById(R.id.line_zr_home);
        this.zrGuestLayout = (LinearLayout) findViewById(R.id.line_zr_guest);
        this.noZrText = (TextView) findViewById(R.id.tv_nozr);
        this.companyListView = (ListView) findViewById(R.id.fenxi_zq_listView_company);
        this.oddsChangeListView = (ListView) findViewById(R.id.fenxi_zq_listView_change);
        this.guessListView = (ListView) findViewById(R.id.listView_guess);
        this.filterButton = (Button) findViewById(R.id.btn_guess_filter);
        this.loadingText = (TextView) findViewById(R.id.tv_fenxi_loading);
        this.oddsCompanyText = (TextView) findViewById(R.id.tv_fenxi_zq_odds_company);
        this.oddsChangeText = (TextView) findViewById(R.id.tv_fenxi_zq_odds_change);
        this.liveMessageText = (TextView) findViewById(R.id.tv_msg_live);
    }

    private void bindClickListeners() {
        // Every tab button except guess shares tabClickListener, so tab switching logic lives in
        // one place.
        this.videoButton.setOnClickListener(this.tabClickListener);
        this.eventButton.setOnClickListener(this.tabClickListener);
        this.lineupButton.setOnClickListener(this.tabClickListener);
        this.analysisButton.setOnClickListener(this.tabClickListener);
        this.yapeiButton.setOnClickListener(this.tabClickListener);
        this.oupeiButton.setOnClickListener(this.tabClickListener);
        this.overunderButton.setOnClickListener(this.tabClickListener);
        // The guess button gets its own listener instead of the shared tab listener.
        this.guessButton.setOnClickListener(new GuessClickListener(this));
    }

    public final void resetTabs() {
        // Shows the loading caption and clears the selected state of all eight tab buttons without
        // selecting any of them.
        this.loadingText.setVisibility(View.VISIBLE);
        this.loadingText.setText(getStringById(R.string.tvLoading));
        this.analysisButton.setSelected(false);
        this.guessButton.setSelected(false);
        this.videoButton.setSelected(false);
        this.eventButton.setSelected(false);
        this.lineupButton.setSelected(false);
        this.oupeiButton.setSelected(false);
        this.overunderButton.setSelected(false);
        this.yapeiButton.setSelected(false);
    }

    public final void hideContentViews() {
        // Hides all six content views; loadingText is left untouched so the caller decides whether
        // loading or no-data text shows.
        this.expandableListView.setVisibility(View.GONE);
        this.mainListView.setVisibility(View.GONE);
        this.guessListView.setVisibility(View.GONE);
        this.zrScrollView.setVisibility(View.GONE);
        this.oddsChangeLayout.setVisibility(View.GONE);
        this.liveMessageText.setVisibility(View.GONE);
    }

    public final void loadTabData() {
        if (this.currentTabId == R.id.btnEvent) {
            // Ids shorter than 3 characters load nothing on the events tab and start no timer, so
            // the screen keeps whatever it showed before.
            if (this.mMatchId.length() >= 3) {
                // Only one refresh message is kept queued; this check avoids stacking a second
                // timer when the tab is loaded again.
                if (!this.refreshHandler.hasMessages(1501061135)) {
                    startRefreshTimer();
                }
                String url = ServerUrls.getEventUrl(this.mMatchId);
                // executeOnExecutor exists from API 11, where plain execute runs AsyncTasks one
                // after another; the thread pool lets this load run alongside others, and older
                // versions fall back to execute.
                if (Build.VERSION.SDK_INT < 11) {
                    // The events reply is cached with the value 10 passed to setCache, the
                    // shortest of all tabs here.
                    new PlainRequestTask(this, this.currentTabId, "Tab_Event", "", url).setCache(this.fenxiData, 10L, false)
                            .execute(new String[0]);
                } else {
                    new PlainRequestTask(this, this.currentTabId, "Tab_Event", "", url).setCache(this.fenxiData, 10L, false)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
            }
        } else {
            // Every other tab stops the events polling before its own request starts.
            if (this.refreshHandler.hasMessages(1501061135)) {
                this.refreshHandler.removeMessages(1501061135);
            }
            String url = "";
            String tabType = "";
            // Guess kinds 1, 2 and 5 each pick one of three guess URLs built from the match id.
            if (this.currentTabId == R.id.btnGuess) {
                if (this.guessKind == 1) {
                    url = ServerUrls.getGuessMatchUrl(this.mMatchId);
                } else if (this.guessKind == 2) {
                    url = ServerUrls.getRunningGuessMatchUrl(this.mMatchId);
                } else if (this.guessKind == 5) {
                    url = ServerUrls.getJingcaiGuessMatchUrl(this.mMatchId);
                }
                // The guess load uses ParsedRequestTask with plain execute and no setCache call,
                // unlike the other tabs.
                new ParsedRequestTask(this, this.currentTabId, "Tab_Guess", "", url).execute(new String[0]);
            } else {
                long timeout;
                // The lineup button loads the tech count URL, and its reply is parsed as TechCount
                // JSON in onRequestResult.
                if (this.currentTabId == R.id.btnLineup) {
                    url = ApiUrls.techCountUrl(this.mMatchId);
                    tabType = "Tab_TechCount";
                    timeout = 30L;
                } else if (this.currentTabId == R.id.btnAnalysis) {
                    // The analysis URL also carries the language index and the match time.
                    url = ServerUrls.getAnalysisUrl(this.mMatchId, ScoreApplication.languageIndex, this.matchTime);
                    tabType = "Tab_Analysis";
                    // The analysis tab also posts AnalysisLoadRunnable on a new Handler 200 ms
                    // later, in addition to the request started below.
                    new Handler().postDelayed(new AnalysisLoadRunnable(this), 200L);
                    // Analysis gets the value 60 for setCache; the yapei, oupei and overunder tabs
                    // use 30.
                    timeout = 60L;
                } else if (this.currentTabId == R.id.btnYapei) {
                    url = ServerUrls.getHandicapUrl(this.mMatchId, ScoreApplication.languageIndex);
                    tabType = "Tab_Yapei";
                    timeout = 30L;
                } else if (this.currentTabId == R.id.btnOupei) {
                    url = ServerUrls.get1x2PageUrl(this.mMatchId, ScoreApplication.languageIndex);
                    tabType = "Tab_Oupei";
                    timeout = 30L;
                } else if (this.currentTabId == R.id.btnOverunder) {
                    url = ServerUrls.getOverUnderUrl(this.mMatchId, ScoreApplication.languageIndex);
                    tabType = "Tab_Overunder";
                    timeout = 30L;
                } else {
                    timeout = 30L;
                }
                // Same executor choice as the events branch, with the tab type and value chosen
                // above.
                if (Build.VERSION.SDK_INT < 11) {
                    new PlainRequestTask(this, this.currentTabId, tabType, "", url).setCache(this.fenxiData, timeout, false)
                            .execute(new String[0]);
                } else {
                    new PlainRequestTask(this, this.currentTabId, tabType, "", url).setCache(this.fenxiData, timeout, false)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Hides every content pane, shows the loading caption and reloads whatever tab
        // currentTabId names.
        hideContentViews();
        showLoadingText();
        loadTabData();
    }

    @Override
    public void onBaseInfoLoaded(String result) {
        // Any result other than SUCCESS leaves both team images unchanged.
        if (result.equals("SUCCESS")) {
            String analysis = this.fenxiData.getLastQuery();
            if (analysis != null && !analysis.equals("")) {
                // split with limit -1 keeps trailing empty fields, so 'a^b^' yields three fields
                // and the field count stays stable when the last values are empty.
                String[] dataSplit = analysis.split("\\^", -1);
                // Fewer than 13 fields means the string lacks the expected layout, so no image is
                // loaded; fields 8 and 9 are the home and away image file names.
                if (dataSplit.length >= 13) {
                    if (!dataSplit[8].equals("")) {
                        showTeamPic(this.homeImage, this.teamImagePrefix + dataSplit[8]);
                    }
                    if (!dataSplit[9].equals("")) {
                        showTeamPic(this.awayImage, this.teamImagePrefix + dataSplit[9]);
                    }
                }
            }
        }
    }

    @Override
    public void onFenXiLoaded(String status, int bid, String message) {
    }

    private void bindOupeiOdds(HashMap<String, String> dataMap) {
        // Tab_Oupei2 holds per-company status rows fetched after the odds; it is absent on the
        // first bind, so the closed map stays empty then.
        String opclose = dataMap.get("Tab_Oupei2");
        HashMap<String, String> opClosedMap = new HashMap<>();
        if (opclose != null && opclose.length() > 0) {
            // Each status row needs 5 fields: field 0 is the company code, field 3 equal to 1 maps
            // to 1, otherwise field 4 equal to 1 maps to 2, otherwise 0; for example 'c9^x^y^0^1'
            // maps c9 to 2.
            String[] updateArr = opclose.split("\\!", -1);
            for (int j = 0; j < updateArr.length; j++) {
                String[] eachArr = updateArr[j].split("\\^", -1);
                if (eachArr.length >= 5) {
                    String str = eachArr[3].equals("1") ? "1" : eachArr[4].equals("1") ? "2" : "0";
                    opClosedMap.put(eachArr[0], str);
                }
            }
        }
        // Needs a cached Tab_Oupei string; the company filter is a comma-separated list of codes
        // stored under the Key_FenXi_OP_Company setting, and an empty setting keeps every company.
        String oupeiData = dataMap.get("Tab_Oupei");
        String selectCodeSet = ScoreApplication.getStringSetting(this, "Key_FenXi_OP_Company", "");
        // Eighteen accumulators follow: a maximum, a minimum and a sum for each of the six odds
        // columns, fields 2 to 4 and fields 5 to 7 of a company row.
        float minHome = 0.0f;
        List<AnalysisRow> matches = new ArrayList<>();
        String[] companyArr = oupeiData.split("\\!", -1);
        List<NamePair> matchCodeList = new ArrayList<>();
        int matchCount = 0;
        float backAwaySum = 0.0f;
        float backDrawSum = 0.0f;
        float backHomeSum = 0.0f;
        float awaySum = 0.0f;
        float drawSum = 0.0f;
        float minAway = 0.0f;
        float maxBackDraw = 0.0f;
        float maxAway = 0.0f;
        float minBackDraw = 0.0f;
        float maxDraw = 0.0f;
        float minBackAway = 0.0f;
        float minDraw = 0.0f;
        float maxBackAway = 0.0f;
        float minBackHome = 0.0f;
        float maxBackHome = 0.0f;
        float maxHome = 0.0f;
        float homeSum = 0.0f;
        // Each '!' row is one company; rows with fewer than 9 fields or a code outside the filter
        // are skipped entirely and do not count.
        for (int j2 = 0; j2 < companyArr.length; j2++) {
            String[] eachArr2 = companyArr[j2].split("\\^", -1);
            // Field 8 is the company code. Wrapping both sides in commas makes the match exact:
            // with the filter '3,17', ',3,17,' contains ',17,' but not ',1,'.
            if (eachArr2.length >= 9 && (selectCodeSet.equals("") || ("," + selectCodeSet + ",").contains("," + eachArr2[8] + ","))) {
                // matchCount counts kept rows and is the divisor of the averages below.
                matchCount++;
                float opHome = AppUtils.parseFloat(eachArr2[2]);
                float opDraw = AppUtils.parseFloat(eachArr2[3]);
                float opAway = AppUtils.parseFloat(eachArr2[4]);
                float opBackHome = AppUtils.parseFloat(eachArr2[5]);
                float opBackDraw = AppUtils.parseFloat(eachArr2[6]);
                float opBackAway = AppUtils.parseFloat(eachArr2[7]);
                // Maxima start at 0 and only grow, so only values above 0 are ever recorded;
                // minima are seeded by the first kept row through the matchCount == 1 test, so the
                // 0 start never wins.
                if (maxHome < opHome) {
                    maxHome = opHome;
                }
                if (maxDraw < opDraw) {
                    maxDraw = opDraw;
                }
                if (maxAway < opAway) {
                    maxAway = opAway;
                }
                if (matchCount == 1 || minHome > opHome) {
                    minHome = opHome;
                }
                if (matchCount == 1 || minDraw > opDraw) {
                    minDraw = opDraw;
                }
                if (matchCount == 1 || minAway > opAway) {
                    minAway = opAway;
                }
                if (maxBackHome < opBackHome) {
                    maxBackHome = opBackHome;
                }
                if (maxBackDraw < opBackDraw) {
                    maxBackDraw = opBackDraw;
                }
                if (maxBackAway < opBackAway) {
                    maxBackAway = opBackAway;
                }
                if (matchCount == 1 || minBackHome > opBackHome) {
                    minBackHome = opBackHome;
                }
                if (matchCount == 1 || minBackDraw > opBackDraw) {
                    minBackDraw = opBackDraw;
                }
                if (matchCount == 1 || minBackAway > opBackAway) {
                    minBackAway = opBackAway;
                }
                // Sums are accumulated for all six columns of every kept company, including
                // companies whose fields parse to 0.
                homeSum += opHome;
                drawSum += opDraw;
                awaySum += opAway;
                backHomeSum += opBackHome;
                backDrawSum += opBackDraw;
                backAwaySum += opBackAway;
                // The status map uses the same field-8 code as key; the value 1 sets the first
                // closed flag and 2 the second.
                boolean closedHome = opClosedMap.get(eachArr2[8]) != null && opClosedMap.get(eachArr2[8]).equals("1");
                boolean closedAway = opClosedMap.get(eachArr2[8]) != null && opClosedMap.get(eachArr2[8]).equals("2");
                matches.add(new AnalysisRow(false, eachArr2[0], eachArr2[1], "", "", "", eachArr2[2], eachArr2[3], eachArr2[4],
                        eachArr2[5], eachArr2[6], eachArr2[7], closedHome, closedAway));
                // NamePair of field 1 and field 0 goes into fenxiData options, which the company
                // list in the odds-change panel later shows.
                matchCodeList.add(new NamePair(eachArr2[1], eachArr2[0]));
            }
        }
        // When no company was kept, one AnalysisRow(true) is added instead of the summary row;
        // otherwise the summary with maxima, minima and averages goes first.
        if (matches.size() == 0) {
            matches.add(new AnalysisRow(true));
        } else {
            // Averages round to two decimals: sums 1.85, 2.10 and 1.97 give 5.92 / 3 ≈ 1.9733,
            // times 100 is 197.33, rounded to 197 and divided by 100.0 gives 1.97. matchCount is
            // at least 1 in this branch.
            matches.add(0, new AnalysisRow(true, "", "", "", "", "", AppUtils.formatNumber(Float.valueOf(maxHome)),
                    AppUtils.formatNumber(Float.valueOf(maxDraw)), AppUtils.formatNumber(Float.valueOf(maxAway)),
                    AppUtils.formatNumber(Float.valueOf(maxBackHome)), AppUtils.formatNumber(Float.valueOf(maxBackDraw)),
                    AppUtils.formatNumber(Float.valueOf(maxBackAway)), AppUtils.formatNumber(Float.valueOf(minHome)),
                    AppUtils.formatNumber(Float.valueOf(minDraw)), AppUtils.formatNumber(Float.valueOf(minAway)),
                    AppUtils.formatNumber(Float.valueOf(minBackHome)), AppUtils.formatNumber(Float.valueOf(minBackDraw)),
                    AppUtils.formatNumber(Float.valueOf(minBackAway)),
                    AppUtils.formatNumber(Double.valueOf(Math.round(homeSum / matchCount * 100.0f) / 100.0)),
                    AppUtils.formatNumber(Double.valueOf(Math.round(drawSum / matchCount * 100.0f) / 100.0)),
                    AppUtils.formatNumber(Double.valueOf(Math.round(awaySum / matchCount * 100.0f) / 100.0)),
                    AppUtils.formatNumber(Double.valueOf(Math.round(backHomeSum / matchCount * 100.0f) / 100.0)),
                    AppUtils.formatNumber(Double.valueOf(Math.round(backDrawSum / matchCount * 100.0f) / 100.0)),
                    AppUtils.formatNumber(Double.valueOf(Math.round(backAwaySum / matchCount * 100.0f) / 100.0))));
        }
        // Inserting at 0 after the summary puts AnalysisRow(1) above it; addOupeiAd may then push
        // an entry row above both, giving entry, AnalysisRow(1), summary, companies.
        matches.add(0, new AnalysisRow(1));
        addOupeiAd(matches);
        // AnalysisRow.toRecords converts the rows for OupeiAdapter, and this activity is passed
        // twice as context and listener.
        this.oupeiAdapter = new OupeiAdapter(AnalysisRow.toRecords(matches), this, this);
        this.mainListView.setAdapter(this.oupeiAdapter);
        // Options and tab type 3 are stored for the odds-change flow; onChangeViewLoaded and
        // bindChangeList treat type 3 as the oupei layout.
        this.fenxiData.setOptions(matchCodeList);
        this.fenxiData.setTabType(3);
    }

    private void addOupeiAd(List<AnalysisRow> matches) {
        // Uses entry 1 of loadEntries(21); addYapeiAd uses entry 0 for mode 1 and entry 2
        // otherwise, so the three odds tabs read different entries of the same list.
        if (MatchEntry.shouldShowPrompt()) {
            List<MatchEntry> entryList = MatchEntry.loadEntries(21);
            // At least two entries are needed to read index 1; with fewer the list gets no entry
            // row.
            if (entryList.size() > 1) {
                matches.add(0, new AnalysisRow(entryList.get(1)));
            }
        }
    }

    private void bindYapeiList(String dataStr, int mode) {
        // Shared by the yapei tab (mode 1) and the overunder tab (mode 2); company rows need 8
        // fields.
        List<AnalysisRow> matches = new ArrayList<>();
        List<NamePair> matchCodeList = new ArrayList<>();
        // AnalysisRow(1) goes in first, so matches.size() == 1 below means no company row passed
        // the field check.
        matches.add(new AnalysisRow(1));
        String[] companyArr = dataStr.split("\\!", -1);
        for (int i = 0; i < companyArr.length; i++) {
            String[] eachArr = companyArr[i].split("\\^", -1);
            if (eachArr.length >= 8) {
                matches.add(new AnalysisRow(eachArr[0], eachArr[1], eachArr[2], eachArr[3], eachArr[4], eachArr[5], eachArr[6], eachArr[7]));
                // Each kept row also records a NamePair of fields 1 and 0 for the company list of
                // the odds-change panel.
                matchCodeList.add(new NamePair(eachArr[1], eachArr[0]));
            }
        }
        // With no company rows, one AnalysisRow(true) follows the header so the list still has a
        // body row.
        if (matches.size() == 1) {
            matches.add(new AnalysisRow(true));
        }
        // The entry row, when added, goes to position 0 above the header.
        addYapeiAd(matches, mode);
        this.analysisRowAdapter = new AnalysisRowAdapter(matches, this, this, mode, true);
        this.mainListView.setAdapter(this.analysisRowAdapter);
        this.fenxiData.setOptions(matchCodeList);
        // The mode is stored as tab type, so onChangeViewLoaded later treats these companies as a
        // non-oupei layout.
        this.fenxiData.setTabType(mode);
    }

    private void addYapeiAd(List<AnalysisRow> matches, int mode) {
        if (MatchEntry.shouldShowPrompt()) {
            List<MatchEntry> entryList = MatchEntry.loadEntries(21);
            int adIndex;
            if (mode == 1) {
                adIndex = 0;
            } else {
                adIndex = 2;
            }
            // Bounds check on the chosen index: entry 2 for the overunder tab needs three entries
            // in the list.
            if (entryList.size() > adIndex) {
                matches.add(0, new AnalysisRow(entryList.get(adIndex)));
            }
        }
    }

    private void bindUserList(String dataStr) {
        // Rows need 3 fields although only fields 0 and 1 become the KeyValue; an empty result
        // shows the no-data text instead of setting an adapter.
        String[] itemArr = dataStr.split("\\!", -1);
        List<KeyValue> items = new ArrayList<>();
        for (int i = 0; i < itemArr.length; i++) {
            String[] eachArr = itemArr[i].split("\\^", -1);
            if (eachArr.length >= 3) {
                items.add(new KeyValue(eachArr[0], eachArr[1]));
            }
        }
        if (items.size() == 0) {
            showNoDataText();
        } else {
            this.userListAdapter = new LiveItemAdapter(items, this, this);
            this.mainListView.setAdapter(this.userListAdapter);
            this.userListAdapter.notifyDataSetChanged();
        }
    }

    private void bindHandicapGuess(String l3Data) {
        // Kind 2 layout: section 0 is the match code, section 1 the handicapArr rows and section 2
        // the bigSmallArr rows; fewer than 3 sections shows the no-data text.
        String[] arr = l3Data.split("\\$\\$", -1);
        if (arr.length < 3) {
            showNoDataText();
            return;
        }
        boolean isDark = ThemeUtils.isNightMode();
        String matchCode = arr[0];
        String[] handicapArr = arr[1].split("\\!", -1);
        String[] bigSmallArr = arr[2].split("\\!", -1);
        List<ScoreRow2> matches = new ArrayList<>();
        // Title row of the first section; data rows follow, so matches.size() == 1 afterwards
        // means none were added.
        matches.add(new ScoreRow2("让球竞猜"));
        for (int i = 0; i < handicapArr.length; i++) {
            String[] eachArr = handicapArr[i].split("\\^", -1);
            // Rows need 9 fields; fields 5 to 8 are flags that are true only when exactly '1', and
            // item type 3 marks these rows for the styling loop below.
            if (eachArr.length >= 9) {
                matches.add(new ScoreRow2(3, matchCode, eachArr[0], eachArr[1], eachArr[2], eachArr[3], eachArr[4],
                        eachArr[5].equals("1"), eachArr[6].equals("1"), eachArr[7].equals("1"), eachArr[8].equals("1")));
            }
        }
        boolean hasHandicap;
        if (matches.size() == 1) {
            matches.add(new ScoreRow2(true));
            hasHandicap = false;
        } else {
            hasHandicap = true;
        }
        // currentSize marks where the second section starts; size == currentSize + 1 afterwards
        // means only its title was added.
        int currentSize = matches.size();
        matches.add(new ScoreRow2("大小竞猜"));
        for (int i2 = 0; i2 < bigSmallArr.length; i2++) {
            String[] eachArr2 = bigSmallArr[i2].split("\\^", -1);
            if (eachArr2.length >= 9) {
                // Second-section rows use item type 4 with the same field layout as the first
                // section.
                matches.add(new ScoreRow2(4, matchCode, eachArr2[0], eachArr2[1], eachArr2[2], eachArr2[3], eachArr2[4],
                        eachArr2[5].equals("1"), eachArr2[6].equals("1"), eachArr2[7].equals("1"), eachArr2[8].equals("1")));
            }
        }
        boolean hasBigSmall;
        if (matches.size() == currentSize + 1) {
            matches.add(new ScoreRow2(true));
            hasBigSmall = false;
        } else {
            hasBigSmall = true;
        }
        // Only item types 3 and 4 are styled; title, fallback and entry rows are skipped.
        for (int j = 0; j < matches.size(); j++) {
            ScoreRow2 row2 = matches.get(j);
            if (row2.itemType == 3 || row2.itemType == 4) {
                String result = row2.getResult();
                // Result 1 or 3 paints the side passed as true red and the other side gray; result
                // 2 or 4 paints them gray and blue; any other result paints each side white or
                // gray from its own enabled flag.
                if (result.equals("1") || result.equals("3")) {
                    this.fenxiData.applyButtonStyle(row2, isDark, true, "red");
                    this.fenxiData.applyButtonStyle(row2, isDark, false, "gray");
                } else if (result.equals("2") || result.equals("4")) {
                    this.fenxiData.applyButtonStyle(row2, isDark, true, "gray");
                    this.fenxiData.applyButtonStyle(row2, isDark, false, "blue");
                } else {
                    this.fenxiData.applyButtonStyle(row2, isDark, true, row2.isLeftEnabled() ? "white" : "gray");
                    this.fenxiData.applyButtonStyle(row2, isDark, false, row2.isRightEnabled() ? "white" : "gray");
                }
            }
        }
        // The no-data check comes after styling; with both sections empty nothing is bound and the
        // previous adapter stays set.
        if (!hasHandicap && !hasBigSmall) {
            showNoDataText();
            return;
        }
        // When prompts are on, serverConfig[17] with at least 6 '^' fields becomes one MatchEntry
        // row at the top of the list.
        if (MatchEntry.shouldShowPrompt()) {
            String[] entryArr = ScoreApplication.serverConfig[17].split("\\^", -1);
            if (entryArr.length >= 6) {
                MatchEntry entry = new MatchEntry(17, 0, false, false, entryArr[0], entryArr[1], entryArr[2], entryArr[3], entryArr[4], entryArr[5]);
                matches.add(0, new ScoreRow2(entry));
            }
        }
        // The adapter is built from fenxiData.getBets after setBets, and onGuessSubmitResult later
        // updates bets through fenxiData before notifying this adapter.
        this.fenxiData.setBets(matches);
        this.guessListAdapter = new GuessListAdapter(this.fenxiData.getBets(), this, this, this.guessKind);
        this.mainListView.setAdapter(this.guessListAdapter);
        this.guessListAdapter.notifyDataSetChanged();
    }

    /**
     * Asian handicap guessing for kind 1, with the same "$$" layout as the handicap version. Rows
     * need 9 fields, as fields 7 and 8 are read.
     */
    private void bindAsianGuess(String l3Data) {
        String[] arr = l3Data.split("\\$\\$", -1);
        if (arr.length < 3) {
            showNoDataText();
            return;
        }
        boolean isDark = ThemeUtils.isNightMode();
        String matchCode = arr[0];
        String[] handicapArr = arr[1].split("\\!", -1);
        String[] bigSmallArr = arr[2].split("\\!", -1);
        List<ScoreRow2> matches = new ArrayList<>();
        matches.add(new ScoreRow2("让球竞猜"));
        for (int i = 0; i < handicapArr.length; i++) {
            String[] eachArr = handicapArr[i].split("\\^", -1);
            // Item types 1 and 2 are used here; fields 0 to 6 pass through as strings and only
            // fields 7 and 8 become flags.
            if (eachArr.length >= 9) {
                matches.add(new ScoreRow2(1, matchCode, eachArr[0], eachArr[1], eachArr[2], eachArr[3], eachArr[4], eachArr[5],
                        eachArr[6], eachArr[7].equals("1"), eachArr[8].equals("1")));
            }
        }
        boolean hasHandicap;
        if (matches.size() == 1) {
            matches.add(new ScoreRow2(true));
            hasHandicap = false;
        } else {
            hasHandicap = true;
        }
        int currentSize = matches.size();
        matches.add(new ScoreRow2("大小竞猜"));
        for (int i2 = 0; i2 < bigSmallArr.length; i2++) {
            String[] eachArr2 = bigSmallArr[i2].split("\\^", -1);
            if (eachArr2.length >= 9) {
                matches.add(new ScoreRow2(2, matchCode, eachArr2[0], eachArr2[1], eachArr2[2], eachArr2[3], eachArr2[4], eachArr2[5],
                        eachArr2[6], eachArr2[7].equals("1"), eachArr2[8].equals("1")));
            }
        }
        boolean hasBigSmall;
        if (matches.size() == currentSize + 1) {
            matches.add(new ScoreRow2(true));
            hasBigSmall = false;
        } else {
            hasBigSmall = true;
        }
        // Unlike the kind 2 binder, a row with no result paints both sides alike from the single
        // isBettable flag.
        for (int j = 0; j < matches.size(); j++) {
            ScoreRow2 row2 = matches.get(j);
            if (row2.itemType == 1 || row2.itemType == 2) {
                String result = row2.getResult();
                if (result.equals("1") || result.equals("3")) {
                    this.fenxiData.applyButtonStyle(row2, isDark, true, "red");
                    this.fenxiData.applyButtonStyle(row2, isDark, false, "gray");
                } else if (result.equals("2") || result.equals("4")) {
                    this.fenxiData.applyButtonStyle(row2, isDark, true, "gray");
                    this.fenxiData.applyButtonStyle(row2, isDark, false, "blue");
                } else if (row2.isBettable()) {
                    this.fenxiData.applyButtonStyle(row2, isDark, true, "white");
                    this.fenxiData.applyButtonStyle(row2, isDark, false, "white");
                } else {
                    this.fenxiData.applyButtonStyle(row2, isDark, true, "gray");
                    this.fenxiData.applyButtonStyle(row2, isDark, false, "gray");
                }
            }
        }
        // As in the kind 2 binder, the list is bound only when at least one of the two sections
        // produced rows.
        if (!hasHandicap && !hasBigSmall) {
            showNoDataText();
            return;
        }
        if (MatchEntry.shouldShowPrompt()) {
            String[] entryArr = ScoreApplication.serverConfig[17].split("\\^", -1);
            if (entryArr.length >= 6) {
                MatchEntry entry = new MatchEntry(17, 0, false, false, entryArr[0], entryArr[1], entryArr[2], entryArr[3], entryArr[4], entryArr[5]);
                matches.add(0, new ScoreRow2(entry));
            }
        }
        this.fenxiData.setBets(matches);
        this.guessListAdapter = new GuessListAdapter(this.fenxiData.getBets(), this, this, this.guessKind);
        this.mainListView.setAdapter(this.guessListAdapter);
        this.guessListAdapter.notifyDataSetChanged();
    }

    private void bindWinDrawLoseGuess(String l3Data) {
        String[] arr = l3Data.split("\\$\\$", -1);
        // Kind 5 needs only two sections, the match code and the rows; any further section is not
        // read.
        if (arr.length < 2) {
            showNoDataText();
            return;
        }
        boolean isDark = ThemeUtils.isNightMode();
        String matchCode = arr[0];
        String[] rankArr = arr[1].split("\\!", -1);
        List<ScoreRow2> matches = new ArrayList<>();
        matches.add(new ScoreRow2("让分胜平负竞猜"));
        for (int i = 0; i < rankArr.length; i++) {
            String[] eachArr = rankArr[i].split("\\^", -1);
            // Rows need 7 fields; item type 7 is used and field 6 becomes the single flag.
            if (eachArr.length >= 7) {
                matches.add(new ScoreRow2(7, matchCode, eachArr[0], eachArr[1], eachArr[2], eachArr[3], eachArr[4], eachArr[5],
                        eachArr[6].equals("1")));
            }
        }
        for (int j = 0; j < matches.size(); j++) {
            ScoreRow2 row2 = matches.get(j);
            // A known result literal marks one of the three regions 'on' and grays the other two;
            // any other result paints all three white or gray from isBettable.
            if (row2.itemType == 7) {
                String result = row2.getResult();
                if (result.equals("胜")) {
                    this.fenxiData.applyRegionStyle(row2, isDark, 1, "on");
                    this.fenxiData.applyRegionStyle(row2, isDark, 2, "gray");
                    this.fenxiData.applyRegionStyle(row2, isDark, 3, "gray");
                } else if (result.equals("平")) {
                    this.fenxiData.applyRegionStyle(row2, isDark, 1, "gray");
                    this.fenxiData.applyRegionStyle(row2, isDark, 2, "on");
                    this.fenxiData.applyRegionStyle(row2, isDark, 3, "gray");
                } else if (result.equals("负")) {
                    this.fenxiData.applyRegionStyle(row2, isDark, 1, "gray");
                    this.fenxiData.applyRegionStyle(row2, isDark, 2, "gray");
                    this.fenxiData.applyRegionStyle(row2, isDark, 3, "on");
                } else {
                    this.fenxiData.applyRegionStyle(row2, isDark, 1, row2.isBettable() ? "white" : "gray");
                    this.fenxiData.applyRegionStyle(row2, isDark, 2, row2.isBettable() ? "white" : "gray");
                    this.fenxiData.applyRegionStyle(row2, isDark, 3, row2.isBettable() ? "white" : "gray");
                }
            }
        }
        // Only the title row present means there were no usable rows, so the no-data text shows.
        boolean hasWinDrawLose = matches.size() > 1;
        if (!hasWinDrawLose) {
            showNoDataText();
            return;
        }
        if (MatchEntry.shouldShowPrompt()) {
            String[] entryArr = ScoreApplication.serverConfig[17].split("\\^", -1);
            if (entryArr.length >= 6) {
                MatchEntry entry = new MatchEntry(17, 0, false, false, entryArr[0], entryArr[1], entryArr[2], entryArr[3], entryArr[4], entryArr[5]);
                matches.add(0, new ScoreRow2(entry));
            }
        }
        this.fenxiData.setBets(matches);
        this.guessListAdapter = new GuessListAdapter(this.fenxiData.getBets(), this, this, this.guessKind);
        this.mainListView.setAdapter(this.guessListAdapter);
        this.guessListAdapter.notifyDataSetChanged();
    }

    private boolean containsValue(String row, int colCount, int fromIdx, int toIdx) {
        // True when the row splits into at least colCount '^' fields and any field from fromIdx to
        // toIdx inclusive is non-empty. With (10, 1, 9), 'A^^^^^^^^^' has 10 fields but all after
        // field 0 are empty, so it is false; toIdx must be below colCount.
        String[] detailArr = row.split("\\^", -1);
        if (detailArr.length < colCount) {
            return false;
        }
        for (int k = fromIdx; k <= toIdx; k++) {
            if (!detailArr[k].equals("")) {
                return true;
            }
        }
        return false;
    }

    private String getTeamName(boolean isHome) {
        // Prefers the header text view, then the intent extra, then a fixed fallback label; the
        // header is read at call time, so a later text change is picked up.
        if (isHome) {
            String teamName = this.homeNameText.getText().toString();
            if (teamName.equals("")) {
                if (this.homeTeamName == null || this.homeTeamName.equals("")) {
                    return "主队";
                }
                return this.homeTeamName;
            }
            return teamName;
        }
        String teamName2 = this.awayNameText.getText().toString();
        if (teamName2.equals("")) {
            if (this.awayTeamName == null || this.awayTeamName.equals("")) {
                return "客队";
            }
            return this.awayTeamName;
        }
        return teamName2;
    }

    void showLoadingText() {
        LogUtil.e("ShowLoadingTxt");
        // Hides both lists and shows the loading caption; the other panes keep their visibility.
        this.mainListView.setVisibility(View.GONE);
        this.expandableListView.setVisibility(View.GONE);
        this.loadingText.setVisibility(View.VISIBLE);
        this.loadingText.setText(getStringById(R.string.tvLoading));
    }

    private void showNoDataText() {
        LogUtil.e("ShowNoDataTxt");
        // Same as showLoadingText but with the no-data caption.
        this.mainListView.setVisibility(View.GONE);
        this.expandableListView.setVisibility(View.GONE);
        this.loadingText.setVisibility(View.VISIBLE);
        this.loadingText.setText(getStringById(R.string.tvNoData));
    }

    String formatValue(DecimalFormat format, double value) {
        // Zero prints as '-'; with the '#.#' pattern set in loadTechCount, 2.34 prints as 2.3 and
        // 3.0 as 3.
        return value == 0.0d ? "-" : format.format(value);
    }

    private void loadTechCount(TechCount techCount) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#.#");
        // Observable.just('') only triggers the chain: TechCountMapper runs on the computation
        // scheduler with the parsed TechCount and format, and TeamListAction gets its output on
        // the main thread, where views may be changed.
        Observable.just("").subscribeOn(rx.schedulers.Schedulers.computation()).map(new TechCountMapper(this, techCount, df))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TeamListAction(this));
    }

    @Deprecated
    private void bindZrSection(String postMatchText) {
        this.zrScrollView.setVisibility(View.VISIBLE);
        // Sections in order are home, home _bak, guest, guest _bak, home _sb, guest _sb, home _ts
        // and guest _ts; each '^' inside a section becomes a line break.
        String[] zrArr = postMatchText.split("\\$\\$", -1);
        // Fewer than 4 sections hides both team blocks and shows the no-data caption for this
        // panel.
        if (zrArr.length < 4) {
            this.zrHomeLayout.setVisibility(View.GONE);
            this.zrGuestLayout.setVisibility(View.GONE);
            this.noZrText.setText(getStringById(R.string.tvNoZr));
            this.noZrText.setVisibility(View.VISIBLE);
            return;
        }
        this.zrHomeLayout.setVisibility(View.VISIBLE);
        this.zrGuestLayout.setVisibility(View.VISIBLE);
        this.noZrText.setVisibility(View.GONE);
        // These views are looked up with findViewById on each call instead of being kept in
        // fields.
        TextView homeText = (TextView) findViewById(R.id.tv_fenxi_zr_home);
        TextView homeSuspendedText = (TextView) findViewById(R.id.tv_fenxi_zr_home_bak);
        TextView homeAnxietyText = (TextView) findViewById(R.id.tv_fenxi_zr_home_sb);
        TextView homeOtherText = (TextView) findViewById(R.id.tv_fenxi_zr_home_ts);
        TextView guestText = (TextView) findViewById(R.id.tv_fenxi_zr_guest);
        TextView guestSuspendedText = (TextView) findViewById(R.id.tv_fenxi_zr_guest_bak);
        TextView guestAnxietyText = (TextView) findViewById(R.id.tv_fenxi_zr_guest_sb);
        TextView guestOtherText = (TextView) findViewById(R.id.tv_fenxi_zr_guest_ts);
        LinearLayout homeLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_home);
        LinearLayout homeSuspendedLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_bak);
        LinearLayout homeAnxietyLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_sb);
        LinearLayout homeOtherLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_ts);
        LinearLayout guestLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest);
        LinearLayout guestSuspendedLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_bak);
        LinearLayout guestAnxietyLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_sb);
        LinearLayout guestOtherLayout = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_ts);
        // Each block shows only when its section exists and is not blank after trim; otherwise its
        // layout is hidden.
        if (zrArr.length >= 1 && !zrArr[0].trim().equals("")) {
            homeLayout.setVisibility(View.VISIBLE);
            homeText.setText(zrArr[0].replace("^", "\n").trim());
        } else {
            homeLayout.setVisibility(View.GONE);
        }
        if (zrArr.length >= 2 && !zrArr[1].trim().equals("")) {
            homeSuspendedLayout.setVisibility(View.VISIBLE);
            homeSuspendedText.setText(zrArr[1].replace("^", "\n").trim());
        } else {
            homeSuspendedLayout.setVisibility(View.GONE);
        }
        if (zrArr.length >= 3 && !zrArr[2].trim().equals("")) {
            guestLayout.setVisibility(View.VISIBLE);
            guestText.setText(zrArr[2].replace("^", "\n").trim());
        } else {
            guestLayout.setVisibility(View.GONE);
        }
        if (zrArr.length >= 4 && !zrArr[3].trim().equals("")) {
            guestSuspendedLayout.setVisibility(View.VISIBLE);
            guestSuspendedText.setText(zrArr[3].replace("^", "\n").trim());
        } else {
            guestSuspendedLayout.setVisibility(View.GONE);
        }
        if (zrArr.length >= 5 && !zrArr[4].trim().equals("")) {
            homeAnxietyLayout.setVisibility(View.VISIBLE);
            homeAnxietyText.setText(zrArr[4].replace("^", "\n").trim());
        } else {
            homeAnxietyLayout.setVisibility(View.GONE);
        }
        if (zrArr.length >= 6 && !zrArr[5].trim().equals("")) {
            guestAnxietyLayout.setVisibility(View.VISIBLE);
            guestAnxietyText.setText(zrArr[5].replace("^", "\n").trim());
        } else {
            guestAnxietyLayout.setVisibility(View.GONE);
        }
        if (zrArr.length >= 7 && !zrArr[6].trim().equals("")) {
            homeOtherLayout.setVisibility(View.VISIBLE);
            homeOtherText.setText(zrArr[6].replace("^", "\n").trim());
        } else {
            homeOtherLayout.setVisibility(View.GONE);
        }
        // The last block is written with the condition inverted but follows the same show-or-hide
        // rule.
        if (zrArr.length < 8 || zrArr[7].trim().equals("")) {
            guestOtherLayout.setVisibility(View.GONE);
        } else {
            guestOtherLayout.setVisibility(View.VISIBLE);
            guestOtherText.setText(zrArr[7].replace("^", "\n").trim());
        }
    }

    @Override
    public void onCompanySelected(String id, int type) {
        // Passes this activity, the match id, the company id and the type to loadChangeView;
        // onChangeViewLoaded receives a result, a tab name and a type.
        this.fenxiData.loadChangeView(this, this.mMatchId, id, type, true);
    }

    @Override
    public void onChangeViewLoaded(String result, String tabName, int type) {
        if (result.equals("SUCCESS")) {
            // The flag is set first so the back key closes this panel before it leaves the screen.
            this.showOddsChangePanel = true;
            String changeData = this.fenxiData.getSelectedItem();
            hideContentViews();
            this.oddsChangeLayout.setVisibility(View.VISIBLE);
            // Type 3 shows the oupei header and titles it from the option whose key is tabName
            // plus a fixed suffix; other types show the generic header.
            if (type == 3) {
                this.oupeiOddsChangeLayout.setVisibility(View.VISIBLE);
                this.otherOddsChangeLayout.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_company_oupei_change)).setText(this.fenxiData.findOptionValue(tabName) + " 数据变化");
            } else {
                this.oupeiOddsChangeLayout.setVisibility(View.GONE);
                this.otherOddsChangeLayout.setVisibility(View.VISIBLE);
            }
            // fenxiData.setMatchId receives tabName here, not mMatchId.
            this.fenxiData.setMatchId(tabName);
            bindChangeList(changeData, type);
            return;
        }
        // Any result other than SUCCESS or NO_DATA is ignored without feedback.
        if (result.equals("NO_DATA")) {
            ToastUtil.show(ScoreApplication.getAppContext(), getStringById(R.string.tvNoChangeData));
        }
    }

    @Override
    public void onViewClick(String matchCode, String status, String matchName, String matchDesc, int bid) {
        // Status '1' starts a user guess load: bid 1 uses 9 with mMatchId and bid 2 uses 8 with
        // matchCode, the same numbers that the UserGuess_Default and UserGuess_Going checks in
        // onRequestResult accept.
        if (status.equals("1")) {
            showRefreshLoading();
            if (bid == 1) {
                ServerUrls.loadUserGuess(this, false, 9, "", matchName, "", "", this.mMatchId, matchDesc);
                return;
            } else if (bid == 2) {
                ServerUrls.loadRunningUserGuess(this, false, 8, "", matchName, "", "", matchCode, "", matchDesc);
                return;
            } else {
                return;
            }
        }
        // Any status other than '1' shows an alert instead of loading.
        showSimpleAlert(getStringById(R.string.tvNoTopUserData));
    }

    @Override
    public void onGuessClick(int button, String matchCode, String desc, String bidNumber, int bid, String mid, String value, String matchName) {
        // Without a signed-in user the login screen opens and nothing is submitted.
        if (getCurrentUser() == null) {
            startActivityByClass(LoginActivity.class);
        } else if (!getCurrentUser().hasAvatar() && !ScoreApplication.getBooleanSetting(this, "Key_Guess_Image_Set", false)) {
            new DialogBuilder(this).setMessage("设置头像能提高查看用户信心")
                    .addButton(getStringById(R.string.ok), new GuessImageSetListener(this))
                    .addButton(getStringById(R.string.cancl), new OddsSetDialogListener(this, bid, matchCode, bidNumber, mid, desc, value, button, matchName))
                    .build().show();
        } else {
            // bid 2 goes to sendGoingType1 with mid and value, bid 5 to sendJcType1 with
            // matchName, and every other bid to sendType13.
            showRefreshLoading();
            if (bid == 2) {
                this.betHelper.sendGoingType1(this, matchCode, bidNumber, mid, desc, value, button);
            } else if (bid == 5) {
                this.betHelper.sendJcType1(this, matchCode, matchName, bidNumber, desc, button);
            } else {
                this.betHelper.sendType13(this, matchCode, desc, bidNumber, button);
            }
        }
    }

    /** A video link from a guess row or the video list opens like any other link. */
    @Override
    public void onVideoClick(String url) {
        openUrl(url);
    }

    @Override
    public void onLiveItemClick(String url) {
        openUrl(url);
    }

    @Override
    public void openUrl(String linkUrl) {
        // Status 0 blocks the link with a toast before the URL is even checked.
        if (this.matchStatus == 0) {
            showToast("比赛未开始，暂无视频数据");
            return;
        }
        // A blank URL also stops here; linkUrl has to be non-null for trim.
        if (linkUrl.trim().equals("")) {
            showToast("暂无视频数据");
            return;
        }
        // ACTION_VIEW with the parsed URI lets the system choose the app that opens it.
        Intent it = new Intent("android.intent.action.VIEW");
        it.setData(Uri.parse(linkUrl));
        startActivity(it);
    }

    @Override
    public void onItemAction(Object item, String action, String value) {
        int groupIndex = 0;
        // company opens the picker for a result; onActivityResult rebinds the oupei list when the
        // request code comes back.
        if (action.equals("company")) {
            Intent intent = new Intent();
            intent.setClass(this, SelectOPCompanyActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing picker instance forward instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, this.selectCompanyRequestCode);
        } else {
            if (action.equals("expand")) {
                // value carries the group position as text; the loop toggles that group and does
                // nothing for a position outside the adapter's group range.
                int position = AppUtils.parseInt(value);
                for (; groupIndex < this.analysisAdapter.getGroupCount(); groupIndex++) {
                    if (groupIndex == position) {
                        if (this.expandableListView.isGroupExpanded(groupIndex)) {
                            this.expandableListView.collapseGroup(groupIndex);
                            return;
                        }
                        this.expandableListView.expandGroup(groupIndex);
                        return;
                    }
                }
                return;
            }
            // cb_dz flips the flag object stored in the group; the rebind with isInit false reads
            // it back from the adapter groups as sameVenueOnly, so the flip must happen before the
            // rebind.
            if (action.equals("cb_dz")) {
                FlagSet flags = (FlagSet) ((ItemGroup) item).data;
                flags.first = !flags.first;
                bindAnalysisData(this.fenxiData.getCacheValues(), false);
            } else if (action.equals("cb_jq")) {
                FlagSet flags = (FlagSet) ((ItemGroup) item).data;
                flags.first = !flags.first;
                showRefreshLoading();
                String url = ServerUrls.getJqzjUrl(this.mMatchId, ScoreApplication.languageIndex);
                new PlainRequestTask(this, 0, "LoadCheckBoxJQZJ", "", url).setCache(this.fenxiData, 60L, false)
                        .execute(new String[0]);
            } else if (action.equals("compare")) {
                // compare only rebinds from the cache, picking up whatever state the adapter
                // groups hold now, such as the IntFlagSet level.
                bindAnalysisData(this.fenxiData.getCacheValues(), false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The oupei list is rebound on any result from the company picker, cancelled included, so
        // a changed company filter takes effect.
        if (requestCode == this.selectCompanyRequestCode) {
            bindOupeiOdds(this.fenxiData.getCacheValues());
        }
    }

    private void bindChangeList(String changeStr, int mode) {
        List<OddsChangeItem> matches = new ArrayList<>();
        String[] itemArr = changeStr.split("\\!", -1);
        for (int i = 0; i < itemArr.length; i++) {
            String[] eachArr = itemArr[i].split("\\^", -1);
            // Mode 3 rows need 8 fields and other modes 4; shorter rows are dropped.
            if (mode == 3) {
                if (eachArr.length >= 8) {
                    matches.add(new OddsChangeItem(eachArr[0], eachArr[1], eachArr[2], eachArr[3], eachArr[4], eachArr[5], eachArr[6], eachArr[7]));
                }
            } else if (eachArr.length >= 4) {
                matches.add(new OddsChangeItem(eachArr[0], eachArr[1], eachArr[2], eachArr[3]));
            }
        }
        // A new adapter is built on every call rather than updating the previous one.
        OddsChangeAdapter adapter = new OddsChangeAdapter(matches, this, true, mode);
        this.oddsChangeListView.setAdapter(adapter);
        // For mode 3 the company list is hidden; otherwise it is refilled from the options that
        // the yapei or overunder bind stored.
        if (mode == 3) {
            this.companyListView.setVisibility(View.GONE);
        } else {
            this.companyListView.setVisibility(View.VISIBLE);
            this.companyAdapter.setItems(this.fenxiData.getOptions());
            this.companyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the odds-change panel first, then the guess panel, and only then leaves the
        // screen; every step consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.showOddsChangePanel) {
                this.oddsChangeLayout.setVisibility(View.GONE);
                this.mainListView.setVisibility(View.VISIBLE);
                this.showOddsChangePanel = false;
                return true;
            }
            if (this.showGuessPanel) {
                this.guessListView.setVisibility(View.GONE);
                this.mainListView.setVisibility(View.VISIBLE);
                this.showGuessPanel = false;
                return true;
            }
            // onBackPressed runs the default back handling, and the key is still reported as
            // handled.
            super.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBetClick(String matchName, boolean isHome) {
        // isHome true costs coinCostVip and false costs coinCostNormal.
        int coinCost;
        if (isHome) {
            coinCost = ScoreApplication.coinCostVip;
        } else {
            coinCost = ScoreApplication.coinCostNormal;
        }
        if (getCurrentUser() != null) {
            // With fewer coins than the cost a top-up dialog opens; e.g. cost 10 with 8 coins
            // shows it, while 12 coins shows the confirm dialog with the remaining balance and
            // hands matchName to SubmitDialogListener.
            if (getCurrentUser().getCoins() < coinCost) {
                new DialogBuilder(this).setMessage("查看需" + coinCost + "球币，马上充值？")
                        .addButton("是", new ChangeActivityListener(this)).addButton("否", null).build().show();
            } else {
                String message = "\n（剩余" + getCurrentUser().getCoinsText() + "球币）";
                new DialogBuilder(this).setMessage("付出" + coinCost + "球币进行查看？" + message)
                        .addButton(getStringById(R.string.ok), new SubmitDialogListener(this, matchName))
                        .addButton(getStringById(R.string.cancl), null).build().show();
            }
        } else {
            startActivityByClass(LoginActivity.class);
        }
    }

    @Override
    public void onUserClick(String userId) {
        Intent intent = new Intent();
        // A click on the signed-in user's own id, compared after parseInt, opens the manager
        // action with no extras; any other id opens user_view with the id under 'userid'.
        if (getCurrentUser() != null && getCurrentUser().getUserId() == AppUtils.parseInt(userId)) {
            intent.setAction("com.almerex.bigdata.action.manager");
        } else {
            intent.setAction("com.almerex.bigdata.action.user_view");
            Bundle bundle = new Bundle();
            bundle.putString("userid", userId);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        String tag = dialog.getTag();
        // Only the dialog tagged 'guess' is handled; other tags just dismiss.
        if (tag != null && !tag.equals("") && tag.equals("guess")) {
            // Positions 0, 1 and 2 become kinds 1, 2 and 5, the inverse of onCreate's mapping; any
            // other position keeps the previous kind.
            this.guessIndex = position;
            if (position == 0) {
                this.guessKind = 1;
            } else if (position == 1) {
                this.guessKind = 2;
            } else if (position == 2) {
                this.guessKind = 5;
            }
            // The guess tab is then opened through the shared tab listener as if guessButton had
            // been clicked.
            this.tabClickListener.onClick(this.guessButton);
        }
    }

    @Override
    public void onRequestResult(String alertTitle, String alertContent, String url, int bid, String Tab_Type, String key) {
        // The base class handles the reply first.
        super.onRequestResult(alertTitle, alertContent, url, bid, Tab_Type, key);
        // A reply is ignored while the options menu is showing. Tab_ replies are also dropped when
        // their bid is not the current tab id, e.g. an analysis reply arriving after the user
        // switched to yapei; non-tab replies always pass.
        if (!isOptionsMenuShowing() && (!Tab_Type.startsWith("Tab_") || this.currentTabId == bid)) {
            HashMap<String, String> dataMap = this.fenxiData.getCacheValues();
            // The loading caption is hidden for every accepted reply; a bind may show it again
            // with the no-data text.
            this.loadingText.setVisibility(View.GONE);
            // Code 100 is the branch that binds data; every other code goes to the error handling
            // at the end.
            if (alertTitle.equals("100")) {
                showSimpleAlert(alertContent);
                if (Tab_Type.startsWith("Tab_")) {
                    if (bid == 0 || this.currentTabId == bid) {
                        // The body is cached under its Tab_Type before binding, because the event,
                        // analysis and oupei binders read from the cache map rather than from url.
                        this.fenxiData.putCacheValue(Tab_Type, url);
                        // Event types go to bindEventData, analysis types to bindAnalysisData with
                        // isInit true, and the rest are matched by name.
                        if (!Tab_Type.equals("Tab_Event") && !Tab_Type.equals("Tab_Event2")) {
                            if (Tab_Type.equals("Tab_TechCount")) {
                                TechCount techCount = null;
                                try {
                                    // A parse failure leaves techCount null and nothing is bound
                                    // for the lineup tab.
                                    techCount = (TechCount) new Gson().fromJson(url, new TypeToken<TechCount>() {
                                    }.getType());
                                } catch (Exception e) {
                                }
                                if (techCount != null) {
                                    loadTechCount(techCount);
                                }
                            } else if (!Tab_Type.equals("Tab_Analysis") && !Tab_Type.equals("Tab_Analysis2")) {
                                if (Tab_Type.equals("Tab_Yapei")) {
                                    this.mainListView.setVisibility(View.VISIBLE);
                                    bindYapeiList(url, 1);
                                } else if (Tab_Type.equals("Tab_Oupei")) {
                                    this.mainListView.setVisibility(View.VISIBLE);
                                    bindOupeiOdds(dataMap);
                                    // After binding the odds, a second request fetches company
                                    // status as Tab_Oupei2 with the value 600 for setCache; its
                                    // reply runs bindOupeiOdds again with the status map filled.
                                    String closeUrl = ServerUrls.oupeiStatusUrl();
                                    if (Build.VERSION.SDK_INT < 11) {
                                        new PlainRequestTask(this, this.currentTabId, "Tab_Oupei2", "", closeUrl).setCache(this.fenxiData, 600L, false)
                                                .execute(new String[0]);
                                    } else {
                                        new PlainRequestTask(this, this.currentTabId, "Tab_Oupei2", "", closeUrl).setCache(this.fenxiData, 600L, false)
                                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                                    }
                                } else if (Tab_Type.equals("Tab_Oupei2")) {
                                    bindOupeiOdds(dataMap);
                                } else if (Tab_Type.equals("Tab_Overunder")) {
                                    this.mainListView.setVisibility(View.VISIBLE);
                                    bindYapeiList(url, 2);
                                } else if (Tab_Type.equals("Tab_Guess")) {
                                    this.mainListView.setVisibility(View.VISIBLE);
                                    // Kind 1 binds with bindAsianGuess, kind 2 with
                                    // bindHandicapGuess and kind 5 with bindWinDrawLoseGuess.
                                    if (this.guessKind == 1) {
                                        bindAsianGuess(url);
                                    } else if (this.guessKind == 2) {
                                        bindHandicapGuess(url);
                                    } else if (this.guessKind == 5) {
                                        bindWinDrawLoseGuess(url);
                                    }
                                }
                            } else {
                                bindAnalysisData(dataMap, true);
                            }
                        } else {
                            bindEventData(dataMap);
                        }
                    }
                } else if (Tab_Type.equals("LoadCheckBoxJQZJ")) {
                    // A failed parse keeps the previous JQZJ data, but the analysis is rebound
                    // anyway so the flipped flag shows.
                    Json_JQZJ jqzj = null;
                    try {
                        jqzj = (Json_JQZJ) new Gson().fromJson(url, new TypeToken<Json_JQZJ>() {
                        }.getType());
                    } catch (Exception e) {
                    }
                    if (jqzj != null) {
                        this.fenxiData.setJqzj(jqzj);
                    }
                    bindAnalysisData(dataMap, false);
                } else if (Tab_Type.equals("LoadOddsChange")) {
                    // Needs at least 8 '$$' sections; sections 6 and 7 go to groups 2 and 3, the
                    // same types bindEventData filled from LetGoalOddsString and OUOddsString, and
                    // the events adapter redraws if it exists.
                    String[] dataArr = url.split("\\$\\$", -1);
                    if (dataArr.length >= 8) {
                        this.fenxiData.loadGroup(2, this.mMatchId, dataArr[6], true);
                        this.fenxiData.loadGroup(3, this.mMatchId, dataArr[7], true);
                        if (this.fenxiAdapter != null) {
                            this.fenxiAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (bid == 2) {
                    // Checked before the UserDone and UserGuess types, so any other reply with bid
                    // 2 ends here. Section 0 is a record id, and section 1 split on '^' gives a
                    // result and a coin balance; the balance updates the user and the matching
                    // MatchDetail gets the result.
                    String[] dataArr2 = url.split("\\$\\$", -1);
                    if (dataArr2.length >= 2) {
                        String[] memberArr = dataArr2[1].split("\\^", -1);
                        if (memberArr.length >= 2) {
                            if (getCurrentUser() != null) {
                                getCurrentUser().setCoins(AppUtils.parseDouble(memberArr[1]));
                            }
                            List<MatchDetail> matches = this.guessHelper.getGuessItems();
                            for (int k = 0; k < matches.size(); k++) {
                                MatchDetail match = matches.get(k);
                                if (match.getRecordId() != null && match.getRecordId().equals(dataArr2[0])) {
                                    match.setResult(memberArr[0]);
                                    break;
                                }
                            }
                            // topUserAdapter is set by bindGuessResult, and this branch redraws it
                            // after the patch.
                            this.topUserAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } else if (Tab_Type.equals("UserDone_Default")) {
                    // Each submit or load type is accepted only with its own bid: 13, 1, 9 and 8,
                    // and 1 again for UserDone_Jc.
                    if (bid == 13) {
                        onGuessSubmitResult(url, key);
                    }
                } else if (Tab_Type.equals("UserDone_Going")) {
                    if (bid == 1) {
                        onGuessSubmitResult(url, key);
                    }
                } else if (Tab_Type.equals("UserGuess_Default")) {
                    if (bid == 9) {
                        bindGuessResult(url, key);
                    }
                } else if (Tab_Type.equals("UserGuess_Going")) {
                    if (bid == 8) {
                        bindGuessResult(url, key);
                    }
                } else if (Tab_Type.equals("UserDone_Jc") && bid == 1) {
                    onGuessSubmitResult(url, key);
                }
            } else {
                if (alertTitle.equals("NO_DATA")) {
                    // Only Tab_ types outside the Event and Analysis families switch to the
                    // no-data caption; every NO_DATA reply still reaches showErrorMessage below.
                    if (Tab_Type.startsWith("Tab_") && !Tab_Type.startsWith("Tab_Event") && !Tab_Type.startsWith("Tab_Analysis")) {
                        showNoDataText();
                    }
                } else if (alertTitle.equals("999")) {
                    // For event tabs the cached entry is set to an empty string and bindEventData
                    // re-reads it from the cache.
                    if (Tab_Type.startsWith("Tab_Event")) {
                        this.fenxiData.putCacheValue(Tab_Type, "");
                        bindEventData(dataMap);
                    }
                } else if (alertTitle.equals("105")) {
                    // Stores today's date as an eight-digit yyyyMMdd integer under
                    // Key_Guess_ZD_Date.
                    ScoreApplication.putIntSetting(this, "Key_Guess_ZD_Date",
                            AppUtils.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())));
                } else if (alertTitle.equals("102")) {
                    // Shows a dialog whose OK button uses ChangeActivityClickListener and returns
                    // early, the only code here that skips showErrorMessage.
                    new DialogBuilder(this).setMessage(alertContent.equals("") ? null : alertContent)
                            .addButton(getStringById(R.string.ok), new ChangeActivityClickListener(this)).build().show();
                    return;
                }
                showErrorMessage(alertTitle, alertContent);
            }
        }
    }

    private void onGuessSubmitResult(String data, String flag) {
        String[] dataArr = data.split("\\$\\$", -1);
        // The expected '$$' section count depends on the kind: 7 for kind 2, 6 for kind 5 and 5
        // otherwise; a reply with any other count is ignored.
        int length = this.guessKind == 2 ? 7 : this.guessKind == 5 ? 6 : 5;
        if (dataArr.length == length) {
            // Flag '1' asks for confirmation first; OddsConfirmClickListener receives the sections
            // and the checkbox, so the checkbox state travels with the confirmed submission.
            if (flag.equals("1")) {
                boolean largeDraw = dataArr[0].equals("1");
                View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_checkbox, null);
                CheckedTextView checkBox = (CheckedTextView) dialogView.findViewById(R.id.cb_Check);
                checkBox.setText("设置为重点竞猜");
                checkBox.setTextColor(Color.parseColor(AppUtils.getColorString("tip")));
                TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);
                contentView.setText("您确定提交此竞猜结果吗？");
                contentView.setTextColor(Color.parseColor(AppUtils.getColorString("tip")));
                checkBox.setOnClickListener(new CheckedToggleListener(this, checkBox));
                // 0 is View.VISIBLE and 8 is View.GONE: the checkbox appears only when section 0
                // is '1'.
                checkBox.setVisibility(largeDraw ? 0 : 8);
                new DialogBuilder(this).setCustomView(dialogView)
                        .addButton(getStringById(R.string.ok), new OddsConfirmClickListener(this, dataArr, checkBox))
                        .addButton(getStringById(R.string.cancl), null).build().show();
            } else {
                // Any other flag applies the result at once: section 1 parsed as an int with
                // sections 4 and 3, through updateSelectedOption for kind 5 and updateBetState for
                // the others.
                if (this.guessKind == 5) {
                    this.fenxiData.updateSelectedOption(AppUtils.parseInt(dataArr[1]), dataArr[4], dataArr[3]);
                } else {
                    this.fenxiData.updateBetState(AppUtils.parseInt(dataArr[1]), dataArr[4], dataArr[3], this.guessKind);
                }
                this.guessListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void bindGuessResult(String resultStr, String betRows) {
        // Opens the guess panel over the other content; the back key closes it through
        // showGuessPanel.
        this.showGuessPanel = true;
        hideContentViews();
        this.guessListView.setVisibility(View.VISIBLE);
        // Kind 2 uses the offset parser and every other kind the plain one, and a new
        // TopUserAdapter shows the parsed items.
        if (this.guessKind == 2) {
            this.guessHelper.parseGuessByTypeOffset(betRows, resultStr);
        } else {
            this.guessHelper.parseGuessByType(betRows, resultStr);
        }
        this.topUserAdapter = new TopUserAdapter(this.guessHelper.getGuessItems(), this, this);
        this.guessListView.setAdapter(this.topUserAdapter);
        this.topUserAdapter.notifyDataSetChanged();
    }

    private void bindEventData(HashMap<String, String> dataMap) {
        // Nothing on screen changes when the cache has no valid event text or the JSON does not
        // parse.
        if (!dataMap.containsKey("Tab_Event")) {
            return;
        }
        String data = dataMap.get("Tab_Event");
        if (!AppUtils.isValidText(data)) {
            return;
        }
        Json_Event jsonEvent = null;
        try {
            jsonEvent = (Json_Event) new Gson().fromJson(data, new TypeToken<Json_Event>() {
            }.getType());
        } catch (Exception e) {
        }
        if (jsonEvent == null) {
            return;
        }
        this.expandableListView.setVisibility(View.VISIBLE);
        // Groups are rebuilt from scratch on each reply, so repeated refreshes do not stack
        // groups.
        this.fenxiData.clearItemGroups();
        List itemGroups = this.fenxiData.itemGroups;
        if (jsonEvent.listAirplay != null && jsonEvent.listAirplay.size() > 0) {
            List<ListItem> subItems = new ArrayList<>();
            // Airplay rows get type 10 while the match is running and 2 otherwise, all in one
            // untitled group.
            int type = Zq_Match.isRunning(this.matchStatus) ? 10 : 2;
            subItems.add(new ListItem(type, jsonEvent.listAirplay));
            itemGroups.add(new ItemGroup<>("", subItems));
        }
        List<ListItem> subItems2 = new ArrayList<>();
        // Group type 2 holds the LetGoalOddsString odds; its rows come from the list fenxiData
        // keeps for type 2, which loadGroup fills here and again on a LoadOddsChange reply.
        itemGroups.add(new ItemGroup<>(2, null, "让球即时赔率", subItems2));
        List<ListItem> subItems3 = this.fenxiData.getItemsByType(2);
        // An empty odds string gives one text row; otherwise a type 3 row is added and loadGroup
        // parses the string with false as its last argument.
        if (jsonEvent.LetGoalOddsString == null || jsonEvent.LetGoalOddsString.equals("")) {
            subItems3.add(new ListItem("本场赛事暂无数据"));
        } else {
            subItems3.add(new ListItem(3));
            this.fenxiData.loadGroup(2, this.mMatchId, jsonEvent.LetGoalOddsString, false);
        }
        List<ListItem> subItems4 = new ArrayList<>();
        // Group type 3 follows the same rule for OUOddsString.
        itemGroups.add(new ItemGroup<>(3, null, "大小即时赔率", subItems4));
        List<ListItem> subItems5 = this.fenxiData.getItemsByType(3);
        if (jsonEvent.OUOddsString == null || jsonEvent.OUOddsString.equals("")) {
            subItems5.add(new ListItem("本场赛事暂无数据"));
        } else {
            subItems5.add(new ListItem(3));
            this.fenxiData.loadGroup(3, this.mMatchId, jsonEvent.OUOddsString, false);
        }
        List<ListItem> subItems6 = new ArrayList<>();
        if (jsonEvent.listItems != null) {
            for (int k = 0; k < jsonEvent.listItems.size(); k++) {
                Json_Event.EventSJ sj = jsonEvent.listItems.get(k);
                // Player names are picked by language from three variants; isHome equal to 1 marks
                // a home event, and a ListItem(9) always closes the list.
                String playerName = AppUtils.pickByLanguage(sj.PlayerNameJ, sj.PlayerNameF, sj.PlayerNameSB);
                String playerName2 = AppUtils.pickByLanguage(sj.PlayerName2J, sj.PlayerName2F, sj.PlayerName2SB);
                subItems6.add(new ListItem(sj.Kind, playerName, playerName2, sj.happenTime, sj.isHome == 1));
            }
        }
        subItems6.add(new ListItem(9));
        itemGroups.add(new ItemGroup<>("比赛事件", subItems6));
        List<ListItem> subItems7 = new ArrayList<>();
        // Technical stats become one row each of home value, name and away value, or a single text
        // row when there are none.
        if (jsonEvent.listItemsTech != null && jsonEvent.listItemsTech.size() > 0) {
            for (int k2 = 0; k2 < jsonEvent.listItemsTech.size(); k2++) {
                Json_Event.EventTech et = jsonEvent.listItemsTech.get(k2);
                subItems7.add(new ListItem(et.HomeData, et.Name, et.AwayData));
            }
        } else {
            subItems7.add(new ListItem("暂无数据"));
        }
        itemGroups.add(new ItemGroup<>("赛事技术统计", subItems7));
        List<ListItem> subItems8 = new ArrayList<>();
        if (jsonEvent.Lineup != null && (jsonEvent.Lineup.Home.size() > 0 || jsonEvent.Lineup.Guest.size() > 0)) {
            subItems8.add(new ListItem("首发阵容", 0));
            // Rows run to the longer side, padding the shorter with empty strings; e.g. 11 home
            // and 10 away starters give 11 rows, the last with empty away fields. languageIndex 1
            // reads NameF, 2 reads NameSB, anything else NameJ.
            int size = Math.max(jsonEvent.Lineup.Home.size(), jsonEvent.Lineup.Guest.size());
            for (int k3 = 0; k3 < size; k3++) {
                String homeName;
                String guestName;
                if (ScoreApplication.languageIndex == 1) {
                    homeName = jsonEvent.Lineup.Home.size() > k3 ? jsonEvent.Lineup.Home.get(k3).NameF.trim() : "";
                    guestName = jsonEvent.Lineup.Guest.size() > k3 ? jsonEvent.Lineup.Guest.get(k3).NameF.trim() : "";
                } else if (ScoreApplication.languageIndex == 2) {
                    homeName = jsonEvent.Lineup.Home.size() > k3 ? jsonEvent.Lineup.Home.get(k3).NameSB.trim() : "";
                    guestName = jsonEvent.Lineup.Guest.size() > k3 ? jsonEvent.Lineup.Guest.get(k3).NameSB.trim() : "";
                } else {
                    homeName = jsonEvent.Lineup.Home.size() > k3 ? jsonEvent.Lineup.Home.get(k3).NameJ.trim() : "";
                    guestName = jsonEvent.Lineup.Guest.size() > k3 ? jsonEvent.Lineup.Guest.get(k3).NameJ.trim() : "";
                }
                String homeShirt = jsonEvent.Lineup.Home.size() > k3 ? jsonEvent.Lineup.Home.get(k3).Num : "";
                String guestShirt = jsonEvent.Lineup.Guest.size() > k3 ? jsonEvent.Lineup.Guest.get(k3).Num : "";
                subItems8.add(new ListItem(homeShirt, homeName, guestShirt, guestName));
            }
        }
        // Substitutes follow the same padding and language rules, and the lineup group is added
        // only when at least one section produced rows.
        if (jsonEvent.Lineup != null && (jsonEvent.Lineup.Home_bak.size() > 0 || jsonEvent.Lineup.Guest_bak.size() > 0)) {
            subItems8.add(new ListItem("替补阵容", 0));
            int bakSize = Math.max(jsonEvent.Lineup.Home_bak.size(), jsonEvent.Lineup.Guest_bak.size());
            for (int k4 = 0; k4 < bakSize; k4++) {
                String homeName2;
                String guestName2;
                if (ScoreApplication.languageIndex == 1) {
                    homeName2 = jsonEvent.Lineup.Home_bak.size() > k4 ? jsonEvent.Lineup.Home_bak.get(k4).NameF.trim() : "";
                    guestName2 = jsonEvent.Lineup.Guest_bak.size() > k4 ? jsonEvent.Lineup.Guest_bak.get(k4).NameF.trim() : "";
                } else if (ScoreApplication.languageIndex == 2) {
                    homeName2 = jsonEvent.Lineup.Home_bak.size() > k4 ? jsonEvent.Lineup.Home_bak.get(k4).NameSB.trim() : "";
                    guestName2 = jsonEvent.Lineup.Guest_bak.size() > k4 ? jsonEvent.Lineup.Guest_bak.get(k4).NameSB.trim() : "";
                } else {
                    homeName2 = jsonEvent.Lineup.Home_bak.size() > k4 ? jsonEvent.Lineup.Home_bak.get(k4).NameJ.trim() : "";
                    guestName2 = jsonEvent.Lineup.Guest_bak.size() > k4 ? jsonEvent.Lineup.Guest_bak.get(k4).NameJ.trim() : "";
                }
                String homeShirt2 = jsonEvent.Lineup.Home_bak.size() > k4 ? jsonEvent.Lineup.Home_bak.get(k4).Num : "";
                String guestShirt2 = jsonEvent.Lineup.Guest_bak.size() > k4 ? jsonEvent.Lineup.Guest_bak.get(k4).Num : "";
                subItems8.add(new ListItem(homeShirt2, homeName2.trim(), guestShirt2, guestName2.trim()));
            }
        }
        if (subItems8.size() > 0) {
            itemGroups.add(new ItemGroup<>("阵容", subItems8));
        }
        List<ListItem> subItems9 = new ArrayList<>();
        if (jsonEvent.AllHalf == null || jsonEvent.AllHalf.equals("")) {
            subItems9.add(new ListItem("暂无数据"));
        } else {
            String[] dataArr = jsonEvent.AllHalf.split("\\!", -1);
            // Needs 9 '!' cells; indexArr3 reads them as 0, 3, 6, 1, 4, 7, 2, 5, 8, so display
            // order 1 takes cell 3 with label 3. Labels are indexed by cell, while the position
            // given to ListItem is the display order.
            if (dataArr.length >= 9) {
                String[] indexArr = {"半胜/全胜", "半平/全胜", "半负/全胜", "半胜/全平", "半平/全平", "半负/全平", "半胜/全负", "半平/全负", "半负/全负"};
                String[] indexArr2 = {"半勝/全勝", "半平/全勝", "半負/全勝", "半勝/全平", "半平/全平", "半負/全平", "半勝/全負", "半平/全負", "半負/全負"};
                int[] indexArr3 = {0, 3, 6, 1, 4, 7, 2, 5, 8};
                // The traditional-script label array is used when ThemeUtils.isTraditional is
                // true, the other one otherwise.
                boolean isTradition = ThemeUtils.isTraditional();
                for (int order = 0; order < indexArr3.length; order++) {
                    int k5 = indexArr3[order];
                    String[] eachArr = dataArr[k5].split("\\^", -1);
                    if (eachArr.length >= 4) {
                        String desc = isTradition ? indexArr2[k5] : indexArr[k5];
                        subItems9.add(new ListItem(order, desc, eachArr[0], eachArr[1], eachArr[2], eachArr[3]));
                    }
                }
            }
            // Cells with fewer than 4 fields are skipped; if none survive, a no-data row is used
            // and no totals are built.
            if (subItems9.size() == 0) {
                subItems9.add(new ListItem("暂无数据"));
            } else {
                // The four columns, read back through awayName, homeScore, awayScore and
                // halfScore, are summed into a header at index 0; e.g. sums 3, 5, 2 and 4 give
                // home(3), guest(5), home(2), guest(4) with the resource titles.
                int t1 = 0;
                int t2 = 0;
                int t3 = 0;
                int t4 = 0;
                for (int k6 = 0; k6 < subItems9.size(); k6++) {
                    t1 += AppUtils.parseInt(subItems9.get(k6).awayName);
                    t2 += AppUtils.parseInt(subItems9.get(k6).homeScore);
                    t3 += AppUtils.parseInt(subItems9.get(k6).awayScore);
                    t4 += AppUtils.parseInt(subItems9.get(k6).halfScore);
                }
                String homeTitle = getStringById(R.string.home_fight);
                String guestTitle = getStringById(R.string.guest_fight);
                subItems9.add(0, new ListItem(-1, "", homeTitle + "(" + t1 + ")", guestTitle + "(" + t2 + ")", homeTitle + "(" + t3 + ")", guestTitle + "(" + t4 + ")"));
            }
        }
        itemGroups.add(new ItemGroup<>("半/全场胜负统计 (近两赛季)", subItems9));
        // Entry groups are inserted after every content group exists, since their positions depend
        // on the final titles.
        addEventAds(itemGroups);
        this.fenxiAdapter = new FenxiAdapter(this, this.fenxiData.itemGroups, this);
        this.expandableListView.setAdapter(this.fenxiAdapter);
        // The group click listener is set on each bind, and every group is expanded once the
        // adapter is in place.
        this.expandableListView.setOnGroupClickListener(new FalseGroupClickListener(this));
        for (int k7 = 0; k7 < this.fenxiAdapter.getGroupCount(); k7++) {
            this.expandableListView.expandGroup(k7);
        }
    }

    private void addEventAds(List<ItemGroup<ListItem>> groups) {
        // Entry 0 always goes to the top. Each later entry goes after the first titled group whose
        // next group is not type 1, or at the end; e.g. with entry0, airplay, oddsA, oddsB,
        // events, entry 1 lands after oddsA and entry 2 after oddsB. The size check short-circuits
        // before get(o + 1) can run past the end.
        if (MatchEntry.shouldShowPrompt()) {
            List<MatchEntry> entryList = MatchEntry.loadEntries(18);
            for (int m = 0; m < entryList.size(); m++) {
                List<ListItem> adList = new ArrayList<>();
                adList.add(new ListItem(entryList.get(m)));
                ItemGroup<ListItem> adGroup = new ItemGroup<>(1, null, "", adList);
                if (m != 0) {
                    // insert after the first titled group not already followed by an ad
                    for (int o = 0; o < groups.size(); o++) {
                        if (o == groups.size() - 1 || !groups.get(o).title.equals("") && groups.get(o + 1).itemType != 1) {
                            groups.add(o + 1, adGroup);
                            break;
                        }
                    }
                } else {
                    groups.add(0, adGroup);
                }
            }
        }
    }

    /**
     * Rebuilds the analysis groups from the cached Tab_Analysis ('$$' sections) and Tab_Analysis2
     * (JSON) replies. isInit true creates a new adapter; false keeps the adapter and carries over
     * the flags held in its current groups.
     */
    private void bindAnalysisData(HashMap<String, String> dataMap, boolean isInit) {
        boolean hasAnalysis = dataMap.containsKey("Tab_Analysis");
        boolean hasSbOdds = dataMap.containsKey("Tab_Analysis2");
        // With neither reply cached, nothing on screen changes.
        if (!hasAnalysis && !hasSbOdds) {
            return;
        }
        String extData = dataMap.get("Tab_Analysis");
        String ext2 = dataMap.get("Tab_Analysis2");
        List<ItemGroup> groups = new ArrayList<>();
        // A parse failure leaves subItems1 empty and keeps the group out; when it parses, three
        // rows each hold the first and current values of one market.
        if (hasSbOdds && !ext2.equals("")) {
            List<AnalysisItem> subItems1 = new ArrayList<>();
            try {
                Json_SBOdds sbOdds = (Json_SBOdds) new Gson().fromJson(ext2, new TypeToken<Json_SBOdds>() {
                }.getType());
                subItems1.add(new AnalysisItem("欧", sbOdds.FirstHomeWin, sbOdds.FirstStandoff, sbOdds.FirstAwayWin, sbOdds.HomeWin, sbOdds.Standoff, sbOdds.AwayWin));
                subItems1.add(new AnalysisItem("亚", sbOdds.FirstHomeOdds, sbOdds.FirstLetGoal, sbOdds.FirstAwayOdds, sbOdds.HomeOdds, sbOdds.LetGoal, sbOdds.AwayOdds));
                subItems1.add(new AnalysisItem("大", sbOdds.FirstOverOdds, sbOdds.FirstOU, sbOdds.FirstUnderOdds, sbOdds.OverOdds, sbOdds.OU, sbOdds.UnderOdds));
            } catch (Exception e) {
            }
            if (subItems1.size() > 0) {
                groups.add(new ItemGroup<>(getStringById(R.string.fenxi_sbodds), subItems1));
            }
        }
        if (hasAnalysis) {
            // Defaults when there is nothing to carry over: same-venue filter off, JQZJ off and
            // level 5.
            boolean sameVenueOnly = false;
            boolean useJqzj = false;
            int sjdbLevel = 5;
            // keep the checkbox and selector states of the groups already shown
            if (!isInit && this.analysisAdapter != null && this.analysisAdapter.groups != null) {
                for (int g = 0; g < this.analysisAdapter.getGroupCount(); g++) {
                    ItemGroup currItemGroup = this.analysisAdapter.getGroupItem(g);
                    if (currItemGroup.itemType == 2) {
                        sameVenueOnly = ((FlagSet) currItemGroup.data).first;
                    } else if (currItemGroup.itemType == 3) {
                        useJqzj = ((FlagSet) currItemGroup.data).first;
                    } else if (currItemGroup.itemType == 4) {
                        sjdbLevel = ((IntFlagSet) currItemGroup.data).level;
                    }
                }
            }
            String[] dataArr = extData.split("\\$\\$", -1);
            // Needs at least 13 sections and section 9 exactly 'homeId^guestId'; otherwise only
            // the SB odds group can appear.
            if (dataArr.length >= 13) {
                String[] idArr = dataArr[9].split("\\^", -1);
                if (idArr.length == 2) {
                    int homeId = AppUtils.parseInt(idArr[0]);
                    int guestId = AppUtils.parseInt(idArr[1]);
                    boolean isTradition = ThemeUtils.isTraditional();

                    List<AnalysisItem> rankItems = new ArrayList<>();
                    // Each two-team block follows one pattern: team name row, header row, data
                    // rows, and a fallback AnalysisItem(text, 0) when no data row was added. The
                    // away part's start index is saved, so size == start + 2 tells whether it got
                    // rows.
                    rankItems.add(new AnalysisItem(getTeamName(true)));
                    if (isTradition) {
                        rankItems.add(new AnalysisItem(true, "\u5168\u5834", "\u8cfd", "\u52dd", "\u5e73", "\u8ca0", "\u5f97", "\u5931", "\u7a4d\u5206", "\u6392\u540d", "\u52dd\u7387"));
                    } else {
                        rankItems.add(new AnalysisItem(true, "\u5168\u573a", "\u8d5b", "\u80dc", "\u5e73", "\u8d1f", "\u5f97", "\u5931", "\u79ef\u5206", "\u6392\u540d", "\u80dc\u7387"));
                    }
                    String[] lineArr = dataArr[0].split("\\!", -1);
                    for (int r1 = 0; r1 < lineArr.length; r1++) {
                        // Rank rows need 10 fields with at least one of fields 1 to 9 non-empty.
                        if (containsValue(lineArr[r1], 10, 1, 9)) {
                            String[] eachArr = lineArr[r1].split("\\^", -1);
                            rankItems.add(new AnalysisItem(false, eachArr[0], eachArr[1], eachArr[2], eachArr[3], eachArr[4], eachArr[5], eachArr[6], eachArr[7], eachArr[8], eachArr[9]));
                        }
                    }
                    boolean hasHomeRank;
                    if (rankItems.size() == 2) {
                        rankItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                        hasHomeRank = false;
                    } else {
                        hasHomeRank = true;
                    }
                    int awayRankStart = rankItems.size();
                    rankItems.add(new AnalysisItem(getTeamName(false)));
                    if (isTradition) {
                        rankItems.add(new AnalysisItem(true, "\u5168\u5834", "\u8cfd", "\u52dd", "\u5e73", "\u8ca0", "\u5f97", "\u5931", "\u7a4d\u5206", "\u6392\u540d", "\u52dd\u7387"));
                    } else {
                        rankItems.add(new AnalysisItem(true, "\u5168\u573a", "\u8d5b", "\u80dc", "\u5e73", "\u8d1f", "\u5f97", "\u5931", "\u79ef\u5206", "\u6392\u540d", "\u80dc\u7387"));
                    }
                    String[] lineArr2 = dataArr[1].split("\\!", -1);
                    for (int r2 = 0; r2 < lineArr2.length; r2++) {
                        if (containsValue(lineArr2[r2], 10, 1, 9)) {
                            String[] eachArr2 = lineArr2[r2].split("\\^", -1);
                            rankItems.add(new AnalysisItem(false, eachArr2[0], eachArr2[1], eachArr2[2], eachArr2[3], eachArr2[4], eachArr2[5], eachArr2[6], eachArr2[7], eachArr2[8], eachArr2[9]));
                        }
                    }
                    boolean hasAwayRank;
                    if (rankItems.size() == awayRankStart + 2) {
                        hasAwayRank = false;
                        rankItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                    } else {
                        hasAwayRank = true;
                    }
                    // The rank group is added when either team has rows; a team without rows keeps
                    // its fallback row.
                    if (hasHomeRank || hasAwayRank) {
                        groups.add(new ItemGroup<>(getStringById(R.string.fenxi_jfpm), rankItems));
                    }

                    List<AnalysisItem> cupItems = new ArrayList<>();
                    if (isTradition) {
                        cupItems.add(new AnalysisItem(true, "\u6392\u540d", "\u7403\u968a", "\u7e3d", "\u52dd", "\u5e73", "\u8ca0", "\u5f97", "\u5931", "\u6de8", "\u7a4d\u5206", 0));
                    } else {
                        cupItems.add(new AnalysisItem(true, "\u6392\u540d", "\u7403\u961f", "\u603b", "\u80dc", "\u5e73", "\u8d1f", "\u5f97", "\u5931", "\u51c0", "\u79ef\u5206", 0));
                    }
                    // The cup table needs more than 15 sections; field 1 is not shown, and the net
                    // column is field 7 minus field 8, e.g. 12 and 5 give '7'.
                    if (dataArr.length > 15) {
                        String[] lineArr3 = dataArr[15].split("\\!", -1);
                        for (int r3 = 0; r3 < lineArr3.length; r3++) {
                            if (containsValue(lineArr3[r3], 10, 4, 9)) {
                                String[] eachArr3 = lineArr3[r3].split("\\^", -1);
                                cupItems.add(new AnalysisItem(false, eachArr3[0], eachArr3[2], eachArr3[3], eachArr3[4], eachArr3[5], eachArr3[6], eachArr3[7], eachArr3[8],
                                        "" + (AppUtils.parseInt(eachArr3[7]) - AppUtils.parseInt(eachArr3[8])), eachArr3[9], 0));
                            }
                        }
                        // Only the header present means no cup rows, so the group is left out.
                        if (cupItems.size() > 1) {
                            groups.add(new ItemGroup<>(getStringById(R.string.fenxi_jfpm_cup), cupItems));
                        }
                    }

                    List<AnalysisItem> vsItems = new ArrayList<>();
                    if (isTradition) {
                        vsItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8cfd\u4e8b", "\u4e3b\u5834", "\u5ba2\u5834", "\u6bd4\u5206", "", "\u534a\u5834", "", "\u76e4\u8def", "", "", ""));
                    } else {
                        vsItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8d5b\u4e8b", "\u4e3b\u573a", "\u5ba2\u573a", "\u6bd4\u5206", "", "\u534a\u573a", "", "\u76d8\u8def", "", "", ""));
                    }
                    int vsTotal = 0;
                    int vsWin = 0;
                    int vsDraw = 0;
                    int vsLose = 0;
                    String[] vsArr = dataArr[3].split("\\!", -1);
                    for (int r4 = 0; r4 < vsArr.length; r4++) {
                        String[] eachArr4 = vsArr[r4].split("\\^", -1);
                        // Rows need 11 fields; with sameVenueOnly on, only rows whose field 8 is
                        // homeId and field 9 is guestId count, e.g. a row with the teams swapped
                        // is skipped.
                        if (eachArr4.length >= 11 && (!sameVenueOnly || AppUtils.parseInt(eachArr4[8]) == homeId && AppUtils.parseInt(eachArr4[9]) == guestId)) {
                            float homeTeamScore = AppUtils.parseFloat(eachArr4[4]);
                            float awayTeamScore = AppUtils.parseFloat(eachArr4[5]);
                            // States 1 to 3 mean homeId is field 8 and 4 to 6 that it is field 9,
                            // each as win, draw, lose from homeId's side; 0 means neither, and
                            // then only vsTotal grows.
                            int vsState = 0;
                            if (AppUtils.parseInt(eachArr4[8]) == homeId) {
                                if (homeTeamScore > awayTeamScore) {
                                    vsState = 1;
                                    vsWin++;
                                } else if (homeTeamScore < awayTeamScore) {
                                    vsState = 3;
                                    vsLose++;
                                } else {
                                    vsState = 2;
                                    vsDraw++;
                                }
                            } else if (AppUtils.parseInt(eachArr4[9]) == homeId) {
                                if (homeTeamScore < awayTeamScore) {
                                    vsState = 4;
                                    vsWin++;
                                } else if (homeTeamScore > awayTeamScore) {
                                    vsState = 6;
                                    vsLose++;
                                } else {
                                    vsState = 5;
                                    vsDraw++;
                                }
                            }
                            // One row per counted match, as the newer analysis page builds it:
                            // date, league, teams, full and half time scores, handicap result and line.
                            vsItems.add(new AnalysisItem(false, vsState, eachArr4[0], eachArr4[1], eachArr4[2], eachArr4[3], eachArr4[4], eachArr4[5],
                                    eachArr4[6], eachArr4[7], eachArr4[10], eachArr4.length > 11 ? eachArr4[11] : "", "", ""));
                            vsTotal++;
                        }
                    }
                    if (vsItems.size() > 1) {
                        int winRate;
                        if (vsTotal != 0) {
                            // Integer percentage: 2 wins of 3 matches gives 200 / 3 = 66.
                            winRate = vsWin * 100 / vsTotal;
                        } else {
                            winRate = 0;
                        }
                        if (isTradition) {
                            vsItems.add(new AnalysisItem("\u8fd1" + vsTotal + "\u5834\uff0c" + getTeamName(true) + " \u52dd" + vsWin + " \u5e73" + vsDraw + " \u8ca0" + vsLose
                                    + "\uff0c\u52dd\u7387" + winRate + "%", ""));
                        } else {
                            vsItems.add(new AnalysisItem("\u8fd1" + vsTotal + "\u573a\uff0c" + getTeamName(true) + " \u80dc" + vsWin + " \u5e73" + vsDraw + " \u8d1f" + vsLose
                                    + "\uff0c\u80dc\u7387" + winRate + "%", ""));
                        }
                        groups.add(new ItemGroup<>(2, new FlagSet(sameVenueOnly), getStringById(R.string.fenxi_dswj), vsItems));
                    } else if (sameVenueOnly) {
                        vsItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                        groups.add(new ItemGroup<>(2, new FlagSet(sameVenueOnly), getStringById(R.string.fenxi_dswj), vsItems));
                    }

                    List<AnalysisItem> recentItems = new ArrayList<>();
                    recentItems.add(new AnalysisItem(getTeamName(true)));
                    if (isTradition) {
                        recentItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8cfd\u4e8b", "\u4e3b\u968a", "\u5ba2\u968a", "\u6bd4\u5206", "", "", "", "\u76e4\u8def", "", 0, "", ""));
                    } else {
                        recentItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8d5b\u4e8b", "\u4e3b\u961f", "\u5ba2\u961f", "\u6bd4\u5206", "", "", "", "\u76d8\u8def", "", 0, "", ""));
                    }
                    String[] linkesHome = dataArr[4].split("\\!", -1);
                    int homeWin = 0;
                    int homeDraw = 0;
                    int homeLose = 0;
                    int homePanWin = 0;
                    int homeCount = 0;
                    int homePanCount = 0;
                    // The JQZJ flag swaps the source of the recent-match rows from sections 4 and
                    // 5 to the JSON lists fetched by cb_jq.
                    if (useJqzj) {
                        Json_JQZJ jqzj = this.fenxiData.getJqzj();
                        if (jqzj != null) {
                            List<Json_JQZJ.JQZJ_Matches> listHomeMatches = jqzj.listHomeMatches;
                            for (int r5 = 0; r5 < listHomeMatches.size(); r5++) {
                                Json_JQZJ.JQZJ_Matches item = listHomeMatches.get(r5);
                                float homeTeamScore2 = item.HomeScore;
                                float awayTeamScore2 = item.AwayScore;
                                int currItemState;
                                // Same state scheme as the head-to-head table, with H_TeamID and
                                // A_TeamID as the team ids.
                                if (item.H_TeamID == homeId) {
                                    if (homeTeamScore2 > awayTeamScore2) {
                                        homeWin++;
                                        currItemState = 1;
                                    } else if (homeTeamScore2 < awayTeamScore2) {
                                        homeLose++;
                                        currItemState = 3;
                                    } else {
                                        homeDraw++;
                                        currItemState = 2;
                                    }
                                } else if (item.A_TeamID == homeId) {
                                    if (homeTeamScore2 < awayTeamScore2) {
                                        homeWin++;
                                        currItemState = 4;
                                    } else if (homeTeamScore2 > awayTeamScore2) {
                                        homeLose++;
                                        currItemState = 6;
                                    } else {
                                        homeDraw++;
                                        currItemState = 5;
                                    }
                                } else {
                                    currItemState = 0;
                                }
                                // A non-empty result counts toward the pan total, and one of the
                                // two escaped result values counts as a pan win.
                                if (!item.Result.equals("")) {
                                    homePanCount++;
                                    if (item.Result.equals("\u8d0f") || item.Result.equals("\u8d62")) {
                                        homePanWin++;
                                    }
                                }
                                // The half-time score is split on '-', e.g. '1-0' gives '1' and
                                // '0'; anything not giving exactly two parts leaves both empty.
                                String[] bcbs = item.HalfScore.split("-", -1);
                                String homeBc1 = bcbs.length == 2 ? bcbs[0] : "";
                                String homeBc2 = bcbs.length == 2 ? bcbs[1] : "";
                                recentItems.add(new AnalysisItem(false, currItemState, item.MatchTime, item.SclassName, item.HomeTeam, item.AwayTeam,
                                        String.valueOf(item.HomeScore), String.valueOf(item.AwayScore), homeBc1, homeBc2, item.Result, item.PanKou, 0, "", ""));
                                homeCount++;
                            }
                        }
                    } else {
                        for (int r6 = 0; r6 < linkesHome.length; r6++) {
                            String[] eachArr5 = linkesHome[r6].split("\\^", -1);
                            // Text rows need 11 fields: 7 and 8 are team ids, 4 and 5 scores, 6
                            // the result, 9 and 10 half-time values, and 11 an optional extra.
                            if (eachArr5.length >= 11) {
                                int currItemState2 = 0;
                                float homeTeamScore3 = AppUtils.parseFloat(eachArr5[4]);
                                float awayTeamScore3 = AppUtils.parseFloat(eachArr5[5]);
                                if (AppUtils.parseInt(eachArr5[7]) == homeId) {
                                    if (homeTeamScore3 > awayTeamScore3) {
                                        currItemState2 = 1;
                                        homeWin++;
                                    } else if (homeTeamScore3 < awayTeamScore3) {
                                        currItemState2 = 3;
                                        homeLose++;
                                    } else {
                                        currItemState2 = 2;
                                        homeDraw++;
                                    }
                                } else if (AppUtils.parseInt(eachArr5[8]) == homeId) {
                                    if (homeTeamScore3 < awayTeamScore3) {
                                        currItemState2 = 4;
                                        homeWin++;
                                    } else if (homeTeamScore3 > awayTeamScore3) {
                                        currItemState2 = 6;
                                        homeLose++;
                                    } else {
                                        currItemState2 = 5;
                                        homeDraw++;
                                    }
                                }
                                if (!eachArr5[6].equals("")) {
                                    homePanCount++;
                                    if (eachArr5[6].equals("\u8d0f") || eachArr5[6].equals("\u8d62")) {
                                        homePanWin++;
                                    }
                                }
                                recentItems.add(new AnalysisItem(false, currItemState2, eachArr5[0], eachArr5[1], eachArr5[2], eachArr5[3], eachArr5[4], eachArr5[5],
                                        eachArr5[9], eachArr5[10], eachArr5[6], eachArr5.length > 11 ? eachArr5[11] : "", 0, "", ""));
                                homeCount++;
                            }
                        }
                    }
                    boolean hasHomeRecent;
                    // The summary uses integer percentages; e.g. 6 matches with 3 wins and 4 pan
                    // wins out of 5 results give 50% and 80%.
                    if (recentItems.size() == 2) {
                        recentItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                        hasHomeRecent = false;
                    } else {
                        int winRate2;
                        if (homeCount != 0) {
                            winRate2 = homeWin * 100 / homeCount;
                        } else {
                            winRate2 = 0;
                        }
                        int panRate;
                        if (homePanCount != 0) {
                            panRate = homePanWin * 100 / homePanCount;
                        } else {
                            panRate = 0;
                        }
                        if (isTradition) {
                            recentItems.add(new AnalysisItem("\u8fd1" + homeCount + "\u5834\uff0c \u52dd" + homeWin + " \u5e73" + homeDraw + " \u8ca0" + homeLose
                                    + "\uff0c\u52dd\u7387" + winRate2 + "%\uff0c\u8d0f\u76e4\u7387" + panRate + "%", ""));
                        } else {
                            recentItems.add(new AnalysisItem("\u8fd1" + homeCount + "\u573a\uff0c \u80dc" + homeWin + " \u5e73" + homeDraw + " \u8d1f" + homeLose
                                    + "\uff0c\u80dc\u7387" + winRate2 + "%\uff0c\u8d62\u76d8\u7387" + panRate + "%", ""));
                        }
                        hasHomeRecent = true;
                    }
                    int homeLinkInd = recentItems.size();
                    recentItems.add(new AnalysisItem(getTeamName(false)));
                    if (isTradition) {
                        recentItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8cfd\u4e8b", "\u4e3b\u968a", "\u5ba2\u968a", "\u6bd4\u5206", "", "", "", "\u76e4\u8def", "", 0, "", ""));
                    } else {
                        recentItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8d5b\u4e8b", "\u4e3b\u961f", "\u5ba2\u961f", "\u6bd4\u5206", "", "", "", "\u76d8\u8def", "", 0, "", ""));
                    }
                    String[] linkesGuest = dataArr[5].split("\\!", -1);
                    int guestWin = 0;
                    int guestDraw = 0;
                    int guestLose = 0;
                    int guestPanWin = 0;
                    int guestCount = 0;
                    int guestPanCount = 0;
                    // The away team's rows follow the same JQZJ-or-text choice, matched against
                    // guestId.
                    if (useJqzj) {
                        Json_JQZJ jq2 = this.fenxiData.getJqzj();
                        if (jq2 != null) {
                            List<Json_JQZJ.JQZJ_Matches> listAwayMatches = jq2.listAwayMatches;
                            for (int r7 = 0; r7 < listAwayMatches.size(); r7++) {
                                Json_JQZJ.JQZJ_Matches item2 = listAwayMatches.get(r7);
                                float homeTeamScore4 = item2.HomeScore;
                                float awayTeamScore4 = item2.AwayScore;
                                int currItemState3;
                                if (item2.H_TeamID == guestId) {
                                    if (homeTeamScore4 > awayTeamScore4) {
                                        guestWin++;
                                        currItemState3 = 1;
                                    } else if (homeTeamScore4 < awayTeamScore4) {
                                        guestLose++;
                                        currItemState3 = 3;
                                    } else {
                                        guestDraw++;
                                        currItemState3 = 2;
                                    }
                                } else if (item2.A_TeamID == guestId) {
                                    if (homeTeamScore4 < awayTeamScore4) {
                                        guestWin++;
                                        currItemState3 = 4;
                                    } else if (homeTeamScore4 > awayTeamScore4) {
                                        guestLose++;
                                        currItemState3 = 6;
                                    } else {
                                        guestDraw++;
                                        currItemState3 = 5;
                                    }
                                } else {
                                    currItemState3 = 0;
                                }
                                if (!item2.Result.equals("")) {
                                    guestPanCount++;
                                    if (item2.Result.equals("\u8d0f") || item2.Result.equals("\u8d62")) {
                                        guestPanWin++;
                                    }
                                }
                                String[] bcbs2 = item2.HalfScore.split("-", -1);
                                String guestBc1 = bcbs2.length == 2 ? bcbs2[0] : "";
                                String guestBc2 = bcbs2.length == 2 ? bcbs2[1] : "";
                                recentItems.add(new AnalysisItem(false, currItemState3, item2.MatchTime, item2.SclassName, item2.HomeTeam, item2.AwayTeam,
                                        String.valueOf(item2.HomeScore), String.valueOf(item2.AwayScore), guestBc1, guestBc2, item2.Result, item2.PanKou, 0, "", ""));
                                guestCount++;
                            }
                        }
                    } else {
                        for (int r8 = 0; r8 < linkesGuest.length; r8++) {
                            String[] eachArr6 = linkesGuest[r8].split("\\^", -1);
                            if (eachArr6.length >= 11) {
                                int currItemState4 = 0;
                                float homeTeamScore5 = AppUtils.parseFloat(eachArr6[4]);
                                float awayTeamScore5 = AppUtils.parseFloat(eachArr6[5]);
                                if (AppUtils.parseInt(eachArr6[7]) == guestId) {
                                    if (homeTeamScore5 > awayTeamScore5) {
                                        currItemState4 = 1;
                                        guestWin++;
                                    } else if (homeTeamScore5 < awayTeamScore5) {
                                        currItemState4 = 3;
                                        guestLose++;
                                    } else {
                                        currItemState4 = 2;
                                        guestDraw++;
                                    }
                                } else if (AppUtils.parseInt(eachArr6[8]) == guestId) {
                                    if (homeTeamScore5 < awayTeamScore5) {
                                        currItemState4 = 4;
                                        guestWin++;
                                    } else if (homeTeamScore5 > awayTeamScore5) {
                                        currItemState4 = 6;
                                        guestLose++;
                                    } else {
                                        currItemState4 = 5;
                                        guestDraw++;
                                    }
                                }
                                if (!eachArr6[6].equals("")) {
                                    guestPanCount++;
                                    if (eachArr6[6].equals("\u8d0f") || eachArr6[6].equals("\u8d62")) {
                                        guestPanWin++;
                                    }
                                }
                                recentItems.add(new AnalysisItem(false, currItemState4, eachArr6[0], eachArr6[1], eachArr6[2], eachArr6[3], eachArr6[4], eachArr6[5],
                                        eachArr6[9], eachArr6[10], eachArr6[6], eachArr6.length > 11 ? eachArr6[11] : "", 0, "", ""));
                                guestCount++;
                            }
                        }
                    }
                    boolean hasAwayRecent;
                    if (recentItems.size() == homeLinkInd + 2) {
                        hasAwayRecent = false;
                        recentItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                    } else {
                        int winRate3;
                        if (guestCount != 0) {
                            winRate3 = guestWin * 100 / guestCount;
                        } else {
                            winRate3 = 0;
                        }
                        int panRate2;
                        if (guestPanCount != 0) {
                            panRate2 = guestPanWin * 100 / guestPanCount;
                        } else {
                            panRate2 = 0;
                        }
                        if (isTradition) {
                            recentItems.add(new AnalysisItem("\u8fd1" + guestCount + "\u5834\uff0c \u52dd" + guestWin + " \u5e73" + guestDraw + " \u8ca0" + guestLose
                                    + "\uff0c\u52dd\u7387" + winRate3 + "%\uff0c\u8d0f\u76e4\u7387" + panRate2 + "%", ""));
                        } else {
                            recentItems.add(new AnalysisItem("\u8fd1" + guestCount + "\u573a\uff0c \u80dc" + guestWin + " \u5e73" + guestDraw + " \u8d1f" + guestLose
                                    + "\uff0c\u80dc\u7387" + winRate3 + "%\uff0c\u8d62\u76d8\u7387" + panRate2 + "%", ""));
                        }
                        hasAwayRecent = true;
                    }
                    // Added even without rows when useJqzj is on, so the JQZJ flag stays in the
                    // adapter and can be switched back.
                    if (hasHomeRecent || hasAwayRecent || useJqzj) {
                        groups.add(new ItemGroup<>(3, new FlagSet(useJqzj), getStringById(R.string.fenxi_jqzj), recentItems));
                    }

                    List<AnalysisItem> statsItems = new ArrayList<>();
                    // Each row with at least 7 fields adds a title row and its field 6 as text;
                    // section 17, when present and not blank, adds one more pair.
                    String[] octj = dataArr[8].split("\\!", -1);
                    for (int r9 = 0; r9 < octj.length; r9++) {
                        String[] eachArr7 = octj[r9].split("\\^", -1);
                        if (eachArr7.length >= 7) {
                            statsItems.add(new AnalysisItem(getStringById(R.string.fenxi_octj)));
                            statsItems.add(new AnalysisItem(eachArr7[6], false));
                        }
                    }
                    if (dataArr.length >= 18 && !dataArr[17].trim().equals("")) {
                        statsItems.add(new AnalysisItem(getStringById(R.string.fenxi_qbtj)));
                        statsItems.add(new AnalysisItem(dataArr[17], false));
                    }
                    if (statsItems.size() > 0) {
                        groups.add(new ItemGroup<>(getStringById(R.string.fenxi_xstj), statsItems));
                    }

                    // Section 16 is parsed as JSON; the level picks the entry, sjdbIndex = level /
                    // 5 - 1, so level 5 reads index 0 and level 10 index 1.
                    if (dataArr.length >= 17) {
                        Json_SJDB sjdb = null;
                        try {
                            sjdb = (Json_SJDB) new Gson().fromJson(dataArr[16], new TypeToken<Json_SJDB>() {
                            }.getType());
                        } catch (Exception e) {
                        }
                        if (sjdb != null) {
                            List<AnalysisItem> sjdbItems = new ArrayList<>();
                            if (isTradition) {
                                sjdbItems.add(new AnalysisItem(true, "\u7403\u968a", "\u8cfd", "\u7e3d\u9032", "\u7e3d\u5931", "\u6de8\u52dd", "\u5747\u9032", "\u52dd\u7387", "\u5e73\u7387", "\u8ca0\u7387"));
                            } else {
                                sjdbItems.add(new AnalysisItem(true, "\u7403\u961f", "\u8d5b", "\u603b\u8fdb", "\u603b\u5931", "\u51c0\u80dc", "\u5747\u8fdb", "\u80dc\u7387", "\u5e73\u7387", "\u8d1f\u7387"));
                            }
                            List<Json_SJDB.SJDB_Matches> listHome = sjdb.listHome;
                            List<Json_SJDB.SJDB_Matches> listAway = sjdb.listAway;
                            int sjdbIndex = sjdbLevel / 5 - 1;
                            // A team is shown only when its list is long enough for that index.
                            if (listHome.size() > sjdbIndex) {
                                Json_SJDB.SJDB_Matches hi = listHome.get(sjdbIndex);
                                sjdbItems.add(new AnalysisItem(false, getTeamName(true), String.valueOf(hi.TotalMatch), String.valueOf(hi.Obtain),
                                        String.valueOf(hi.Lose), String.valueOf(hi.Net), hi.AvgObtain, hi.WinScale + "%", hi.DrawScale + "%",
                                        hi.LoseScale + "%"));
                            }
                            if (listAway.size() > sjdbIndex) {
                                Json_SJDB.SJDB_Matches hi2 = listAway.get(sjdbIndex);
                                sjdbItems.add(new AnalysisItem(false, getTeamName(false), String.valueOf(hi2.TotalMatch), String.valueOf(hi2.Obtain),
                                        String.valueOf(hi2.Lose), String.valueOf(hi2.Net), hi2.AvgObtain, hi2.WinScale + "%", hi2.DrawScale + "%",
                                        hi2.LoseScale + "%"));
                            }
                            if (sjdbItems.size() > 1) {
                                // The group is added with the level in an IntFlagSet when at least
                                // one team row exists, so a later rebind can read the level back.
                                groups.add(new ItemGroup<>(4, new IntFlagSet(sjdbLevel, false), getStringById(R.string.fenxi_sjdb), sjdbItems));
                            }
                        }
                    }

                    List<AnalysisItem> trendItems = new ArrayList<>();
                    trendItems.add(new AnalysisItem(getTeamName(true)));
                    if (isTradition) {
                        trendItems.add(new AnalysisItem(true, false, "", "", "\u5168\u5834", "\u8d0f\u76e4", "\u8d70\u6c34", "\u8f38\u76e4", "\u8d0f\u76e4\u7387",
                                "\u5927\u7403", "\u5927\u7403\u7387", "\u5c0f\u7403", "\u5c0f\u7403\u7387"));
                    } else {
                        trendItems.add(new AnalysisItem(true, false, "", "", "\u5168\u573a", "\u8d62\u76d8", "\u8d70\u6c34", "\u8f93\u76d8", "\u8d62\u76d8\u7387",
                                "\u5927\u7403", "\u5927\u7403\u7387", "\u5c0f\u7403", "\u5c0f\u7403\u7387"));
                    }
                    // Row position sets the label: row 0 takes ZLK_Total, rows 1 to 3 fixed
                    // labels, and later rows an empty label while still being added.
                    String[] lsbsHome = dataArr[10].split("\\!", -1);
                    for (int r10 = 0; r10 < lsbsHome.length; r10++) {
                        String[] eachArr8 = lsbsHome[r10].split("\\^", -1);
                        if (eachArr8.length >= 8) {
                            String typeStr = "";
                            if (r10 == 0) {
                                typeStr = getStringById(R.string.ZLK_Total);
                            } else if (r10 == 1) {
                                typeStr = "\u4e3b";
                            } else if (r10 == 2) {
                                typeStr = "\u5ba2";
                            } else if (r10 == 3) {
                                typeStr = "\u8fd1\u516d";
                            }
                            // Row 3 needs 12 fields: fields 0 to 5 and 6 to 11 are joined into two
                            // strings whose result characters are wrapped in font tags coloured
                            // red, green or blue via NotificationHelper.getColorHex; a row 3 with
                            // 8 to 11 fields is dropped.
                            if (r10 == 3) {
                                if (eachArr8.length >= 12) {
                                    String lmcs = (eachArr8[0] + eachArr8[1] + eachArr8[2] + eachArr8[3] + eachArr8[4] + eachArr8[5])
                                            .replace("\u8d62", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d62</font>")
                                            .replace("\u8f93", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f93</font>")
                                            .replace("\u8d0f", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d0f</font>")
                                            .replace("\u8f38", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f38</font>")
                                            .replace("\u8d70", "<font color=\"" + NotificationHelper.getColorHex("blue") + "\">\u8d70</font>");
                                    String lmbs = (eachArr8[6] + eachArr8[7] + eachArr8[8] + eachArr8[9] + eachArr8[10] + eachArr8[11])
                                            .replace("\u5927", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u5927</font>")
                                            .replace("\u5c0f", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u5c0f</font>")
                                            .replace("\u8d70", "<font color=\"" + NotificationHelper.getColorHex("blue") + "\">\u8d70</font>");
                                    trendItems.add(new AnalysisItem(false, true, lmcs, lmbs, typeStr, "", "", "", "", "", "", "", ""));
                                }
                            } else {
                                // Every other row passes fields 0 to 7 as the eight columns of the
                                // header.
                                trendItems.add(new AnalysisItem(false, false, "", "", typeStr, eachArr8[0], eachArr8[1], eachArr8[2], eachArr8[3], eachArr8[4],
                                        eachArr8[5], eachArr8[6], eachArr8[7]));
                            }
                        }
                    }
                    boolean hasHomeTrend;
                    if (trendItems.size() == 2) {
                        trendItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                        hasHomeTrend = false;
                    } else {
                        hasHomeTrend = true;
                    }
                    int awayTrendStart = trendItems.size();
                    trendItems.add(new AnalysisItem(getTeamName(false)));
                    if (isTradition) {
                        trendItems.add(new AnalysisItem(true, false, "", "", "\u5168\u5834", "\u8d0f\u76e4", "\u8d70\u6c34", "\u8f38\u76e4", "\u8d0f\u76e4\u7387",
                                "\u5927\u7403", "\u5927\u7403\u7387", "\u5c0f\u7403", "\u5c0f\u7403\u7387"));
                    } else {
                        trendItems.add(new AnalysisItem(true, false, "", "", "\u5168\u573a", "\u8d62\u76d8", "\u8d70\u6c34", "\u8f93\u76d8", "\u8d62\u76d8\u7387",
                                "\u5927\u7403", "\u5927\u7403\u7387", "\u5c0f\u7403", "\u5c0f\u7403\u7387"));
                    }
                    String[] lsbsGuest = dataArr[11].split("\\!", -1);
                    for (int r11 = 0; r11 < lsbsGuest.length; r11++) {
                        String[] eachArr9 = lsbsGuest[r11].split("\\^", -1);
                        if (eachArr9.length >= 8) {
                            String typeStr2 = "";
                            if (r11 == 0) {
                                typeStr2 = getStringById(R.string.ZLK_Total);
                            } else if (r11 == 1) {
                                typeStr2 = "\u4e3b";
                            } else if (r11 == 2) {
                                typeStr2 = "\u5ba2";
                            } else if (r11 == 3) {
                                typeStr2 = "\u8fd1\u516d";
                            }
                            if (r11 == 3) {
                                if (eachArr9.length >= 12) {
                                    String lmcs2 = (eachArr9[0] + eachArr9[1] + eachArr9[2] + eachArr9[3] + eachArr9[4] + eachArr9[5])
                                            .replace("\u8d62", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d62</font>")
                                            .replace("\u8f93", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f93</font>")
                                            .replace("\u8d0f", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d0f</font>")
                                            .replace("\u8f38", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f38</font>")
                                            .replace("\u8d70", "<font color=\"" + NotificationHelper.getColorHex("blue") + "\">\u8d70</font>");
                                    String lmbs2 = (eachArr9[6] + eachArr9[7] + eachArr9[8] + eachArr9[9] + eachArr9[10] + eachArr9[11])
                                            .replace("\u5927", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u5927</font>")
                                            .replace("\u5c0f", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u5c0f</font>")
                                            .replace("\u8d70", "<font color=\"" + NotificationHelper.getColorHex("blue") + "\">\u8d70</font>");
                                    trendItems.add(new AnalysisItem(false, true, lmcs2, lmbs2, typeStr2, "", "", "", "", "", "", "", ""));
                                }
                            } else {
                                trendItems.add(new AnalysisItem(false, false, "", "", typeStr2, eachArr9[0], eachArr9[1], eachArr9[2], eachArr9[3], eachArr9[4],
                                        eachArr9[5], eachArr9[6], eachArr9[7]));
                            }
                        }
                    }
                    boolean hasAwayTrend;
                    if (trendItems.size() == awayTrendStart + 2) {
                        hasAwayTrend = false;
                        trendItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                    } else {
                        hasAwayTrend = true;
                    }
                    if (hasHomeTrend || hasAwayTrend) {
                        groups.add(new ItemGroup<>(getStringById(R.string.fenxi_lsplzs), trendItems));
                    }

                    List<AnalysisItem> panItems = new ArrayList<>();
                    panItems.add(new AnalysisItem(getTeamName(true)));
                    if (isTradition) {
                        panItems.add(new AnalysisItem(true, "\u8cfd\u4e8b", "\u65e5\u671f", "\u4e0a\u76e4", "", "\u521d\u76e4", "\u4e0b\u76e4", "", "\u6bd4\u5206", "",
                                "\u76e4\u8def", 0, 0));
                    } else {
                        panItems.add(new AnalysisItem(true, "\u8d5b\u4e8b", "\u65e5\u671f", "\u4e0a\u76d8", "", "\u521d\u76d8", "\u4e0b\u76d8", "", "\u6bd4\u5206", "",
                                "\u76d8\u8def", 0, 0));
                    }
                    // Rows need 10 fields: field 9 is the coloured result, fields 3 and 6 team
                    // ids, 7 and 8 scores; e.g. homeId in field 6 with scores 1 and 2 gives
                    // position 4.
                    String[] linesHome = dataArr[12].split("\\!", -1);
                    for (int r12 = 0; r12 < linesHome.length; r12++) {
                        String[] eachArr10 = linesHome[r12].split("\\^", -1);
                        if (eachArr10.length >= 10) {
                            String panResult = eachArr10[9]
                                    .replace("\u8d62", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d62</font>")
                                    .replace("\u8f93", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f93</font>")
                                    .replace("\u8d0f", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d0f</font>")
                                    .replace("\u8f38", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f38</font>")
                                    .replace("\u8d70", "<font color=\"" + NotificationHelper.getColorHex("blue") + "\">\u8d70</font>");
                            int panPosition = 0;
                            float panScore1 = AppUtils.parseFloat(eachArr10[7]);
                            float panScore2 = AppUtils.parseFloat(eachArr10[8]);
                            if (AppUtils.parseInt(eachArr10[3]) == homeId) {
                                panPosition = panScore1 > panScore2 ? 1 : panScore1 < panScore2 ? 3 : 2;
                            } else if (AppUtils.parseInt(eachArr10[6]) == homeId) {
                                panPosition = panScore1 < panScore2 ? 4 : panScore1 > panScore2 ? 6 : 5;
                            }
                            panItems.add(new AnalysisItem(false, eachArr10[0], eachArr10[1], eachArr10[2], eachArr10[3], eachArr10[4], eachArr10[5], eachArr10[6],
                                    eachArr10[7], eachArr10[8], panResult, panPosition, 0));
                        }
                    }
                    boolean hasHomePan;
                    if (panItems.size() == 2) {
                        panItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                        hasHomePan = false;
                    } else {
                        hasHomePan = true;
                    }
                    int awayPanStart = panItems.size();
                    panItems.add(new AnalysisItem(getTeamName(false)));
                    if (isTradition) {
                        panItems.add(new AnalysisItem(true, "\u8cfd\u4e8b", "\u65e5\u671f", "\u4e0a\u76e4", "", "\u521d\u76e4", "\u4e0b\u76e4", "", "\u6bd4\u5206", "",
                                "\u76e4\u8def", 0, 0));
                    } else {
                        panItems.add(new AnalysisItem(true, "\u8d5b\u4e8b", "\u65e5\u671f", "\u4e0a\u76d8", "", "\u521d\u76d8", "\u4e0b\u76d8", "", "\u6bd4\u5206", "",
                                "\u76d8\u8def", 0, 0));
                    }
                    // The guest rows use the same position scheme matched against guestId.
                    String[] linesGuest = dataArr[13].split("\\!", -1);
                    for (int r13 = 0; r13 < linesGuest.length; r13++) {
                        String[] eachArr11 = linesGuest[r13].split("\\^", -1);
                        if (eachArr11.length >= 10) {
                            String panResult2 = eachArr11[9]
                                    .replace("\u8d62", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d62</font>")
                                    .replace("\u8f93", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f93</font>")
                                    .replace("\u8d0f", "<font color=\"" + NotificationHelper.getColorHex("red") + "\">\u8d0f</font>")
                                    .replace("\u8f38", "<font color=\"" + NotificationHelper.getColorHex("green") + "\">\u8f38</font>")
                                    .replace("\u8d70", "<font color=\"" + NotificationHelper.getColorHex("blue") + "\">\u8d70</font>");
                            int panPosition2 = 0;
                            float panScore3 = AppUtils.parseFloat(eachArr11[7]);
                            float panScore4 = AppUtils.parseFloat(eachArr11[8]);
                            if (AppUtils.parseInt(eachArr11[3]) == guestId) {
                                panPosition2 = panScore3 > panScore4 ? 1 : panScore3 < panScore4 ? 3 : 2;
                            } else if (AppUtils.parseInt(eachArr11[6]) == guestId) {
                                panPosition2 = panScore3 < panScore4 ? 4 : panScore3 > panScore4 ? 6 : 5;
                            }
                            panItems.add(new AnalysisItem(false, eachArr11[0], eachArr11[1], eachArr11[2], eachArr11[3], eachArr11[4], eachArr11[5], eachArr11[6],
                                    eachArr11[7], eachArr11[8], panResult2, panPosition2, 0));
                        }
                    }
                    boolean hasAwayPan;
                    if (panItems.size() == awayPanStart + 2) {
                        hasAwayPan = false;
                        panItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                    } else {
                        hasAwayPan = true;
                    }
                    if (hasHomePan || hasAwayPan) {
                        groups.add(new ItemGroup<>(getStringById(R.string.fenxi_xtlspk), panItems));
                    }

                    List<AnalysisItem> intervalItems = new ArrayList<>();
                    intervalItems.add(new AnalysisItem(getTeamName(true)));
                    if (isTradition) {
                        intervalItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8cfd\u4e8b", "\u4e3b\u968a", "\u5ba2\u968a", "\u9593\u9694"));
                    } else {
                        intervalItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8d5b\u4e8b", "\u4e3b\u961f", "\u5ba2\u961f", "\u95f4\u9694"));
                    }
                    // State 1 means field 5 is the team id, 2 means field 6 is, 0 means neither.
                    String[] wlscHome = dataArr[6].split("\\!", -1);
                    for (int r14 = 0; r14 < wlscHome.length; r14++) {
                        String[] eachArr12 = wlscHome[r14].split("\\^", -1);
                        // Fields 5 and 6 are read as team ids, so a row needs 7 fields.
                        if (eachArr12.length >= 7) {
                            int currItemState5 = 0;
                            if (AppUtils.parseInt(eachArr12[5]) == homeId) {
                                currItemState5 = 1;
                            } else if (AppUtils.parseInt(eachArr12[6]) == homeId) {
                                currItemState5 = 2;
                            }
                            intervalItems.add(new AnalysisItem(false, currItemState5, eachArr12[0], eachArr12[1], eachArr12[2], eachArr12[3], eachArr12[4]));
                        }
                    }
                    boolean hasHomeInterval;
                    if (intervalItems.size() == 2) {
                        intervalItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                        hasHomeInterval = false;
                    } else {
                        hasHomeInterval = true;
                    }
                    int awayIntervalStart = intervalItems.size();
                    intervalItems.add(new AnalysisItem(getTeamName(false)));
                    if (isTradition) {
                        intervalItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8cfd\u4e8b", "\u4e3b\u968a", "\u5ba2\u968a", "\u9593\u9694"));
                    } else {
                        intervalItems.add(new AnalysisItem(true, 0, "\u65e5\u671f", "\u8d5b\u4e8b", "\u4e3b\u961f", "\u5ba2\u961f", "\u95f4\u9694"));
                    }
                    String[] wlscGuest = dataArr[7].split("\\!", -1);
                    for (int r15 = 0; r15 < wlscGuest.length; r15++) {
                        String[] eachArr13 = wlscGuest[r15].split("\\^", -1);
                        if (eachArr13.length >= 7) {
                            int currItemState6 = 0;
                            if (AppUtils.parseInt(eachArr13[5]) == guestId) {
                                currItemState6 = 1;
                            } else if (AppUtils.parseInt(eachArr13[6]) == guestId) {
                                currItemState6 = 2;
                            }
                            intervalItems.add(new AnalysisItem(false, currItemState6, eachArr13[0], eachArr13[1], eachArr13[2], eachArr13[3], eachArr13[4]));
                        }
                    }
                    boolean hasAwayInterval;
                    if (intervalItems.size() == awayIntervalStart + 2) {
                        hasAwayInterval = false;
                        intervalItems.add(new AnalysisItem("\u6682\u65e0\u6570\u636e", 0));
                    } else {
                        hasAwayInterval = true;
                    }
                    if (hasHomeInterval || hasAwayInterval) {
                        groups.add(new ItemGroup<>(getStringById(R.string.fenxi_wlsc), intervalItems));
                    }

                    // The media row needs more than 15 '$$' sections counted from zero to reach
                    // section 14, split on '^' into at least 3 fields with any one not blank.
                    if (dataArr.length > 14) {
                        List<AnalysisItem> mediaItems = new ArrayList<>();
                        if (isTradition) {
                            mediaItems.add(new AnalysisItem(true, "\u8db3\u5f69\u5927\u8d0f\u5bb6", "\u8db3\u5f69\u5927\u5bcc\u7fc1", "\u860b\u679c\u65e5\u5831"));
                        } else {
                            mediaItems.add(new AnalysisItem(true, "\u8db3\u5f69\u5927\u8d62\u5bb6", "\u8db3\u5f69\u5927\u5bcc\u7fc1", "\u82f9\u679c\u65e5\u62a5"));
                        }
                        String[] mtycArr = dataArr[14].split("\\^", -1);
                        if (mtycArr.length >= 3 && (!mtycArr[0].trim().equals("") || !mtycArr[1].trim().equals("") || !mtycArr[2].trim().equals(""))) {
                            mediaItems.add(new AnalysisItem(false, mtycArr[0], mtycArr[1], mtycArr[2]));
                        }
                        if (mediaItems.size() > 1) {
                            groups.add(new ItemGroup<>(getStringById(R.string.fenxi_mtyc), mediaItems));
                        }
                    }
                }
            }
        }
        // isInit builds a new adapter; otherwise the existing adapter gets the new groups, so the
        // flag groups read above stay tied to it.
        if (groups.size() > 0) {
            this.expandableListView.setVisibility(View.VISIBLE);
            if (isInit) {
                this.analysisAdapter = new AnalysisAdapter(this, groups, this);
                this.expandableListView.setAdapter(this.analysisAdapter);
            } else {
                this.analysisAdapter.setGroups((List) groups);
            }
            this.expandableListView.setOnGroupClickListener(new ScoreGroupClickListener(this));
            // Entry groups are inserted into the adapter's groups afterwards, and that step also
            // expands every group and redraws.
            insertFeatureGroups();
        } else {
            // No group at all hides the list and shows the no-data caption.
            this.expandableListView.setVisibility(View.GONE);
            this.loadingText.setText(getStringById(R.string.tvNoData));
            this.loadingText.setVisibility(View.VISIBLE);
        }
    }

    private void insertFeatureGroups() {
        List<ItemGroup> extraFeatureGroups = loadFeatureGroups();
        int inserted;
        // With 4 or more entry groups, entry 3 goes to the very top.
        if (extraFeatureGroups.size() >= 4) {
            ((List) this.analysisAdapter.groups).add(0, extraFeatureGroups.get(3));
            inserted = 1;
        } else {
            inserted = 0;
        }
        for (int newIdx = 0; newIdx < extraFeatureGroups.size(); newIdx++) {
            if (newIdx != 3) {
                // Other entries are interleaved after each analysis group: with five entries and
                // groups G0 to G3 the result is E3, G0, E0, G1, E1, G2, E2, G3, E4. The decrement
                // past entry 3 offsets its skip, and the clamp appends when groups run out.
                int insertIdx = newIdx + 1 + inserted;
                if (newIdx > 3) {
                    insertIdx--;
                }
                if (insertIdx > this.analysisAdapter.getGroupCount()) {
                    insertIdx = this.analysisAdapter.getGroupCount();
                }
                ((List) this.analysisAdapter.groups).add(insertIdx, extraFeatureGroups.get(newIdx));
                inserted++;
            }
        }
        // Every group, entries included, is expanded before the adapter redraws.
        for (int k = 0; k < this.analysisAdapter.getGroupCount(); k++) {
            this.expandableListView.expandGroup(k);
        }
        this.analysisAdapter.notifyDataSetChanged();
    }

    private List<ItemGroup> loadFeatureGroups() {
        List<ItemGroup> groups = new ArrayList<>();
        // Parses serverConfig[13] into one untitled type 1 group per '!' entry with at least 6 '^'
        // fields; k is the entry's position in the raw list, so skipped entries leave gaps in the
        // numbers given to MatchEntry. The list is empty when prompts are off.
        if (MatchEntry.shouldShowPrompt()) {
            String[] entrySets = ScoreApplication.serverConfig[13].split("\\!", -1);
            for (int k = 0; k < entrySets.length; k++) {
                String[] eachArr = entrySets[k].split("\\^", -1);
                if (eachArr.length >= 6) {
                    MatchEntry entry = new MatchEntry(13, k, false, false, eachArr[0], eachArr[1], eachArr[2], eachArr[3], eachArr[4], eachArr[5]);
                    List<AnalysisItem> subItems = new ArrayList<>();
                    subItems.add(new AnalysisItem(entry));
                    groups.add(new ItemGroup<>(1, null, "", subItems));
                }
            }
        }
        return groups;
    }

    public final void startRefreshTimer() {
        // Queues the refresh message after the configured seconds, e.g. 20 gives 20000 ms; callers
        // check hasMessages first, so only one message is pending.
        int seconds = ThemeUtils.getRefreshSeconds(this);
        Message message = new Message();
        message.what = 1501061135;
        this.refreshHandler.sendMessageDelayed(message, seconds * 1000);
    }

    public final void loadOddsChange() {
        // Requests the odds-change text with bid 0 and no setCache; onRequestResult handles it
        // under LoadOddsChange and refreshes the live odds groups of the events tab.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, 0, "LoadOddsChange", "", ServerUrls.getOddsChangeUrl()).execute(new String[0]);
        } else {
            new PlainRequestTask(this, 0, "LoadOddsChange", "", ServerUrls.getOddsChangeUrl()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    public void btnGoBack(View view) {
        // Closes the screen; the View parameter fits a layout android:onClick handler.
        finish();
    }

    @Override
    public void onSessionChanged(SessionListener.SessionEvent event) {
        // The base class handles the session change first; then each adapter that exists redraws,
        // and each stays null until its tab first binds.
        super.onSessionChanged(event);
        if (this.analysisAdapter != null) {
            this.analysisAdapter.notifyDataSetChanged();
        }
        if (this.fenxiAdapter != null) {
            this.fenxiAdapter.notifyDataSetChanged();
        }
        if (this.analysisRowAdapter != null) {
            this.analysisRowAdapter.notifyDataSetChanged();
        }
        if (this.oupeiAdapter != null) {
            this.oupeiAdapter.notifyDataSetChanged();
        }
    }
}
