/*
 * Shows football matches as groups of odds rows in an expandable list, kept current by a
 * five-minute poll, a five-second refresh stream and a live-score broadcast. The parsers depend on
 * one another's output: parseLeagues and parseCompanies fill lookup maps that parseMatchInfos
 * reads, updateTopMatches wraps each MatchInfo in a group, and parseOdds attaches rows to those
 * groups, then filters and sorts them into matchGroups, the list handed to the adapter. Objects in
 * matchInfoMap, groupMap and itemMap are reused across parses, so new data changes objects already
 * on screen. Lifecycle callbacks feed a BehaviorSubject that ends the refresh stream. The poll and
 * its delayed-restart timer are cancelled by hand in onPause and restarted in onResume.
 */
package com.almerex.bigdata.activity.forecasting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.BaseFragment;
import com.almerex.bigdata.activity.ZqGoingOddsActivity2;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.adapter.ForecastAdapter;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.callback.ViewBinder;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.MatchExtra;
import com.almerex.bigdata.model.MatchInfo;
import com.almerex.bigdata.model.SimpleMatch;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.util.NotificationHelper;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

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
import rx.subjects.BehaviorSubject;
import rx.schedulers.Schedulers;

/**
 * Acts as its own RxLifecycle provider, so streams built in the constructor can be bound to its
 * events, and implements ViewBinder through bindItem.
 */
public class ForecastingFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, LifecycleProvider<FragmentEvent>, ViewBinder {

    protected static final int STATE_NONE = 0;
    protected static final int STATE_NEG1 = -1;
    protected static final int STATE_NEG3 = -3;
    protected static final int STATE_NEG4 = -4;
    protected static final int STATE_NEG5 = -5;
    protected static final int STATE_ERROR = -6;
    /**
     * buildItemKey compares a row's mode with this value (and 0) to decide whether the category
     * joins the key.
     */
    protected static final int MODE_TWO = 2;
    protected static final int MODE_ALL = 1;
    protected static final int MODE_THREE = 3;
    protected static final int MODE_FIVE = 5;
    /**
     * Used both as the polling period and as the staleness threshold in onResume.
     */
    private static final int RELOAD_INTERVAL_MS = 300000;//5分钟

    /**
     * Set in onAttach by a cast, so hosting this fragment in any other activity type throws
     * ClassCastException.
     */
    ZqGoingOddsActivity2 activity;
    protected ForecastAdapter adapter;
    private View rootView;
    private ExpandableListView listView;
    private TextView noDataView;
    private ImageView loadingView;
    /**
     * Keyed by league id; parseLeagues overwrites entries with the same id but does not clear the
     * map, unlike leagueList.
     */
    private Map<String, MatchExtra> leagueMap = new HashMap<>();
    private List<MatchExtra> leagueList = new ArrayList<>();

