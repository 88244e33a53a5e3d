/*
 * Keeps a list of match forecasts up to date and shows it as an expandable list grouped by match.
 * Two Rx pipelines drive the data: `refreshObservable` reloads the sources every five minutes, and
 * `topObservable` polls every five seconds. Both hand the results to parsers that fill shared maps
 * for leagues, teams, matches, list items and detail sections. `refreshList` then filters and
 * sorts those items into the `items` list that the adapter reads. `onResume` starts or schedules
 * the loads and registers the score receiver, and `onPause` cancels the loads and unregisters it,
 * so the two must stay paired.
 */
package com.almerex.bigdata.activity.forecasting;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.jakewharton.rxbinding.view.RxView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.ForecastAdapter;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.MatchExtra;
import com.almerex.bigdata.model.MatchInfo;
import com.almerex.bigdata.model.SimpleMatch;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForecastingActivity extends BaseForecastingActivity implements ResultCallback {
    static final String TAG = ForecastingActivity.class.getSimpleName();
    /**
     * 300000 ms; used both as the period of the periodic reload and as the threshold in `onResume`
     * for reloading at once instead of waiting.
     */
    private final static int REFRESH_INTERVAL_MS = 5 * 60 * 1000;
    private final static int MAX_RETRIES = 3;

    private ExpandableListView listView;
    private ImageButton infoButton;
    private Button filterButton;
    private long lastPauseTime;
    private TextView noDataView;
    private ImageView loadingView;
    private TextView titleView;
    /**
     * Holds league IDs, not names: `refreshList` tests it against `item.leagueId`. Null or empty
     * means no league selection, and the filter-level setting applies instead.
     */
    private ArrayList<String> selectedLeagueNames;
    /**
     * One-shot timer from `scheduleRefresh`. It is cancelled in `onPause` but not nulled.
     */
    private Subscription delayedSubscription;
    int currentMode;

    // 上次加载数据的时间
    long lastLoadTime;

    /**
     * Subscription to `refreshObservable`. Each path that replaces it unsubscribes the old one
     * first, except the `onResume` branch that only runs when it is null or already unsubscribed.
     */
    Subscription dataSubscription;

    /**
     * Keyed by league ID and never cleared, so leagues from earlier loads stay known to
     * `applyMatchData` and `removeUnknownLeagues`.
     */
    private Map<String, MatchExtra> leagueMap = new HashMap<>();
    /**
     * Cleared and refilled in source order on every `parseLeagues` call, unlike `leagueMap`.
     */
    List<MatchExtra> leagueList = new ArrayList<>();
    private Map<String, SimpleMatch> teamMap = new HashMap<>();
    /**
     * `MatchInfo` objects are reused across loads, so a later record for the same match ID updates
     * the existing object in place.
     */
    Map<String, MatchInfo> matchMap = new HashMap<>();
    /**
     * Group items keyed by match ID. `updateTopMatches` creates them, and `parseMatches` fills
     * their children.
     */
    Map<String, SortableMatchItem> matchItemMap = new HashMap<>();
    /**
     * Cache of `ListSection` objects keyed by `buildMatchKey`, so a repeated section keeps its
     * object across loads.
     */
    Map<String, ListSection> matchDetailMap = new HashMap<>();

    /**
     * Privilege level last seen. `onResume` rebinds the list when `MainApplication.privilegeLevel`
     * has changed since.
     */
    private int currentLevel = 0;
    /**
     * `interval(0, …)` fires its first tick at once, and each subscribe starts a new timer.
     * `retryWhen` sits after both `flatMap` stages, so errors from loading or parsing both go to
     * `RetryHandler`.
     */
    private Observable<String> refreshObservable = Observable.interval(0, REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            // 读取数据源
            .flatMap(new SourceLoadFunc(this))
            .observeOn(AndroidSchedulers.mainThread())
            // 解析数据
            .flatMap(new ResultParser(this))
            .retryWhen(new RetryHandler(this));
    private Action1<String> dataNextAction = new LoadSuccessAction(this);
    private Action1<Throwable> dataErrorAction = new LoadErrorAction(this);

    /**
     * `interval(5, SECONDS)` uses 5 s as both the initial delay and the period, so the first poll
     * comes 5 s after `onResume`. Loading runs on the io scheduler and parsing on the main thread.
     */
    private Observable<String> topObservable = Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .flatMap(new RefreshSourceFunc(this))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new DataParseFunc(this))
            .compose(this.bindToLifecycle());
    private Action1<String> topNextAction = new RefreshAction(this);

    /**
     * Stops the loading spinner in every case, then shows either the no-data text or the list.
     * `bindViews` runs before the list becomes visible, so groups appear already expanded.
     */
    final void updateListVisibility() {
        this.loadingView.clearAnimation();
        this.loadingView.setVisibility(View.GONE);
        if (this.items.isEmpty()) {
            this.noDataView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.noDataView.setVisibility(View.GONE);
            this.bindViews();
            this.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `requestWindowFeature` must come before `setContentView`; Android rejects feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_forecasting);
        this.initComponents();
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        this.currentLevel = MainApplication.privilegeLevel;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered in every `onResume`, so unregistering it here keeps the
        // registrations balanced across pause/resume cycles.
        this.lastPauseTime = System.currentTimeMillis();
        this.unsubscribeLoads();
        // 解除注册监听器
        this.unregisterReceiver(this.liveChangeReceiver);

    }

    /**
     * Unsubscribes without nulling the fields. `onResume` therefore checks `isUnsubscribed()`, not
     * just null, to decide whether a load is still running.
     */
    private void unsubscribeLoads() {
        if (this.dataSubscription != null) {
            this.dataSubscription.unsubscribe();
            LogUtil.log(TAG, "loadMatchInfoSubscription is unsubscribe!");
        }

        if (this.delayedSubscription != null) {
            this.delayedSubscription.unsubscribe();
            LogUtil.log(TAG, "loadMatchInfoSubscriptionDelayed is unsubscribe!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subscribed again on every resume; errors go to `DebugErrorAction`.
        this.topObservable.subscribe(this.topNextAction, new DebugErrorAction(this));

        // 注册监听器
        this.registerReceiver(this.liveChangeReceiver, new IntentFilter(AppKeys.BROADCAST_UPDATE_SCORE));

        // A lastLoadTime of 0 means no load has finished yet, so the periodic load is started again
        // only when it is not running.
        // Otherwise the five-minute cadence from the last load is kept: a load 120000 ms ago
        // schedules the reload in 180000 ms, and a gap of 300000 ms or more reloads at once.
        if (this.lastLoadTime != 0) {
            // In the delayed branch this leaves no periodic subscription active until the timer
            // fires. What happens then is up to `TimestampUpdater`.
            if (this.dataSubscription != null) {
                this.dataSubscription.unsubscribe();
            }
            long gap = System.currentTimeMillis() - this.lastLoadTime;
            if (gap >= REFRESH_INTERVAL_MS) {
                this.dataSubscription = this.startDataSubscription();
            } else {
                LogUtil.log(TAG, "after " + (REFRESH_INTERVAL_MS - gap) + " ms, reload all data !");
                // 把刷新延迟到上次定时刷新的 REFRESH_INTERVAL_MS 毫秒之后
                this.delayedSubscription = this.scheduleRefresh(REFRESH_INTERVAL_MS - gap);
            }
        } else if (this.dataSubscription == null || this.dataSubscription.isUnsubscribed()) {
            this.dataSubscription = this.startDataSubscription();
        }

        // If the privilege level changed while paused, the groups are re-expanded and the adapter
        // is notified before `loadData` runs.
        int currentPrivilege = MainApplication.privilegeLevel;
        if (this.currentLevel != currentPrivilege) {
            this.currentLevel = currentPrivilege;
            this.bindViews();
        }
        this.loadData();
    }

    /**
     * A new subscription restarts the interval from tick 0, so a load begins immediately. Callers
     * must cancel any previous subscription to avoid two reload timers.
     */
    final Subscription startDataSubscription() {
        return this.refreshObservable.subscribe(this.dataNextAction, this.dataErrorAction);
    }

    /**
     * Emits once after `delayMs` on the main thread; for example, 180000 fires three minutes
     * later.
     */
    private Subscription scheduleRefresh(long delayMs) {
        return Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimestampUpdater(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For result code 1021 an Intent must be present. Its list extra replaces the selection,
        // and a null extra clears it, so `refreshList` falls back to the level filter.
        if (resultCode == 1021) {
            this.selectedLeagueNames = data.getStringArrayListExtra("extra_data_name_selected_leagues_list");
            this.refreshList();
            this.updateListVisibility();
        }
    }

    /**
     * The branch depends on whether a current user exists. With a user, the fetch and parse steps
     * run on the io scheduler and `AdapterRefresher` runs on the main thread. Without one, every
     * match item passes through `SelectionReader` and `SelectionClearer`, and
     * `StringResultNotifier` reports the outcome on the main thread.
     */
    @Override
    protected void loadData() {
        if (this.getCurrentUser() != null) {
            Observable.just("")
                    .observeOn(Schedulers.io())
                    // 获取源数据
                    .flatMap(new ForecastingFetcher(this))
                    // 解析并更新数据
                    .flatMap(new HistoryIdParser(this))
                    .flatMap(new ScheduleMarker(this))
                    // 回到UI线程，刷新adapter
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AdapterRefresher(this));
        } else {
            Observable.from(this.matchItemMap.values())
                    .observeOn(Schedulers.io())
                    .filter(new SelectionReader(this))
                    .flatMap(new SelectionClearer(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StringResultNotifier(this));
        }
    }

    @Override
    protected void initViews() {
        this.listView = (ExpandableListView) this.findViewById(R.id.listview);
        this.infoButton = (ImageButton) this.findViewById(R.id.btn_info);
        this.filterButton = (Button) this.findViewById(R.id.btn_filter);
        this.noDataView = (TextView) this.findViewById(R.id.tv_nodata);
        this.loadingView = (ImageView) this.findViewById(R.id.img_loading);
        this.titleView = (TextView) this.findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        // Going through the restart path means a subscription left from an earlier call is
        // cancelled before a new one starts.
        this.restartDataSubscription();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The adapter gets the same `items` list that `refreshList` clears and refills in place,
        // so `notifyDataSetChanged` is enough to show changes.
        this.adapter = new ForecastAdapter(this, this.items, this);
        this.listView.setAdapter(this.adapter);
        this.noDataView.setVisibility(View.GONE);
        // 加载进度条
        this.loadingView.startAnimation(AnimationUtils.loadAnimation(loadingView.getContext(),
                R.anim.core_indicator_ring_rotate));
        this.loadingView.setVisibility(View.VISIBLE);

        this.titleView.setText(this.getStringById(R.string.bigdata_forecasting));
        this.filterButton.setText(this.getStringById(R.string.button_filter));
    }

    @Override
    public void registerActionReceiver() {
        this.titleView.setText(this.getStringById(R.string.bigdata_forecasting));
        this.filterButton.setText(this.getStringById(R.string.button_filter));
    }

    @Override
    protected void initListeners() {
        // 说明按钮事件
        RxView.clicks(this.infoButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new InfoOpener(this));

        // 联赛筛选按钮响应事件
        RxView.clicks(this.filterButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .flatMap(new LeagueIdCollector(this))
                .subscribe(new LeagueFilterOpener(this));
        // 设置分组点击事件
        this.listView.setOnGroupClickListener(new ForecastingGroupClickListener(this));
    }

    /**
     * Cancels and replaces the current periodic load, giving an immediate reload with a fresh
     * five-minute cadence.
     */
    protected void restartDataSubscription() {
        if (this.dataSubscription != null) {
            this.dataSubscription.unsubscribe();
        }
        this.dataSubscription = this.startDataSubscription();
    }

    @Override
    protected void bindViews() {
        // 展开适配器中的所有分组
        for (int i = 0; i < this.items.size(); i++) {
            this.listView.expandGroup(i);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Records are separated by `;` and fields by `,`. The -1 limit keeps trailing empty fields, so
     * a record's field count reflects its separators. Records with fewer than 19 fields are
     * skipped; "a,b" gives 2 fields and is ignored. Names come from `leagueMap` and `teamMap`, so
     * leagues and teams must be parsed first. When an ID is missing there, the names keep their
     * previous values. Fields 13 and 18 are not read.
     */
    void applyMatchData(String source) {
        String[] matchArray = source.split(";", -1);
        for (String matchItem : matchArray) {
            String[] param = matchItem.split(",", -1);
            if (param.length >= 19) {
                MatchInfo matchInfo = this.matchMap.get(param[0]);
                if (matchInfo == null) {
                    matchInfo = new MatchInfo();
                }
                matchInfo.matchId = param[0]; // Match_ID
                matchInfo.leagueId = param[1]; // L_ID
                MatchExtra league = this.leagueMap.get(matchInfo.leagueId);
                if (league != null) {
                    matchInfo.importantLeague = league.important;
                    matchInfo.leagueName = league.name;
                    matchInfo.leagueNameTraditional = league.nameTraditional;
                    matchInfo.leagueShortName = league.shortName;
                }

                SimpleMatch homeTeam = this.teamMap.get(param[4]);
                if (homeTeam != null) {
                    matchInfo.homeName = homeTeam.name;
                    matchInfo.homeNameTraditional = homeTeam.nameTraditional;
                    matchInfo.homeNameEnglish = homeTeam.nameEnglish;
                }
                SimpleMatch guestTeam = this.teamMap.get(param[6]);
                if (guestTeam != null) {
                    matchInfo.guestName = guestTeam.name;
                    matchInfo.guestNameTraditional = guestTeam.nameTraditional;
                    matchInfo.guestNameEnglish = guestTeam.nameEnglish;
                }

                matchInfo.matchTime = param[2];
                matchInfo.startTime = param[3];
                matchInfo.homeRank = param[5];
                matchInfo.guestRank = param[7];
                matchInfo.state = AppUtils.parseIntSafe(param[8]);
                matchInfo.homeScore = param[9];
                matchInfo.guestScore = param[10];
                // `inactive` is true only for the exact text "0", and `neutral` only for the exact
                // text "True"; any other value gives false.
                matchInfo.inactive = "0".equals(param[11]);
                matchInfo.neutral = "True".equals(param[12]);

                matchInfo.homeHalfScore = AppUtils.parseIntSafe(param[14]);
                matchInfo.guestHalfScore = AppUtils.parseIntSafe(param[15]);
                matchInfo.homeYellowCards = AppUtils.parseIntSafe(param[16]);
                matchInfo.guestYellowCards = AppUtils.parseIntSafe(param[17]);

                // 将解析后的 MatchInfo 放入 matchMap
                this.matchMap.put(matchInfo.matchId, matchInfo);
            }
        }
    }

    /**
     * `important` is true when field 5 is non-empty and not "0": "2" gives true, while "" and "0"
     * give false. Entries are added to `leagueMap` without removing old ones.
     */
    final void parseLeagues(String source) {
        if (!this.leagueList.isEmpty()) {
            this.leagueList.clear();
        }
        String[] leaguesArray = source.split(";", -1);
        for (String leagueItem : leaguesArray) {
            String[] params = leagueItem.split(",", -1);
            if (params.length >= 6) {
                MatchExtra matchExtra = new MatchExtra();
                matchExtra.leagueId = params[0];    // L_ID
                matchExtra.shortName = params[2];
                matchExtra.name = params[3];
                matchExtra.nameTraditional = params[4];
                matchExtra.important = !TextUtils.isEmpty(params[5]) && !"0".equals(params[5]);
                this.leagueList.add(matchExtra);
                this.leagueMap.put(matchExtra.leagueId, matchExtra);
            }
        }
        LogUtil.log(TAG, "leagueMap size is: " + this.leagueMap.size());
    }

    /**
     * Needs at least an ID and a name. Missing or empty third and fourth fields become "", so
     * "t9,Name" yields empty traditional and English names.
     */
    final void parseTeams(String source) {
        String[] teamArray = source.split(";", -1);
        for (String teamItem : teamArray) {
            String[] params = teamItem.split(",", -1);
            if (params.length >= 2) {
                SimpleMatch simpleMatch = new SimpleMatch();
                simpleMatch.id = params[0];
                simpleMatch.name = params[1];
                // 缺少的可选字段按空字符串处理
                simpleMatch.nameTraditional = params.length < 3 || TextUtils.isEmpty(params[2]) ? "" : params[2];
                simpleMatch.nameEnglish = params.length < 4 || TextUtils.isEmpty(params[3]) ? "" : params[3];
                this.teamMap.put(simpleMatch.id, simpleMatch);
            }
        }
    }

    /**
     * Records are separated by `^`, escaped because it is a regex anchor, and fields by `#`. Field
     * 0 is the match ID and field 2 holds the `;`-separated sections; field 1 is not read. Only
     * matches already present in `matchItemMap` are updated, so `updateTopMatches` must have run
     * first. Each matched item's children list is cleared and rebuilt, reusing cached
     * `ListSection` objects.
     */
    final void parseMatches(String source) {
        String[] matchArray = source.split("\\^", -1);
        for (String matchItem : matchArray) {
            String[] param = matchItem.split("#", -1);
            if (param.length >= 3) {
                SortableMatchItem matchItem1 = this.matchItemMap.get(param[0]);
                if (matchItem1 == null) {
                    if (DEBUGGABLE) {
                        Log.d(TAG, "get group null matchId: " + param[0]);
                    }
                } else {
                    String[] sectionArray = param[2].split(";", -1);
                    List<ListSection> matchList;
                    if (matchItem1.children == null) {
                        matchItem1.children = new ArrayList<>();
                        matchList = matchItem1.children;
                    } else {
                        matchList = matchItem1.children;
                        if (!matchList.isEmpty()) {
                            matchList.clear();
                        }
                    }
                    for (String sectionItem : sectionArray) {
                        String[] parts = sectionItem.split(",", -1);
                        // 保证所有字段都取到
                        if (parts.length >= 20) {
                            int playing = AppUtils.parseIntSafe(parts[18]);
                            // When `NotificationHelper.containsCjk` reports true, only the first
                            // character of field 1 is kept as the period.
                            String period = NotificationHelper.containsCjk(parts[1]) ? parts[1].substring(0, 1) : parts[1];

                            // `parts[18]` fills the `startTime` slot; it is the same value parsed
                            // into `playing`.
                            String key = this.buildMatchKey(matchItem1.item.matchId, parts[2], parts[3], parts[18],
                                    period, playing);
                            ListSection listSection = this.matchDetailMap.get(key);
                            if (listSection == null) {
                                listSection = new ListSection();
                                this.matchDetailMap.put(key, listSection);
                            }
                            listSection.sclassId = parts[0];
                            listSection.status = period;
                            listSection.homeId = parts[2];
                            listSection.guestId = parts[3];
                            listSection.homeInitial = parts[4];
                            listSection.handicapLine = parts[5];
                            listSection.awayInitial = parts[6];
                            listSection.payoutInitial = parts[7];
                            listSection.oddsA = parts[8];
                            listSection.oddsB = parts[9];
                            listSection.oddsC = parts[10];
                            listSection.payoutCurrent = parts[11];

                            listSection.overCurrent = parts[12];
                            listSection.totalCurrent = parts[13];
                            listSection.underCurrent = parts[14];
                            listSection.oddsD = parts[15];
                            listSection.oddsE = parts[16];
                            listSection.oddsF = parts[17];

                            listSection.playing = parts[18];
                            listSection.state = AppUtils.parseIntSafe(parts[19]);

                            matchList.add(listSection);
                        }
                    }

                }
            }
        }
        // Re-filters after the children change, because `refreshList` drops items whose children
        // list is empty.
        this.refreshList();
        LogUtil.log(TAG, "sorted dataList size: " + this.items.size());
    }

    @Override
    protected void refreshList() {
        // Must run first, so that a selection holding only unknown league IDs becomes empty and
        // the level filter applies instead of hiding every item.
        this.removeUnknownLeagues();
        // 当前的筛选等级
        int level = MainApplication.getIntSetting(this, "forecasting_league_filter_level", 0);
        List<SortableMatchItem> list = new ArrayList<>();
        for (SortableMatchItem matchItem : this.matchItemMap.values()) {
            if (matchItem.children != null && matchItem.children.size() > 0 && matchItem.item.state != -1) {
                if (this.selectedLeagueNames == null || this.selectedLeagueNames.isEmpty()) {
                    if (level == 1) {
                        if (matchItem.item.importantLeague) {
                            list.add(matchItem);
                        }
                    } else {
                        list.add(matchItem);
                    }
                } else {
                    if (this.selectedLeagueNames.contains(matchItem.item.leagueId)) {
                        list.add(matchItem);
                    }
                }
            }
        }
        // Cleared and refilled in place rather than replaced, because the adapter holds this list
        // instance.
        this.items.clear();
        if (list.size() > 0) {
            this.items.addAll(list);
        }
        Collections.sort(this.items);
    }

    /**
     * Removing through the iterator avoids a `ConcurrentModificationException`. For example, with
     * selection [l1, l9] and only l1 in `leagueMap`, the selection becomes [l1].
     */
    private void removeUnknownLeagues() {
        // 此时从 selectedLeagueNames 中移除 leagueMap 中不存在的聯賽ID
        if (this.selectedLeagueNames != null && !this.selectedLeagueNames.isEmpty()) {
            Iterator<String> iterator = this.selectedLeagueNames.iterator();
            while (iterator.hasNext()) {
                String leagueId = iterator.next();
                MatchExtra current = this.leagueMap.get(leagueId);
                if (current == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Wraps every `MatchInfo` in a group item, reusing any existing one. The setting holds
     * comma-separated pinned match IDs. Padding both sides with commas makes the match exact: for
     * "12,34", match 34 is pinned but match 3 is not.
     */
    final void updateTopMatches() {
        // 更新置顶状态
        String topMatchIdsStr = ScoreApplication.getStringSetting(null, "forecasting_set_top", "");
        for (MatchInfo info : this.matchMap.values()) {
            SortableMatchItem matchItem = this.matchItemMap.get(info.matchId);
            if (matchItem == null) {
                matchItem = new SortableMatchItem();
            }
            matchItem.item = info;
            matchItem.top = ("," + topMatchIdsStr + ",").contains("," + matchItem.item.matchId + ",");
            this.matchItemMap.put(matchItem.item.matchId, matchItem);
        }
    }

    @Override
    public void onRefresh() {
        this.showRefreshing();
        // 如果上次刷新操作已经超过1分钟，则进行刷新
        if (this.lastLoadTime != 0) {
            long gap = System.currentTimeMillis() - this.lastLoadTime;
            if (gap > 60 * 1000) {
                if (this.dataSubscription != null) {
                    this.dataSubscription.unsubscribe();
                }
                this.dataSubscription = this.startDataSubscription();
            }
            this.finishRefreshing();
        } else {
            this.finishRefreshing();
        }
    }

    /**
     * For `playing` 0 or 2, the period is part of the key, so sections in different periods stay
     * separate. For example, ("m", "h", "g", "0", "1", 0) gives "m_1_h_g_0", and ("m", "h", "g",
     * "1", "1", 1) gives "m_h_g_1".
     */
    @NonNull
    String buildMatchKey(String matchId, String homeId, String guestId, String startTime, String period,
                                 int playing) {
        return playing == 0 || playing == 2 ? matchId + "_" + period + "_" + homeId + "_" + guestId + "_" + startTime
                : matchId + "_" + homeId + "_" + guestId + "_" + startTime;
    }

    @Override
    protected SortableMatchItem createItem() {
        return this.matchItemMap.get(this.forecastKey);
    }

    @Override
    protected SortableMatchItem findItem(String matchId) {
        return this.matchItemMap.get(matchId);
    }
}
