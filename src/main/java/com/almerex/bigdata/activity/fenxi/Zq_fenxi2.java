/*
 * Shows one football match's detail screen: a header with the teams, score, status, league and
 * four rows of odds, above a five-page ViewPager of fragments. The order of the fragments list
 * fixes each page's position. onCreate binds views, reads the match from the launching intent,
 * builds the pages and picks a start tab. It then starts background work: a publish-right check
 * and a red-dot check for logged-in users, and an odds load that posts a reload message after each
 * well-formed reply. Base match info comes back through onBaseInfoLoaded, and both tab buttons and
 * swipes change pages through selectTab.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.util.NotificationHelper;
import com.garvavio.mobile.score.common.StringUtils;
import com.garvavio.mobile.score.config.CompetitionType;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.api.ServerUrls;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.match.MatchItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.activity.TeamPageActivity;
import com.almerex.bigdata.activity.recommend.DangRecommActivity;
import com.almerex.bigdata.activity.repository.Zq_CupInfoActivity;
import com.almerex.bigdata.activity.repository.Zq_LeagueInfoActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.OddsData;
import com.almerex.bigdata.mvp.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class Zq_fenxi2 extends AppBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AnalysisCallback {

    /**
     * Milliseconds between a well-formed odds reply and the next odds load message posted to the
     * handler.
     */
    private static final long statsRefreshDelay = 5000;
    /**
     * Milliseconds a changed odds cell keeps its colouring before the message carrying its index
     * is delivered.
     */
    private static final long highlightDuration = 4000;
    /**
     * Handler message codes. MSG_STATS_LOAD follows each well-formed odds reply. oddsHighlightMsg
     * carries an odds cell index from 1 to 12 in its obj.
     */
    private static final int MSG_STATS_LOAD = 100;
    private static final int oddsHighlightMsg = 0x1BC;
    /**
     * Page positions in the pager. They must equal the order in which initFragments adds the
     * fragments, because the adapter serves pages straight from that list.
     */
    private static final int TAB_EVENT = 0;
    private static final int TAB_LINEUP = 1;
    private static final int TAB_ANALYSIS = 2;
    private static final int TAB_ODDS = 3;
    private static final int TAB_RECOMM = 4;

    // ── Navigation and match context ──────────────────────────────────────
    String matchId;
    String homeTeam;
    String awayTeam;
    String homeScore;
    String awayScore;
    boolean hasLive;
    List<String> tabTitles;
    Zq_Match match;

    // ── Game state ────────────────────────────────────────────────────────
    int matchStatus;
    /**
     * Value of the tabindex extra. When it is 1, onCreate only marks the guess button and makes no
     * selectTab call.
     */
    int tabIndex;
    /**
     * leagueType and leagueId stay 0 until base info arrives. Both must be non-zero for the
     * integral button to appear outside the recommendation tab.
     */
    int leagueType = 0;
    int leagueId = 0;
    String leagueName = "";
    String seasonList = "";
    /**
     * matchTime and matchState start empty. readIntentExtras fills only matchTime, so
     * updateScoreViews skips the status and score block until a cache refresh or base info fills
     * matchState.
     */
    private String matchTime = "";
    private String matchState = "";
    /**
     * Team ids come from base info fields 17 and 18. While they are empty, taps on the team
     * layouts do nothing.
     */
    String homeTeamId = "";
    String awayTeamId = "";
    int pageIndex = 0;

    // ── Guess / prediction ────────────────────────────────────────────────
    int guessKind = 0;
    /**
     * List position of the guesskind extra: 1 maps to 0, 2 maps to 1, 5 maps to 2. Any other value
     * leaves -1.
     */
    int guessKindIndex = -1;
    List<com.garvavio.mobile.score.model.DropDownListItem> guessKinds = new ArrayList<>();

    /**
     * Value of the type extra. Any non-zero value makes onCreate open the recommendation tab
     * first.
     */
    private int matchType = 0;
    /**
     * True only while the recommendation page is selected. selectTab resets it on every call, and
     * it decides the header buttons and whether the red-dot request runs.
     */
    private boolean isRecommTab = false;

    // ── Threading ─────────────────────────────────────────────────────────
    Handler handler = new ScoreHandler(this);

    /**
     * Ads always go into the ad_layout container. position picks the entry list and adSlotIndex
     * picks the entry within it.
     */
    private void loadAdSlot(int position, int adSlotIndex) {
        renderAdLine(R.id.ad_layout, position, adSlotIndex);
    }

    /**
     * Empties the container first so a tab never keeps the previous tab's ad, then adds at most
     * one ad view.
     */
    private void renderAdLine(int layoutResId, int position, int adSlotIndex) {
        adLayout = (LinearLayout) findViewById(layoutResId);
        // Stops when the container is missing or prompts are off. Both checks run after or before
        // the clearing as written, so an off switch still leaves the row empty.
        if (adLayout == null) return;
        adLayout.removeAllViews();
        if (!MatchEntry.shouldShowPrompt()) return;
        List<MatchEntry> entries = MatchEntry.loadEntries(position);
        // Needs an entry at adSlotIndex. With two entries, slot 1 passes because 2 - 1 is not
        // below 1. With one entry, slot 1 fails and no ad is shown.
        if (entries.size() == 0 || entries.size() - 1 < adSlotIndex) return;
        View adView = AppUtils.createAdView(this, entries.get(adSlotIndex), null);
        adLayout.addView(adView);
    }

    /**
     * Removes any ad without looking the view up again. Before the first renderAdLine the field is
     * null and nothing happens.
     */
    private void clearAdContainer() {
        if (adLayout != null) adLayout.removeAllViews();
    }

    /**
     * Order matters here. Views are bound before the intent is read because readIntentExtras
     * writes the league name view. Fragments are built after it because they take the match id,
     * team names and time.
     */
    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fenxi_zq2);
        findViews();
        readIntentExtras();
        initGuessKinds();
        tabTitles = buildTabTitles();
        initFragments();
        updateScoreViews();
        bindTeamNames();
        startPubRecStatusTask();
        // Start tab: tabindex 1 only marks the guess button. A not-started match with type 0 opens
        // analysis. Any non-zero type opens recommendations. Everything else opens events.
        if (tabIndex == 1) {
            btnGuess.setSelected(true);
        } else if (matchType == 0 && matchStatus == 0) {
            selectTab(TAB_ANALYSIS);
        } else if (matchType != 0) {
            selectTab(TAB_RECOMM);
        } else {
            selectTab(TAB_EVENT);
        }
        // Runs after the start tab is chosen, so the red-dot request is skipped when the
        // recommendation tab is already open.
        startRecommTagTask();
        // The header odds load once here; each well-formed reply schedules the next one.
        startStatsLoad();
    }

    /**
     * Each fragment gets its query arguments before it is added. The add order fixes its page
     * position and must match the TAB_ constants. An offscreen limit of 5 keeps every page alive
     * on either side, so switching tabs does not recreate them.
     */
    public void initFragments() {
        this.eventFragment = new EventFragment();
        this.eventFragment.setMatch(matchId, matchStatus);
        this.lineupFragment = new LineupFragment();
        this.lineupFragment.setParams(matchId, homeTeam, awayTeam);
        this.analysisFragment = new AnalysisFragment();
        String homeName = getTeamName(true);
        String awayName = getTeamName(false);
        this.analysisFragment.setQueryArgs(matchId, matchTime, homeName, awayName);
        this.oddsFragment = new PeilvFragment();
        this.oddsFragment.setMatchId(matchId);
        this.recommFragment = new RecommFragment();
        this.recommFragment.setMatchId(matchId);
        fragments.add(eventFragment);
        fragments.add(lineupFragment);
        fragments.add(analysisFragment);
        fragments.add(oddsFragment);
        fragments.add(recommFragment);
        pagerAdapter = new FragmentTabAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Reads the guess kind first and maps it to a list position. A missing match extra calls
     * finish. Otherwise tab, type and every match field, including the live flag and league name,
     * are copied from the parcel, and the league name is shown at once.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        guessKind = intent.getIntExtra("guesskind", 0);
        // Only kinds 1, 2 and 5 set a position. Other non-zero kinds keep -1.
        if (guessKind != 0) {
            if (guessKind == 1) {
                guessKindIndex = 0;
            } else if (guessKind == 2) {
                guessKindIndex = 1;
            } else if (guessKind == 5) {
                guessKindIndex = 2;
            }
        }
        match = (Zq_Match) intent.getParcelableExtra("match");
        if (match == null) {
            finish();
        } else {
            tabIndex = intent.getIntExtra("tabindex", 0);
            matchType = intent.getIntExtra("type", 0);
            matchId = match.getMatchId();
            homeTeam = match.getHomeTeam();
            awayTeam = match.getGuestTeam();
            homeScore = match.getHomeScore();
            awayScore = match.getGuestScore();
            matchTime = match.getMatchTime();
            matchStatus = match.getStatus();
            hasLive = match.hasLive();
            leagueName = match.getLeagueName();
            leagueNameView2.setText(leagueName);
        }
    }

    /**
     * Returns three fixed titles in a new list on each call. onCreate stores them in tabTitles.
     */
    private List<String> buildTabTitles() {
        List<String> list = new ArrayList<>();
        list.add("全部盘口");
        list.add("当前盘口");
        list.add("我的投注");
        return list;
    }

    /**
     * Clears the list before adding, so repeated calls keep exactly two entries, keyed 1 and 2.
     */
    private void initGuessKinds() {
        guessKinds.clear();
        guessKinds.add(new com.garvavio.mobile.score.model.DropDownListItem("1", "亚盘王"));
        guessKinds.add(new com.garvavio.mobile.score.model.DropDownListItem("2", "滚盘王"));
    }

    /**
     * Shows the intent's team names. It then asks the styler to load base info for this match,
     * passing this activity; onBaseInfoLoaded later reads the styler's last query.
     */
    private void bindTeamNames() {
        this.homeNameView.setText(homeTeam);
        this.awayNameView.setText(awayTeam);
        this.matchCache.loadBaseInfo(this, matchId);
    }

    /**
     * On each score refresh, re-reads this match from the shared repository and redraws the
     * header.
     */
    @Override
    public void onScoreRefresh() {
        super.onScoreRefresh();
        refreshMatchFromCache();
    }

    /**
     * Looks the match up by its numeric id, falling back to 0 when the id does not parse. When
     * found, teams, scores, time, state and the live flag are overwritten. The state code fills
     * matchState as text and matchStatus as a number, which unlocks the status and score block.
     * The header is redrawn whether or not a match was found.
     */
    private void refreshMatchFromCache() {
        MatchItem matchItem = AppConfig2.getInstance(this).getDataManager().getRepository().getMatch(AppUtils.toInt(matchId, 0));
        if (matchItem != null) {
            this.matchId = String.valueOf(matchItem.getLeague().getId());
            this.homeTeam = matchItem.getLeague().getHomeTeam().getName();
            this.awayTeam = matchItem.getLeague().getGuestTeam().getName();
            this.homeScore = String.valueOf(matchItem.getLeague().getHomeTeam().getScore());
            this.awayScore = String.valueOf(matchItem.getLeague().getGuestTeam().getScore());
            this.matchTime = String.valueOf(matchItem.getLeague().getMatchTime());
            this.matchState = String.valueOf(matchItem.getLeague().getStateCode());
            this.matchStatus = matchItem.getLeague().getStateCode();
            this.hasLive = matchItem.getLeague().getHasLiveVideo();
        }
        updateScoreViews();
    }

    /**
     * Time shows as MM-dd HH:mm once known. The whole status and score block waits for a non-empty
     * matchState.
     */
    private void updateScoreViews() {
        if (!this.matchTime.equals("")) {
            this.matchTimeView.setText(AppUtils.formatDate(this.matchTime, "MM-dd HH:mm"));
        }
        if (!this.matchState.equals("")) {
            // Status -1985 hides the status line. Any other status gets its text and colour from a
            // Zq_Match built from status, time and state.
            if (this.matchStatus == -1985) {
                this.statusView.setVisibility(View.GONE);
            } else {
                this.statusView.setVisibility(View.VISIBLE);
                AppUtils.toLong(this.matchTime, 0L);
                String statusText = new Zq_Match(this.matchStatus, this.matchTime, this.matchState).getStatusText();
                this.statusView.setText(statusText);
                this.statusView.setTextColor(Zq_Match.getStatusColor(this.matchStatus));
            }
            // A score needs a non-zero status and a non-empty home score. For example, home 2 and
            // away 1 show as 2:1; otherwise VS is shown.
            if (this.matchStatus != 0 && !this.homeScore.equals("")) {
                String scoreText = this.homeScore + ":" + this.awayScore;
                // Sets the default colour first. Status -1 and any unlisted status keep it.
                // Statuses 1 and 3 use text_remarkable1, and status 2 uses bg_remarkable4.
                this.scoreView.setTextColor(getResources().getColor(R.color.text_remarkable9));
                switch (this.matchStatus) {
                    case -1:
                        this.scoreView.setTextColor(getResources().getColor(R.color.text_remarkable9));
                        break;
                    case 1:
                        this.scoreView.setTextColor(getResources().getColor(R.color.text_remarkable1));
                        break;
                    case 2:
                        this.scoreView.setTextColor(getResources().getColor(R.color.bg_remarkable4));
                        break;
                    case 3:
                        this.scoreView.setTextColor(getResources().getColor(R.color.text_remarkable1));
                        break;
                }
                this.scoreView.setText(scoreText);
            } else {
                this.scoreView.setTextColor(getResources().getColor(R.color.text_remarkable1));
                this.scoreView.setText("VS");
            }
        }
    }

    /**
     * Only a logged-in user triggers the publish-right check. For anyone else hasPubRec stays
     * false and the publish button stays hidden.
     */
    private void startPubRecStatusTask() {
        if (AccountHelper.getCurrentUser() != null) {
            new PubRecStatusTask().execute();
        }
    }

    /**
     * Single path for changing tabs from buttons, swipes and startup. It stops playing audio,
     * clears every tab button, and resets the recommendation flag and the ad row before marking
     * the chosen tab.
     */
    public void selectTab(int tabPosition) {
        if (AudioPlayer.getInstance().isPlaying()) {
            stopAllPlayback();
        }
        clearTabSelection();
        isRecommTab = false;
        clearAdContainer();
        // Only events (slot 0) and analysis (slot 1) load an ad from list 9. Opening
        // recommendations also hides the red dot.
        switch (tabPosition) {
            case TAB_EVENT:
                this.btnEvent.setSelected(true);
                loadAdSlot(9, 0);
                break;
            case TAB_LINEUP:
                this.btnLineup.setSelected(true);
                break;
            case TAB_ANALYSIS:
                this.btnAnalysis.setSelected(true);
                loadAdSlot(9, 1);
                break;
            case TAB_ODDS:
                this.btnPeilv.setSelected(true);
                break;
            case TAB_RECOMM:
                isRecommTab = true;
                redPointView.setVisibility(View.GONE);
                this.btnRecomm.setSelected(true);
                break;
        }
        // Header buttons update after isRecommTab is set for this tab. setCurrentItem comes last.
        // When it changes the page, onPageSelected calls back here with the same position, and
        // that second setCurrentItem targets the page already shown.
        updateButtonVisibility();
        viewPager.setCurrentItem(tabPosition);
    }

    /**
     * Must run before anything touches a view field. It also creates the empty fragment list that
     * initFragments fills, hides the guess button, wires click listeners, and creates the styler
     * that bindTeamNames uses.
     */
    public void findViews() {
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        homeTeamLayout = (LinearLayout) findViewById(R.id.home_heam_layout);
        awayTeamLayout = (LinearLayout) findViewById(R.id.away_heam_layout);
        leagueNameView2 = (TextView) findViewById(R.id.league_name_view);
        btnIntegral = (Button) findViewById(R.id.btnIntegral);
        btnPubRec = (Button) findViewById(R.id.pubrec_btn);
        homeImage = (RoundedImageView) findViewById(R.id.homeImage);
        awayImage = (RoundedImageView) findViewById(R.id.awayImage);
        homeNameView = (TextView) findViewById(R.id.homeName);
        awayNameView = (TextView) findViewById(R.id.awayName);
        awayLeagueView = (TextView) findViewById(R.id.awayLeague);
        scoreView = (TextView) findViewById(R.id.score);
        matchTimeView = (TextView) findViewById(R.id.matchTime);
        statusView = (TextView) findViewById(R.id.status);
        weatherView = (TextView) findViewById(R.id.weather_view);
        viewPager = (ViewPager) findViewById(R.id.fenxi_viewpage);
        btnEvent = (Button) findViewById(R.id.btnEvent);
        btnLineup = (Button) findViewById(R.id.btnLineup);
        btnAnalysis = (Button) findViewById(R.id.btnAnalysis);
        btnPeilv = (Button) findViewById(R.id.btnPeilv);
        btnGuess = (Button) findViewById(R.id.btnGuess);
        btnRecomm = (Button) findViewById(R.id.btnTuijian);
        btnGuess.setVisibility(View.GONE);
        handicapOddsView = (TextView) findViewById(R.id.yapeilv_view);
        ouLineOddsView = (TextView) findViewById(R.id.daxiaopeilv_view);
        jiaoOddsView = (TextView) findViewById(R.id.jiaopeilv_view);
        ouOddsView = (TextView) findViewById(R.id.oupeilv_view);
        asianHomeView = (TextView) findViewById(R.id.yapeihome_view);
        asianDrawView = (TextView) findViewById(R.id.yapeipk_view);
        asianAwayView = (TextView) findViewById(R.id.yapeiguest_view);
        asianOuHomeView = (TextView) findViewById(R.id.daxiaohome_view);
        asianOuDrawView = (TextView) findViewById(R.id.daxiaopeipk_view);
        asianOuAwayView = (TextView) findViewById(R.id.daxiaoguest_view);
        eurHomeView = (TextView) findViewById(R.id.jiaopeilvhome_view);
        eurDrawView = (TextView) findViewById(R.id.jiaopeilvpk_view);
        eurAwayView = (TextView) findViewById(R.id.jiaopeilvguest_view);
        ouHomeView = (TextView) findViewById(R.id.oupeilvhome_view);
        ouDrawView = (TextView) findViewById(R.id.oupeilvpk_view);
        ouAwayView = (TextView) findViewById(R.id.oupeilvguest_view);
        redPointView = (ImageView) findViewById(R.id.redpoint_view);
        bindClickListeners();
        matchCache = new com.almerex.bigdata.mvp.GuessBetStyler();
    }

    /**
     * Clears the five tab buttons. The guess button is not in this set, so its selected state from
     * onCreate stays.
     */
    public void clearTabSelection() {
        this.btnEvent.setSelected(false);
        this.btnLineup.setSelected(false);
        this.btnAnalysis.setSelected(false);
        this.btnPeilv.setSelected(false);
        this.btnRecomm.setSelected(false);
    }

    /**
     * Returns the stored team name, or a fixed home or away placeholder when that name is empty.
     * The analysis page therefore always gets a non-empty label.
     */
    private String getTeamName(boolean home) {
        String name;
        if (home) {
            name = this.homeTeam;
            if (name.equals("")) {
                if (this.homeTeam != null && !this.homeTeam.equals("")) {
                    name = this.homeTeam;
                } else {
                    name = "主队";
                }
            }
        } else {
            name = this.awayTeam;
            if (name.equals("")) {
                if (this.awayTeam != null && !this.awayTeam.equals("")) {
                    name = this.awayTeam;
                } else {
                    name = "客队";
                }
            }
        }
        return name;
    }

    /**
     * Every listed view shares onClick, which dispatches by view id.
     */
    public void bindClickListeners() {
        this.btnEvent.setOnClickListener(this);
        this.btnLineup.setOnClickListener(this);
        this.btnAnalysis.setOnClickListener(this);
        this.btnPeilv.setOnClickListener(this);
        this.btnGuess.setOnClickListener(this);
        this.btnRecomm.setOnClickListener(this);
        this.btnIntegral.setOnClickListener(this);
        this.btnPubRec.setOnClickListener(this);
        this.homeTeamLayout.setOnClickListener(this);
        this.awayTeamLayout.setOnClickListener(this);
    }

    /**
     * Back first gives the odds page a chance. When it reports change data ready, that panel is
     * refreshed and the screen stays open; otherwise the normal back press runs. Back is always
     * reported as handled, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (oddsFragment.isChangeDataReady()) {
                oddsFragment.refreshPanelForTab();
            } else {
                super.onBackPressed();
            }
        } else {
            handled = super.onKeyDown(keyCode, e);
        }
        return handled;
    }

    /**
     * Sets the labels of the five tab buttons and two odds row headers from string resources.
     */
    @Override
    public void registerActionReceiver() {
        this.btnEvent.setText(getStringById(R.string.Event));
        this.btnLineup.setText(getStringById(R.string.tech_count));
        this.btnAnalysis.setText(getStringById(R.string.Analysis));
        this.btnPeilv.setText(getStringById(R.string.title_index_odds));
        this.btnRecomm.setText(getStringById(R.string.title_index_tuijian));
        this.handicapOddsView.setText(getStringById(R.string.yapei));
        this.ouOddsView.setText(getStringById(R.string.oupei));
    }

    /**
     * The integral button opens league info when leagueType equals the league code, and cup info
     * otherwise. It passes the id, season list and name taken from base info.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnIntegral: {
                Bundle bundle = new Bundle();
                bundle.putString("leagueId", String.valueOf(leagueId));
                bundle.putString("seasonlist", seasonList);
                bundle.putString("leagueName", leagueName);
                if (leagueType == CompetitionType.LEAGUE.getCode()) {
                    MainApplication.acquireWakeLock().startActivity(Zq_fenxi2.this, Zq_LeagueInfoActivity.class, bundle, false);
                } else {
                    MainApplication.acquireWakeLock().startActivity(Zq_fenxi2.this, Zq_CupInfoActivity.class, bundle, false);
                }
                break;
            }
            case R.id.pubrec_btn: {
                // Publishing needs a logged-in user with a non-empty publish right. It opens the
                // recommendation editor for a result under recommRequestCode, passing the current
                // match fields.
                if (AccountHelper.getCurrentUser() == null) {
                    showLoginPrompt();
                } else if (AccountHelper.getCurrentUser().getPublishRight().equals("")) {
                    showMessageDialog("需要认证等级才能发表推荐", "知道了");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("matchid", matchId);
                    bundle.putString("hometeam", homeTeam);
                    bundle.putString("guestteam", awayTeam);
                    bundle.putString("homescore", homeScore);
                    bundle.putString("guestscore", awayScore);
                    bundle.putString("matchtime", matchTime);
                    bundle.putBoolean("haslive", hasLive);
                    bundle.putInt("status", matchStatus);
                    MainApplication.acquireWakeLock().startActivityForResult(recommRequestCode, Zq_fenxi2.this, DangRecommActivity.class, bundle);
                }
                break;
            }
            case R.id.btnEvent:
                selectTab(TAB_EVENT);
                break;
            case R.id.btnLineup:
                selectTab(TAB_LINEUP);
                break;
            case R.id.btnAnalysis:
                selectTab(TAB_ANALYSIS);
                break;
            // Team layouts open the team page only once base info has supplied the team id. The
            // bundle key temaId is used as it stands.
            case R.id.home_heam_layout: {
                if (!this.homeTeamId.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("temaId", this.homeTeamId);
                    bundle.putString("matchId", this.matchId);
                    MainApplication.acquireWakeLock().startActivity(Zq_fenxi2.this, TeamPageActivity.class, bundle, false);
                }
                break;
            }
            case R.id.away_heam_layout: {
                if (!this.awayTeamId.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("temaId", this.awayTeamId);
                    bundle.putString("matchId", this.matchId);
                    MainApplication.acquireWakeLock().startActivity(Zq_fenxi2.this, TeamPageActivity.class, bundle, false);
                }
                break;
            }
            case R.id.btnPeilv:
                selectTab(TAB_ODDS);
                break;
            case R.id.btnTuijian:
                selectTab(TAB_RECOMM);
                break;
        }
    }

    /**
     * On the recommendation tab the integral button is always hidden and the publish button
     * follows hasPubRec. On other tabs the publish button is hidden, and the integral button shows
     * only when both league id and type are non-zero.
     */
    private void updateButtonVisibility() {
        if (isRecommTab && hasPubRec) {
            btnIntegral.setVisibility(View.GONE);
            btnPubRec.setVisibility(View.VISIBLE);
        } else if (isRecommTab && !hasPubRec) {
            btnIntegral.setVisibility(View.GONE);
            btnPubRec.setVisibility(View.GONE);
        } else if (leagueId != 0 && leagueType != 0) {
            btnIntegral.setVisibility(View.VISIBLE);
            btnPubRec.setVisibility(View.GONE);
        } else {
            btnIntegral.setVisibility(View.GONE);
            btnPubRec.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the screen with finish, without the odds-panel check that the back key makes.
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float delta, int offset) {
    }

    /**
     * Swipes route through selectTab so buttons, ads and header buttons match the page. Positions
     * outside 0 to 4 are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case TAB_EVENT:
                selectTab(TAB_EVENT);
                break;
            case TAB_LINEUP:
                selectTab(TAB_LINEUP);
                break;
            case TAB_ANALYSIS:
                selectTab(TAB_ANALYSIS);
                break;
            case TAB_ODDS:
                selectTab(TAB_ODDS);
                break;
            case TAB_RECOMM:
                selectTab(TAB_RECOMM);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * On SUCCESS, splits the styler's last query on carets with limit -1, which keeps trailing
     * empty fields so positions stay fixed. An empty query or fewer than 26 fields returns before
     * anything changes, including the redraw at the end. A non-SUCCESS reply skips parsing but
     * still redraws the header buttons and score.
     */
    @Override
    public void onBaseInfoLoaded(String response) {
        if (response.equals("SUCCESS")) {
            String matchInfo = this.matchCache.getLastQuery();
            if (matchInfo == null || matchInfo.equals("")) {
                return;
            }
            String[] fields = matchInfo.split("\\^", -1);
            if (fields.length < 26) {
                return;
            }
            // Fields used: 5 time, 8 and 9 team images, 13 league id, 14 league type, 15 league
            // name, 16 season list, 17 and 18 team ids, 19 and 20 weather, 25 state.
            this.matchTime = fields[5];
            this.matchState = fields[25];
            if (!fields[8].equals("")) {
                // Relative image paths get teamImageBaseUrl in front. Values already starting with
                // http are used as they are.
                String imageUrl = fields[8].startsWith("http") ? fields[8] : this.teamImageBaseUrl + fields[8];
                loadImage(homeImage, imageUrl);
            }
            if (!fields[9].equals("")) {
                String imageUrl = fields[9].startsWith("http") ? fields[9] : this.teamImageBaseUrl + fields[9];
                loadImage(awayImage, imageUrl);
            }
            this.leagueId = AppUtils.parseInt(fields[13]);
            this.leagueType = AppUtils.parseInt(fields[14]);
            String leagueName = fields[15];
            this.seasonList = fields[16];
            this.homeTeamId = fields[17];
            this.awayTeamId = fields[18];
            // Weather text puts field 20 first and field 19 after a space. If only field 19 is
            // present, for example x, the text becomes a space followed by x.
            String weatherText = "";
            if (!fields[20].equals("")) {
                weatherText = fields[20];
            }
            if (!fields[19].equals("")) {
                weatherText = weatherText + " " + fields[19];
            }
            weatherView.setText(weatherText);
            // An empty league name keeps the one from the intent.
            if (leagueName != null && !leagueName.equals("")) {
                this.leagueName = leagueName;
            }
            this.leagueNameView2.setText(this.leagueName);
        }
        updateButtonVisibility();
        updateScoreViews();
    }

    /**
     * Skips empty URLs so no load starts for them.
     */
    private void loadImage(ImageView view, String url) {
        if (!StringUtils.isEmpty(url)) {
            AppUtils.loadImage(view, url);
        }
    }

    @Override
    public void onDataLoaded(String bfDetail, int ouDetail, String ouDetail1) {
    }

    /**
     * Forwards a chosen company's odds and type to the odds page, which opens its change detail.
     */
    @Override
    public void onCompanySelected(String odds, int type) {
        if (oddsFragment != null) {
            oddsFragment.openChangeDetail(odds, type);
        }
    }

    /**
     * Passes the change view's teams and handicap value to the odds page.
     */
    @Override
    public void onChangeViewLoaded(String homeTeam, String guestTeam, int rqVal) {
        if (oddsFragment != null) {
            oddsFragment.handleChangeResult(homeTeam, guestTeam, rqVal);
        }
    }

    @Override
    public void onSectionReady(String homeTeam, String voucherId, String oddsTypeName,
                               String val1, int val2) {
    }

    @Override
    public void onOddsUpdate(int rqVal, String rqBasketScore, String rqBasketScoreLeft,
                             String cornerLeft, int cornerHome, String cornerRight, String gcid,
                             String step) {
    }

    /**
     * Status 0 and a blank URL each show a toast. Any other URL goes to the system as a VIEW
     * intent.
     */
    @Override
    public void openUrl(String url) {
        if (matchStatus == 0) {
            showToast("比赛未开始，暂无视频数据");
        } else if (url.trim().equals("")) {
            showToast("暂无视频数据");
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Dispatches list actions by tag to the analysis, event or odds page. The two if chains are
     * separate, so each tag is tested by both, though the tags listed never repeat.
     */
    @Override
    public void onItemAction(Object arg0, String tag, String tips) {
        if (tag.equals("cb_dz")) {
            this.analysisFragment.toggleCbDz(arg0);
        } else if (tag.equals("cb_dz_bc")) {
            this.analysisFragment.toggleBcDz(arg0);
        } else if (tag.equals("cb_jq")) {
            this.analysisFragment.toggleCbJq(arg0);
        } else if (tag.equals("cb_jq_tss")) {
            this.analysisFragment.toggleTssJq(arg0);
        } else if (tag.equals("cb_jq_j20")) {
            this.analysisFragment.toggleJ20Jq(arg0);
        } else if (tag.equals("compare")) {
            this.analysisFragment.setCompareMode(arg0);
        }
        if (tag.equals("cb_db")) {
            this.analysisFragment.toggleCbDB(arg0);
        } else if (tag.equals("expand")) {
            this.analysisFragment.toggleGroup(tips);
        } else if (tag.equals("company")) {
            this.oddsFragment.openCompanySelect(Zq_fenxi2.this, companyRequestCode);
        } else if (tag.equals("fenxi_event")) {
            this.eventFragment.toggleGroup(tips);
        } else if (tag.equals("cb_jq_bc")) {
            this.analysisFragment.toggleBcJq(arg0);
        } else if (tag.equals("tv_oupei_homewin")) {
            // For the three European sort tags, tips is parsed as an int, with 0 as the fallback.
            int id = AppUtils.toInt(tips, 0);
            oddsFragment.sortByHomeOdds(id);
        } else if (tag.equals("tv_oupei_draw")) {
            int id = AppUtils.toInt(tips, 0);
            oddsFragment.sortByDrawOdds(id);
        } else if (tag.equals("tv_oupei_guestwin")) {
            int id = AppUtils.toInt(tips, 0);
            oddsFragment.sortByGuestOdds(id);
        }
    }

    /**
     * The company picker's return reloads European odds whatever its result code. A successful
     * editor return (result -1, RESULT_OK) refreshes the recommendations.
     */
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (req == this.companyRequestCode) {
            this.oddsFragment.reloadOupeiData();
        } else if (req == recommRequestCode && res == -1) {
            this.recommFragment.requestRecomm();
            // Before kickoff the publish button is hidden. For status 1, 2 or 3, each success adds
            // one to recommPublishCount: counts 1 and 2 keep the button, and 3 hides it.
            if (this.matchStatus == 0) {
                btnPubRec.setVisibility(View.GONE);
            } else if (this.matchStatus == 1 || this.matchStatus == 3 || this.matchStatus == 2) {
                this.recommPublishCount++;
                if (this.recommPublishCount >= 3) {
                    btnPubRec.setVisibility(View.GONE);
                } else {
                    btnPubRec.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    RoundedImageView homeImage;
    RoundedImageView awayImage;
    TextView homeNameView;
    TextView awayNameView;
    TextView homeLeagueView;
    TextView awayLeagueView;
    TextView scoreView;
    TextView matchTimeView;
    TextView statusView;
    /**
     * Issues the base-info load and keeps the reply text that onBaseInfoLoaded reads through
     * getLastQuery.
     */
    private com.almerex.bigdata.mvp.GuessBetStyler matchCache;
    private LineupFragment lineupFragment;
    private AnalysisFragment analysisFragment;
    private PeilvFragment oddsFragment;
    private RecommFragment recommFragment;
    private EventFragment eventFragment;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    private FrameLayout frameContainer;
    private Button btnEvent;
    private Button btnLineup;
    private Button btnAnalysis;
    private Button btnPeilv;
    private Button btnGuess;
    private Button btnRecomm;
    private Button btnIntegral;
    private Button btnPubRec;
    private ViewPager viewPager;
    private TextView weatherView;
    private TextView leagueNameView2;
    private TextView handicapOddsView;
    private TextView ouLineOddsView;
    private TextView ouOddsView;
    private TextView jiaoOddsView;
    private TextView asianHomeView;
    private TextView asianDrawView;
    private TextView asianAwayView;
    private TextView asianOuHomeView;
    private TextView asianOuDrawView;
    private TextView asianOuAwayView;
    private TextView eurHomeView;
    private TextView eurDrawView;
    private TextView eurAwayView;
    private TextView ouHomeView;
    private TextView ouDrawView;
    private TextView ouAwayView;
    /**
     * Each odds row object is created on its first well-formed reply and reused afterwards, so
     * every reload overwrites the same objects.
     */
    private OddsData asianOdds;
    private OddsData asianOuOdds;
    private OddsData eurAsianOdds;
    private OddsData eurOuOdds;
    private LinearLayout homeTeamLayout;
    private LinearLayout awayTeamLayout;
    private LinearLayout adLayout;
    private ImageView redPointView;
    /**
     * Prefix for team image paths that do not start with http.
     */
    String teamImageBaseUrl = "http://info.example/image/team/";
    /**
     * Request codes matched in onActivityResult: the first for the company picker, the second for
     * the recommendation editor.
     */
    private int companyRequestCode = 20131;
    private int recommRequestCode = 339;
    /**
     * Set by PubRecStatusTask and read by updateButtonVisibility to show the publish button on the
     * recommendation tab.
     */
    private boolean hasPubRec = false;

    @Override
    protected void onSaveInstanceState(Bundle arg0) {
    }

    /**
     * Loads the header odds off the main thread and applies them on it. Each run covers all four
     * rows.
     */
    private class StatsLoadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... args) {
            return fetchStats(args);
        }

        @Override
        protected void onPostExecute(String statsResult) {
            applyStats(statsResult);
        }

        protected String fetchStats(String... args) {
            return ServerUrls.getMatchOdds(matchId);
        }

        /**
         * A reply must split on exclamation marks into exactly four sections, one per odds row.
         * Only then are the rows applied and the next load posted after statsRefreshDelay, so a
         * reply with another section count ends the cycle.
         */
        protected void applyStats(String statsResult) {
            String[] sections = statsResult.split("\\!", -1);
            if (sections.length == 4) {
                String asianOddsStr = sections[0];
                String asianOuOddsStr = sections[1];
                String eurAsianOddsStr = sections[2];
                String eurOuOddsStr = sections[3];
                applyAsianOddsRow(asianOddsStr);
                applyOverUnderRow(asianOuOddsStr);
                applyEuroAsianRow(eurAsianOddsStr);
                applyEuroOverUnderRow(eurOuOddsStr);
                handler.sendEmptyMessageDelayed(MSG_STATS_LOAD, statsRefreshDelay);
            }
        }
    }

    /** Shown while a voice tip is requested; the reply's handling closes it. */
    void showPlayPrompt() {
        showRefreshLoading();
    }

    /** A page's reply has arrived: the refresh indicator it opened is closed. */
    void updateHeader(String message) {
        dismissLoadingDialog();
    }

    /**
     * Starts one odds load. Later loads follow from the MSG_STATS_LOAD message posted after each
     * well-formed reply.
     */
    final void startStatsLoad() {
        new StatsLoadTask().execute();
    }

    // Shows an odds value; a later change is coloured by its direction and reset after a delay via the handler.
    private void updateOddsCell(TextView target, boolean formatDecimal, int fieldIndex, String oldVal, String newVal) {
        // Status -1 shows the first value and stores it as the tag, so no change colouring
        // happens. formatDecimal routes text through formatHandicap and Html.fromHtml.
        if (this.matchStatus == -1) {
            if (formatDecimal) {
                target.setTag(oldVal);
                target.setText(Html.fromHtml(NotificationHelper.formatHandicap(oldVal)));
            } else {
                target.setText(oldVal);
                target.setTag(oldVal);
            }
        } else {
            // The tag holds the value last shown. An empty tag or empty text, as on the first
            // fill, just shows newVal with no colouring.
            String tagVal;
            if (target.getTag() == null) {
                tagVal = "";
            } else {
                tagVal = (String) target.getTag();
            }
            if (!target.getText().toString().equals("") && !tagVal.equals("")) {
                if (!tagVal.equals(newVal)) {
                    // If the stored tag or the incoming value does not parse as a float, such as
                    // an empty or text value, the new value is shown plainly with no highlight.
                    float fNew;
                    float fNewTag;
                    try {
                        fNew = Float.parseFloat(tagVal);
                        fNewTag = Float.parseFloat(newVal);
                    } catch (NumberFormatException e) {
                        target.setTag(newVal);
                        if (formatDecimal) {
                            target.setText(Html.fromHtml(NotificationHelper.formatHandicap(newVal)));
                        } else {
                            target.setText(newVal);
                        }
                        return;
                    }
                    // For example, tag 0.85 meeting 0.90 gives 0.85 < 0.90 and uses
                    // bg_goingodds_rq_red. 0.90 meeting 0.85 uses border_tertiary, as do equal
                    // numbers written differently, such as 0.9 and 0.90.
                    target.setTextColor(getResources().getColor(R.color.white));
                    if (fNew < fNewTag) {
                        target.setBackgroundColor(getResources().getColor(R.color.bg_goingodds_rq_red));
                    } else {
                        target.setBackgroundColor(getResources().getColor(R.color.border_tertiary));
                    }
                    target.setTag(newVal);
                    if (formatDecimal) {
                        target.setText(Html.fromHtml(NotificationHelper.formatHandicap(newVal)));
                    } else {
                        target.setText(newVal);
                    }
                    // After highlightDuration a message carries this cell's index so
                    // highlightOddsCell can undo the colouring. The tag already holds newVal for
                    // the next comparison.
                    Message msg = Message.obtain();
                    msg.obj = fieldIndex;
                    msg.what = oddsHighlightMsg;
                    handler.sendMessageDelayed(msg, highlightDuration);
                }
            } else {
                target.setTag(newVal);
                if (formatDecimal) {
                    target.setText(Html.fromHtml(NotificationHelper.formatHandicap(newVal)));
                } else {
                    target.setText(newVal);
                }
            }
        }
    }

    /**
     * Resets the cell whose index updateOddsCell sent. Indexes 1 to 3 cover the first row's home,
     * line and away cells; 4 to 6 the second row; 7 to 9 the third; 10 to 12 the fourth. Other
     * values do nothing, and the tag is left alone.
     */
    void highlightOddsCell(int cellIndex) {
        switch (cellIndex) {
            case 1:
                resetOddsCellStyle(asianHomeView);
                break;
            case 2:
                resetOddsCellStyle(asianDrawView);
                break;
            case 3:
                resetOddsCellStyle(asianAwayView);
                break;
            case 4:
                resetOddsCellStyle(asianOuHomeView);
                break;
            case 5:
                resetOddsCellStyle(asianOuDrawView);
                break;
            case 6:
                resetOddsCellStyle(asianOuAwayView);
                break;
            case 7:
                resetOddsCellStyle(eurHomeView);
                break;
            case 8:
                resetOddsCellStyle(eurDrawView);
                break;
            case 9:
                resetOddsCellStyle(eurAwayView);
                break;
            case 10:
                resetOddsCellStyle(ouHomeView);
                break;
            case 11:
                resetOddsCellStyle(ouDrawView);
                break;
            case 12:
                resetOddsCellStyle(ouAwayView);
                break;
        }
    }

    /**
     * Restores the plain text colour and clear background that the change colouring replaced.
     */
    private void resetOddsCellStyle(TextView view) {
        view.setTextColor(getResources().getColor(R.color.text_fourth));
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
    }


    /**
     * Asks the server whether the recommendation tab has new content, passing the stored tag
     * preference (empty when unset) and the match id.
     */
    private class RecommTagTask extends AsyncTask<String, Integer, String> {
        private static final String RECOMM_TAG_NAME = "newrecime_tag";

        @Override
        protected String doInBackground(String... args) {
            return fetchRecommTag(args);
        }

        @Override
        protected void onPostExecute(String tagResult) {
            applyRecommTag(tagResult);
        }

        protected String fetchRecommTag(String... args) {
            return ServerUrls.getRecommRedPoint(MainApplication.getStringPreference(Zq_fenxi2.this, RECOMM_TAG_NAME, ""), matchId);
        }

        /**
         * Shows the red dot only when the reply has at least three hash-separated parts, with 100
         * first and 1 third. Any other reply leaves the dot unchanged.
         */
        protected void applyRecommTag(String tagResult) {
            String[] parts = tagResult.split("\\#", -1);
            if (parts.length >= 3 && parts[0].equals("100") && parts[2].equals("1")) {
                redPointView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only for a logged-in user while the recommendation tab is closed; opening that tab
     * hides the dot instead.
     */
    private void startRecommTagTask() {
        if (AccountHelper.getCurrentUser() != null && !isRecommTab) {
            new RecommTagTask().execute();
        }
    }

    /**
     * Successful publishes counted while the status is 1, 2 or 3. Reaching 3 hides the publish
     * button.
     */
    protected int recommPublishCount = 0;

    /**
     * Fetches whether the user may publish a recommendation for this match.
     */
    private class PubRecStatusTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... args) {
            return fetchPubRecStatus(args);
        }

        @Override
        protected void onPostExecute(String result) {
            applyPubRecStatus(result);
        }

        protected String fetchPubRecStatus(String... args) {
            return ServerUrls.getPubRecStatus(matchId);
        }

        /**
         * A reply of exactly three hash-separated parts starting with 100 sets hasPubRec: a third
         * part of 0 means false, anything else true. updateButtonVisibility runs for every reply,
         * so off the recommendation tab the publish button ends hidden even when publishing is
         * allowed.
         */
        protected void applyPubRecStatus(String result) {
            String[] parts = result.split("\\#", -1);
            if (parts.length == 3 && parts[0].equals("100")) {
                if (parts[2].equals("0")) {
                    hasPubRec = false;
                    btnPubRec.setVisibility(View.GONE);
                } else {
                    hasPubRec = true;
                    btnPubRec.setVisibility(View.VISIBLE);
                }
            }
            updateButtonVisibility();
        }
    }

    /**
     * Each row needs exactly six caret-separated fields: first home, live line, first away, first
     * line, live away, live home. Any other count leaves the row unchanged. Each cell compares a
     * first value with its live value, and this row's middle line cell is formatted as a handicap.
     */
    private void applyAsianOddsRow(String rowData) {
        String[] fields = rowData.split("\\^", -1);
        if (fields.length == 6) {
            if (this.asianOdds == null) {
                this.asianOdds = new OddsData();
            }
            this.asianOdds.setFirstHome(fields[0]);
            this.asianOdds.setLiveLine(fields[1]);
            this.asianOdds.setFirstAway(fields[2]);
            this.asianOdds.setFirstLine(fields[3]);
            this.asianOdds.setLiveAway(fields[4]);
            this.asianOdds.setLiveHome(fields[5]);
            updateOddsCell(asianHomeView, false, 1, this.asianOdds.getFirstHome(), this.asianOdds.getLiveHome());
            updateOddsCell(asianDrawView, true, 2, this.asianOdds.getFirstLine(), this.asianOdds.getLiveLine());
            updateOddsCell(asianAwayView, false, 3, this.asianOdds.getFirstAway(), this.asianOdds.getLiveAway());
        }
    }

    /**
     * Same six-field layout as the first row, filling cells 4 to 6. The middle line cell is again
     * formatted as a handicap.
     */
    private void applyOverUnderRow(String rowData) {
        String[] fields = rowData.split("\\^", -1);
        if (fields.length == 6) {
            if (this.asianOuOdds == null) {
                this.asianOuOdds = new OddsData();
            }
            this.asianOuOdds.setFirstHome(fields[0]);
            this.asianOuOdds.setLiveLine(fields[1]);
            this.asianOuOdds.setFirstAway(fields[2]);
            this.asianOuOdds.setFirstLine(fields[3]);
            this.asianOuOdds.setLiveAway(fields[4]);
            this.asianOuOdds.setLiveHome(fields[5]);
            updateOddsCell(asianOuHomeView, false, 4, this.asianOuOdds.getFirstHome(), this.asianOuOdds.getLiveHome());
            updateOddsCell(asianOuDrawView, true, 5, this.asianOuOdds.getFirstLine(), this.asianOuOdds.getLiveLine());
            updateOddsCell(asianOuAwayView, false, 6, this.asianOuOdds.getFirstAway(), this.asianOuOdds.getLiveAway());
        }
    }

    /**
     * Same six-field layout, filling cells 7 to 9. No cell in this row is formatted as a handicap.
     */
    private void applyEuroAsianRow(String rowData) {
        String[] fields = rowData.split("\\^", -1);
        if (fields.length == 6) {
            if (this.eurAsianOdds == null) {
                this.eurAsianOdds = new OddsData();
            }
            this.eurAsianOdds.setFirstHome(fields[0]);
            this.eurAsianOdds.setLiveLine(fields[1]);
            this.eurAsianOdds.setFirstAway(fields[2]);
            this.eurAsianOdds.setFirstLine(fields[3]);
            this.eurAsianOdds.setLiveAway(fields[4]);
            this.eurAsianOdds.setLiveHome(fields[5]);
            updateOddsCell(eurHomeView, false, 7, this.eurAsianOdds.getFirstHome(), this.eurAsianOdds.getLiveHome());
            updateOddsCell(eurDrawView, false, 8, this.eurAsianOdds.getFirstLine(), this.eurAsianOdds.getLiveLine());
            updateOddsCell(eurAwayView, false, 9, this.eurAsianOdds.getFirstAway(), this.eurAsianOdds.getLiveAway());
        }
    }

    /**
     * Same six-field layout for the last row, filling cells 10 to 12 as plain text.
     */
    private void applyEuroOverUnderRow(String rowData) {
        String[] fields = rowData.split("\\^", -1);
        if (fields.length == 6) {
            if (this.eurOuOdds == null) {
                this.eurOuOdds = new OddsData();
            }
            this.eurOuOdds.setFirstHome(fields[0]);
            this.eurOuOdds.setLiveLine(fields[1]);
            this.eurOuOdds.setFirstAway(fields[2]);
            this.eurOuOdds.setFirstLine(fields[3]);
            this.eurOuOdds.setLiveAway(fields[4]);
            this.eurOuOdds.setLiveHome(fields[5]);
            updateOddsCell(ouHomeView, false, 10, this.eurOuOdds.getFirstHome(), this.eurOuOdds.getLiveHome());
            updateOddsCell(ouDrawView, false, 11, this.eurOuOdds.getFirstLine(), this.eurOuOdds.getLiveLine());
            updateOddsCell(ouAwayView, false, 12, this.eurOuOdds.getFirstAway(), this.eurOuOdds.getLiveAway());
        }
    }

    /**
     * Serves pages straight from the fragments list, so the page count and positions follow the
     * order set in initFragments.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {
        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