    /**
     * sortGroups clears and refills this same instance rather than assigning a new list.
     */
    protected List<SortableMatchItem> matchGroups = new ArrayList<>();
    /**
     * Keyed by each record's first field; parseMatchInfos looks up fields 4 and 6 of a match here
     * and copies this entry's second, third and fourth fields into the team names.
     */
    private Map<String, SimpleMatch> companyMap = new HashMap<>();
    /**
     * Keyed by match id; parseMatchInfos updates an existing entry in place, so groups that hold
     * it see the change.
     */
    private Map<String, MatchInfo> matchInfoMap = new HashMap<>();
    /**
     * One group per match id, created or reused by updateTopMatches; parseOdds skips match ids
     * missing here.
     */
    Map<String, SortableMatchItem> groupMap = new HashMap<>();
    protected String selectedMatchId;
    protected int selectedIndex;
    /**
     * Keys come from buildItemKey, so a row with the same key in a later payload updates the same
     * ListSection object.
     */
    Map<String, ListSection> itemMap = new HashMap<>();
    /**
     * Snapshot of MainApplication.languageIndex; onResume re-expands the list when the two differ.
     */
    private int oddsType = 0;
    private boolean viewCreated = false;
    private boolean dataLoaded = false;
    boolean needsReload = false;
    int loadState;
    /**
     * Zero means no load time has been recorded, which sends onResume down the dataLoaded branch.
     */
    long lastLoadTime;
    /**
     * The current poll subscription; replaced by startLoading and onResume and cancelled in
     * onPause.
     */
    Subscription reloadSubscription;
    /**
     * One-shot timer from scheduleReload, cancelled in onPause and before a new one is scheduled.
     */
    private Subscription timerSubscription;
    private BehaviorSubject<FragmentEvent> lifecycleSubject;
    private Observable<String> refreshObservable;
    private Action1<String> refreshOnNext;
    private Action1<Throwable> pollOnError;
    private Action1<String> pollOnNext;
    private Observable<String> pollObservable;
    /**
     * Evaluated once when the class is initialised, so MainApplication.getInstance() must already
     * return the application by then.
     */
    protected final static boolean isDebuggable = (0 != (MainApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    protected LiveChangeRecevicer liveReceiver;
    static final String TAG = ForecastingFragment.class.getSimpleName();
    /**
     * Set from onActivityResult; a null or empty list means no league filter in sortGroups.
     */
    private ArrayList<String> selectedLeagueIds;
    /**
     * Static, so one cache is shared by every instance of this fragment.
     */
    protected static final MemoryCache<String, String> stringCache = new MemoryCache<>();

    /**
     * Returns the live list, not a copy; changes made by callers show up in the adapter's data.
     */
    public List<SortableMatchItem> getMatchGroups() {
        return matchGroups;
    }

    public Map<String, MatchInfo> getMatchInfoMap() {
        return matchInfoMap;
    }

    public List<MatchExtra> getLeagues() {
        return leagueList;
    }

    /**
     * Only builds the streams; the poll starts when subscribePolling is called and the refresh
     * when onResume subscribes. The poll's interval has an initial delay of 0, so each new
     * subscription fetches at once and then every five minutes; leagues are fetched on the io
     * scheduler, odds on the main thread, and retryWhen passes errors to RetryWhenFunc, which
     * decides whether the chain resubscribes.
     */
    public ForecastingFragment() {
        pollObservable = Observable.interval(0, RELOAD_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .flatMap(new FetchLeaguesAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FetchOddsAction(this))
                .retryWhen(new RetryWhenFunc(this));
        pollOnNext = new OnPollResultAction(this);
        pollOnError = new OnPollErrorAction(this);

        // Odds refresh runs every five seconds, with its first tick after five seconds, and is
        // tied to the lifecycle through bindToLifecycle().
        refreshObservable = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap(new FetchRefreshAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new OnRefreshResultAction(this))
                .compose(this.<String>bindToLifecycle());
        refreshOnNext = new RefreshAction2(this);
        // Created once and reused; onResume registers it and onPause unregisters it, and Android
        // throws IllegalArgumentException when unregistering a receiver that is not registered.
        liveReceiver = new LiveChangeRecevicer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ZqGoingOddsActivity2) context;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_forecasting, null);
        return rootView;
    }

    @Override
    protected void onUserVisible() {
        // Before initData has run there are no views, so nothing loads. The first visible call
        // after that sets dataLoaded and loads. Later calls reload either because needsReload was
        // set, which is cleared here, or through the last branch, so every visit after the first
        // restarts the poll.
        if (userVisible && !viewCreated) {
            //do nothing
        } else if (userVisible && viewCreated && !dataLoaded) {
            dataLoaded = true;
            startLoading();
        } else if (needsReload) {
            needsReload = false;
            startLoading();
        } else if (viewCreated && dataLoaded) {
            this.startLoading();
        }
    }

    /**
     * The subject is created lazily, because lifecycle() and bindToLifecycle() can be called from the constructor before
     * any lifecycle callback runs.
     */
    private BehaviorSubject<FragmentEvent> getLifecycleSubject() {
        if (this.lifecycleSubject == null) {
            this.lifecycleSubject = BehaviorSubject.create();
        }
        return lifecycleSubject;
    }

    @Override
    protected void initData() {
        // This calls the field directly. It is set already because the constructor's compose(bindToLifecycle())
        // went through getLifecycleSubject.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Records the language in use when the list is built, for the check in onResume.
        oddsType = MainApplication.languageIndex;
        listView = (ExpandableListView) rootView.findViewById(R.id.listview);
        noDataView = (TextView) rootView.findViewById(R.id.tv_nodata);
        loadingView = (ImageView) rootView.findViewById(R.id.img_loading);
        // The adapter gets matchGroups plus this fragment, which also serves as its ViewBinder.
        adapter = new ForecastAdapter(activity, matchGroups, this);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(this);

        // The screen starts in the loading state: spinner turning, no-data text hidden, until
        // updateEmptyState ends it.
        noDataView.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(loadingView.getContext(), R.anim.core_indicator_ring_rotate);
        loadingView.startAnimation(anim);
        loadingView.setVisibility(View.VISIBLE);
        // Set last, so onUserVisible starts a load only once the views and adapter used by the
        // parsers exist.
        viewCreated = true;
    }

    /**
     * Emits a single tick after delayMs on the main thread; the caller must store the subscription
     * so onPause can cancel it.
     */
    private Subscription scheduleReload(long delayMs) {
        return Observable.timer(delayMs, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimestampAction(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // RESUME is emitted before subscribing, so it is the subject's latest event when the
        // refresh stream binds, and bindFragment then ends the stream at the next PAUSE.
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // This subscription is started on every resume. The compose(bindToLifecycle()) in the constructor is
        // what ends it on the matching lifecycle event.
        refreshObservable.subscribe(refreshOnNext, new FragmentErrorAction(this));
        activity.registerReceiver(liveReceiver, new IntentFilter(AppKeys.BROADCAST_UPDATE_SCORE));
        if (lastLoadTime != 0) {
            // Cancels any running poll first, so only one poll stream is active whichever branch
            // follows.
            if (reloadSubscription != null) reloadSubscription.unsubscribe();
            long elapsedMs = System.currentTimeMillis() - lastLoadTime;
            // Example: with 240000 ms since the last load the timer is set for 60000 ms; with
            // 360000 ms the poll restarts immediately.
            if (elapsedMs >= RELOAD_INTERVAL_MS) {
                reloadSubscription = subscribePolling();
            } else {
                //距离上次加载剩余多少毫秒后刷新
                long delayMs = RELOAD_INTERVAL_MS - elapsedMs;
                LogUtil.log(TAG, "after " + delayMs + " ms, reload all data !");
                // Without this, a second resume before the timer fires would leave two pending
                // reload timers.
                if (timerSubscription != null) timerSubscription.unsubscribe();
                timerSubscription = scheduleReload(delayMs);
            }
        } else if (dataLoaded) {
            reloadSubscription = subscribePolling();
        }
        if (oddsType != MainApplication.languageIndex) {
            oddsType = MainApplication.languageIndex;
            // expandAllGroups also calls notifyDataSetChanged, so rows redraw with the team names
            // for the new language.
            expandAllGroups();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emitting PAUSE ends the refresh stream subscribed at RESUME.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        activity.unregisterReceiver(liveReceiver);
        // Both are cancelled, so no polling runs while paused; onResume works out from
        // lastLoadTime whether to poll now or later.
        if (timerSubscription != null) timerSubscription.unsubscribe();
        if (reloadSubscription != null) reloadSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    /**
     * Unsubscribing first keeps a single poll stream; the new one fetches immediately because its
     * interval starts at 0.
     */
    protected void startLoading() {
        if (reloadSubscription != null) reloadSubscription.unsubscribe();
        reloadSubscription = subscribePolling();
    }

    /**
     * Each call creates a separate subscription with its own interval; the caller owns it and must
     * cancel it.
     */
    final Subscription subscribePolling() {
        return pollObservable.subscribe(pollOnNext, pollOnError);
    }

    /**
     * Records are separated by ';' and fields by ','; a record needs at least six fields, and
     * field 1 is not read. topLevel is false for an empty field 5 or "0" and true for any other
     * value, e.g. "1".
     */
    final void parseLeagues(String leagueStr) {
        if (!leagueList.isEmpty()) leagueList.clear();
        // The -1 limit keeps trailing empty fields, so "7,x,a,b,c," still has six fields and
        // parses with topLevel false.
        String[] groups = leagueStr.split(";", -1);
        for (String g : groups) {
            String[] fields = g.split(",", -1);
            if (fields.length >= 6) {
                MatchExtra match = new MatchExtra();
                match.leagueId = fields[0];
                match.name = fields[2];
                match.name1 = fields[3];
                match.name2 = fields[4];
                match.topLevel = !(TextUtils.isEmpty(fields[5])) && !"0".equals(fields[5]);
                leagueList.add(match);
                leagueMap.put(match.leagueId, match);
            }
        }
        LogUtil.log(TAG, "leagueMap size is: " + leagueMap.size());
    }

    /**
     * Call after matchGroups is final: it stops the spinner, then shows either the no-data text or
     * the expanded list.
     */
    final void updateEmptyState() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        if (matchGroups.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            expandAllGroups();
            listView.setVisibility(View.VISIBLE);
        }
    }

    protected void expandAllGroups() {
        // Expands groups by position in matchGroups, so the adapter must report the same groups in
        // the same order.
        for (int i = 0, size = matchGroups.size(); i < size; ++i) {
            listView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Records need at least two fields; a missing or empty third or fourth field becomes "", e.g.
     * "12,Name" gives startTime "" and matchNo "". A repeated first field replaces the earlier
     * entry.
     */
    final void parseCompanies(String s) {
        String[] groups = s.split(";", -1);
        for (String g : groups) {
            String[] fields = g.split(",", -1);
            if (fields.length >= 2) {
                SimpleMatch sm = new SimpleMatch();
                sm.homeId = fields[0];
                sm.guestId = fields[1];
                sm.startTime = fields.length <= 2 || TextUtils.isEmpty(fields[2]) ? "" : fields[2];
                sm.matchNo = fields.length <= 3 || TextUtils.isEmpty(fields[3]) ? "" : fields[3];
                companyMap.put(sm.homeId, sm);
            }
        }
    }

    final void parseMatchInfos(String s) {
        String[] groups = s.split(";", -1);
        for (String g : groups) {
            String[] fields = g.split(",", -1);
            // Records with fewer than 19 fields are skipped; fields 13 and 18 are not read.
            if (fields.length >= 19) {
                MatchInfo mi = matchInfoMap.get(fields[0]);
                if (mi == null) mi = new MatchInfo();
                mi.matchId = fields[0];
                mi.leagueId = fields[1];
                MatchExtra league = leagueMap.get(mi.leagueId);
                // League details are copied only when the league is in leagueMap, so parseLeagues
                // must run first; otherwise the MatchInfo keeps whatever names it already had.
                if (league != null) {
                    mi.topLevel = league.topLevel;
                    mi.leagueNameF = league.name1;
                    mi.leagueName2 = league.name2;
                    mi.leagueName = league.name;
                }
                // Team names come from companyMap, so parseCompanies must run before this; an
                // unknown key leaves that side's names unchanged.
                SimpleMatch home = companyMap.get(fields[4]);
                if (home != null) {
                    mi.homeName = home.guestId;
                    mi.homeNameF = home.startTime;
                    mi.homeNameSingbet = home.matchNo;
                }
                SimpleMatch away = companyMap.get(fields[6]);
                if (away != null) {
                    mi.guestName = away.guestId;
                    mi.guestNameF = away.startTime;
                    mi.guestNameSingbet = away.matchNo;
                }
                mi.matchTime = fields[2];
                mi.startTime = fields[3];
                mi.homeInfo = fields[5];
                mi.guestInfo = fields[7];
                mi.state = AppUtils.parseIntSafe(fields[8]);
                mi.homeScore = fields[9];
                mi.guestScore = fields[10];
                // neutral is true exactly when field 11 is "0"; marked needs the exact text
                // "True", so "true" gives false.
                mi.neutral = "0".equals(fields[11]);
                mi.marked = "True".equals(fields[12]);
                mi.homeRed = AppUtils.parseIntSafe(fields[14]);
                mi.guestRed = AppUtils.parseIntSafe(fields[15]);
                mi.homeYellow = AppUtils.parseIntSafe(fields[16]);
                mi.guestYellow = AppUtils.parseIntSafe(fields[17]);
                matchInfoMap.put(mi.matchId, mi);
            }
        }
    }

    final void updateTopMatches() {
        // The setting holds comma-separated match ids of matches marked as top.
        String topIds = ScoreApplication.getStringSetting(null, "forecasting_set_top", "");
        for (MatchInfo info : matchInfoMap.values()) {
            SortableMatchItem item = groupMap.get(info.matchId);
            // Existing groups are reused, so children attached by an earlier parseOdds stay until
            // the next odds payload for that match.
            if (item == null) item = new SortableMatchItem();
            item.item = info;
            // Wrapping in commas makes the test match whole ids: with "5,123", ",5,123," contains
            // ",123," but not ",12,".
            item.top = ("," + topIds + ",").contains("," + item.item.matchId + ",");
            groupMap.put(item.item.matchId, item);
        }
    }

    final void parseOdds(String raw) {
        // Records are separated by '^', fields by '#', and each match's rows by ';' in field 2;
        // field 1 is not read. A match missing from the payload keeps its old rows.
        String[] groups = raw.split("\\^", -1);
        for (String g : groups) {
            String[] fields = g.split("#", -1);
            if (fields.length >= 3) {
                SortableMatchItem group = groupMap.get(fields[0]);
                if (group == null) {
                    if (isDebuggable) Log.d(TAG, "get group null matchId: " + fields[0]);
                    continue;
                }
                String[] oddses = fields[2].split(";", -1);
                List<ListSection> dataList;
                if (group.children == null) {
                    dataList = group.children = new ArrayList<>();
                } else {
                    dataList = group.children;
                    if (!dataList.isEmpty()) dataList.clear();
                }
                for (String child : oddses) {
                    String[] data = child.split(",", -1);
                    // Rows with fewer than 20 fields are dropped. Field 18 is parsed as the mode,
                    // passed as the key's companyId part and stored as value.
                    if (data.length >= 20) {
                        int mode = AppUtils.parseIntSafe(data[18]);
                        String c;
                        // A CJK category keeps only its first character, so the shortened value is
                        // what goes into both the key and item.status. Changing this splits or
                        // merges cached rows.
                        if (NotificationHelper.containsCjk(data[1])) c = data[1].substring(0, 1);
                        else c = data[1];
                        // Example: match "100", fields 2 and 3 "1" and "2", field 18 "2", category
                        // "A" gives "100_A_1_2_2"; with field 18 "1" the key is "100_1_2_1".
                        String key = buildItemKey(group.item.matchId, data[2], data[3], data[18], c, mode);
                        ListSection item = itemMap.get(key);
                        if (item == null) {
                            item = new ListSection();
                            itemMap.put(key, item);
                        }
                        item.id = data[0];
                        item.status = c;
                        item.homeId = data[2];
                        item.guestId = data[3];
                        item.oddsId = data[4];
                        item.handicapLine = data[5];
                        item.handicapOdds = data[6];
                        item.totalLine = data[7];
                        item.oddsA = data[8];
                        item.oddsB = data[9];
                        item.oddsC = data[10];
                        item.totalOdds = data[11];
                        item.halfLine = data[12];
                        item.halfOdds = data[13];
                        item.extraInfo = data[14];
                        item.oddsD = data[15];
                        item.oddsE = data[16];
                        item.oddsF = data[17];
                        item.value = data[18];
                        item.state = AppUtils.parseIntSafe(data[19]);
                        dataList.add(item);
                    }
                }
            }
        }
        // Sorting here makes matchGroups reflect the new rows as soon as parsing ends.
        sortGroups();
        LogUtil.log(TAG, "sorted dataList size: " + matchGroups.size());
    }

    /**
     * Removes from the selection any league id not present in leagueMap, changing the list
     * received in onActivityResult in place.
     */
    private void filterLeagues() {
        if (selectedLeagueIds != null && !selectedLeagueIds.isEmpty()) {
            Iterator<String> iter = selectedLeagueIds.iterator();
            while (iter.hasNext()) {
                String lid = iter.next();
                MatchExtra me = leagueMap.get(lid);
                if (me == null) iter.remove();
            }
        }
    }

    protected void sortGroups() {
        filterLeagues();
        // Read from settings on every sort; the default of 1 shows only matches from top-level
        // leagues.
        int leagueLevel = MainApplication.getIntSetting(activity, "forecasting_league_filter_level", 1);
        List<SortableMatchItem> children = new ArrayList<>();
        for (SortableMatchItem item : groupMap.values()) {
            // Groups without rows, or whose match state is -1, are left out whatever the filter.
            if (item.children == null || item.children.isEmpty() || item.item.state == -1) {
                continue;
            }
            // A league selection overrides the level setting; with neither, every remaining group
            // is shown.
            if (selectedLeagueIds != null && !selectedLeagueIds.isEmpty()) {
                if (selectedLeagueIds.contains(item.item.leagueId)) children.add(item);
            } else if (leagueLevel == 1) {
                if (item.item.topLevel) children.add(item);
            } else children.add(item);
        }
        matchGroups.clear();
        matchGroups.addAll(children);
        // Uses SortableMatchItem's natural ordering, so the order shown is decided by its
        // compareTo.
        Collections.sort(matchGroups);
    }

    // modes 0 and 2 also key on the category
    @NonNull
    String buildItemKey(String matchId, String index, String odds, String companyId, String category, int mode) {
        if (mode == 0 || mode == MODE_TWO) {
            return matchId + "_" + category + "_" + index + "_" + odds + "_" + companyId;
        } else {
            return matchId + "_" + index + "_" + odds + "_" + companyId;
        }
    }

    protected SortableMatchItem getSelectedGroup() {
        // Returns null when selectedMatchId has no group.
        return groupMap.get(selectedMatchId);
    }

    @Override
    public void bindItem(View parent, ViewGroup header, final SortableMatchItem group, final ListSection child, final int groupId, final int childId) {
        // Each call starts an independent chain whose stages alternate between the io scheduler
        // and the main thread, so DetailBinder and FragmentOddsCallback, which receive views or
        // rows, run on the main thread.
        Observable.create(new LoadDetailAction(this))
                .observeOn(Schedulers.io())
                .flatMap(new DetailMapper(this, group, childId, child))
                .flatMap(new DetailFilter(this))
                .flatMap(new DetailMapper2(this, group, childId, child))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new DetailBinder(this, child, header))
                .observeOn(Schedulers.io())
                .flatMap(new CacheLoadFunc(this, group, child))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentOddsCallback(this, child), new FragmentErrorHandler(this));
    }

    protected SortableMatchItem findGroup(String matchId) {
        return groupMap.get(matchId);
    }

    @Override
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        // asObservable hides the subject, so callers can observe events but cannot emit them.
        return getLifecycleSubject().asObservable();
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull final FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(getLifecycleSubject(), event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a stream at the event matching the latest one, e.g. RESUME leads to
        // PAUSE and START to STOP.
        return RxLifecycleAndroid.bindFragment(getLifecycleSubject());
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // groupPosition indexes matchGroups, so the list must hold the groups the adapter is
        // showing.
        SortableMatchItem item = matchGroups.get(groupPosition);
        Intent intent = new Intent();
        intent.setClass(activity, Zq_fenxi2.class);
        Bundle bundle = new Bundle();
        String homeTeam, guestTeam;
        // Language index 1 uses the F names, 2 the Singbet names, and any other value the default
        // names.
        if (MainApplication.languageIndex == 1) {
            homeTeam = item.item.homeNameF;
            guestTeam = item.item.guestNameF;
        } else if (MainApplication.languageIndex == 2) {
            homeTeam = item.item.homeNameSingbet;
            guestTeam = item.item.guestNameSingbet;
        } else {
            homeTeam = item.item.homeName;
            guestTeam = item.item.guestName;
        }
        Zq_Match match = new Zq_Match(item.item.matchId, "", item.item.state, item.item.matchTime, "", homeTeam, guestTeam, item.item.homeScore, item.item.guestScore);
        bundle.putParcelable("match", match);
        intent.putExtras(bundle);
        startActivity(intent);
        // Returning true consumes the click, so tapping a header opens the detail screen instead
        // of collapsing the group.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1021) {
            // data must be non-null here. If the extra is absent the selection becomes null, which
            // sortGroups treats as no filter.
            selectedLeagueIds = data.getStringArrayListExtra("extra_data_name_selected_leagues_list");
            sortGroups();
            updateEmptyState();
        }
    }

    /**
     * The payload separates matches with '!' and fields with '^'; a record needs six fields: 0
     * match id, 1 state, 3 start time, 4 and 5 the scores. Field 2 is not read.
     */
    protected class LiveChangeRecevicer extends BroadcastReceiver {
        final ForecastingFragment outer = ForecastingFragment.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppKeys.BROADCAST_UPDATE_SCORE)) {
                String raw = intent.getStringExtra("live_change_result");
                // A null or empty payload returns before any update or adapter refresh.
                if (TextUtils.isEmpty(raw)) return;
                String[] groups = raw.split("!");
                for (String g : groups) {
                    String[] fields = g.split("\\^", -1);
                    if (fields.length >= 6) {
                        SortableMatchItem item = findGroup(fields[0]);
                        // Matches without a group are skipped; updates go straight into the
                        // MatchInfo shared with groupMap and matchGroups.
                        if (item != null) {
                            item.item.homeScore = fields[4];
                            item.item.guestScore = fields[5];
                            item.item.startTime = fields[3];
                            item.item.state = AppUtils.parseIntSafe(fields[1]);
                        }
                    }
                }
                // After the scores change, ReloadDataFunc runs on the computation scheduler and
                // NotifyAdapterAction runs on the main thread.
                Observable.just("").subscribeOn(Schedulers.computation())
                        .map(new ReloadDataFunc(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NotifyAdapterAction(this));
            }
        }
    }

}
