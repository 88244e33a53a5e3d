/*
 * Shows a list of matches with odds and keeps it current in two layers. The handleLevelN methods
 * parse a full odds snapshot into matchMap, and the handle*Update methods merge change feeds
 * fetched on a thread pool into the same map. A stored client level picks the handler message pair
 * that drives the cycle. Levels 2, 3 and 4 each have their own pair, and any other value uses the
 * level-1 pair. The main message is queued again 3 minutes after a parsed snapshot or 30 seconds
 * after a failed one, and each change reply leads to the poll message being posted again. Timing
 * goes through uiHandler: the Fetch runnables run on the scheduler and report back by posting to
 * it, and onPause parks everything by writing 999 into realLevel until onResume or
 * requestRealtimeData reloads the level.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.RealtimeMatchAdapter;
import com.almerex.bigdata.activity.select.SelectLeagueActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.MatchOdds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ZqRealtimeMatchActivity extends Zq_RealtimeMatchActivity {
    /**
     * Handler message codes, kept distinct so hasMessages and removeMessages can target one step
     * of the cycle. For each level the first code is its main snapshot message and the second its
     * change-poll message: level 1 uses 951 and 952, level 2 954 and 957, level 3 955 and 958,
     * level 4 956 and 959. 953 is posted after each merged change reply and is not among the codes
     * cancelPendingRefresh removes.
     */
    private static final int MSG_ALL_MATCH_REFRESH = 951;
    private static final int MSG_ALL_MATCH_GET = 952;
    private static final int MSG_ODDS_CHANGED = 953;
    private static final int MSG_POLL_MATCH = 954;
    private static final int MSG_POLL_GET = 955;
    private static final int MSG_INSERT_MESSAGE = 956;
    private static final int MSG_CHECK_ODDS = 957;
    private static final int MSG_CHECK_JINGCAI = 958;
    private static final int MSG_CHECK_SINGLE = 959;
    /**
     * Pool on which the Fetch runnables wait out SCHEDULE_DELAY. It exists from onCreate until
     * onDestroy shuts it down, and after that the executor rejects further schedule calls.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Each task field is created on first use and then reused, so every later schedule call queues
     * the same runnable instance again.
     */
    private FetchOddsTask oddsTask;
    private FetchJingcaiTask jingcaiTask;
    private FetchSingleMatchTask singleTask;
    private FetchAllMatchesTask allTask;
    /**
     * 5000 ms delay before a scheduled change fetch runs. It is also the first delay of the poll
     * message in onResume and the wait after a failed change fetch.
     */
    public static final int SCHEDULE_DELAY = 5000;
    /**
     * Odds per match, keyed by the string AppUtils.formatScore builds from the match id and the
     * two numbers in the snapshot's time section. Snapshots insert or replace entries, while
     * change replies only update keys already present. Nothing in this class removes entries.
     */
    protected Map<String, MatchOdds> matchMap = new HashMap<>();
    /**
     * Value of MainApplication.dataVersion at the last check; onResume compares the two to decide
     * whether the list must be reloaded.
     */
    private int lastSeenVersion = 0;
    /**
     * All timing of the refresh cycle runs through this handler's queue, and the change handlers
     * post to it from pool threads.
     */
    protected Handler uiHandler = new MatchUpdateHandler(this);
    /**
     * Wall-clock time of the last parsed snapshot. It stays 0 until the first one, which makes
     * scheduleRefresh post the main message with no delay.
     */
    protected long lastRefreshTime;
    /**
     * True after a snapshot parsed and false after an empty or error reply. onRefreshRequested
     * only forces a new main message while it is false.
     */
    protected boolean dataLoaded;
    /**
     * 180000 ms, that is 3 minutes between parsed snapshots.
     */
    public static final int REFRESH_INTERVAL_LONG = 180000;
    /**
     * 30000 ms, that is 30 seconds before a snapshot that came back empty or as an error string is
     * requested again.
     */
    public static final int ERROR_RETRY_DELAY = 30000;
    public static final int ODDS_POLL_DELAY = 5000;
    public static final int ODDS_REFRESH_INTERVAL = 180000;
    public static final int ODDS_RETRY_DELAY = 30000;
    private static final String TAG = ZqRealtimeMatchActivity.class.getSimpleName();
    private static final String ODDS_CACHE_KEY = "cache_key_odds_data";
    /**
     * Level read from the stored setting, or -1 when none is stored. 2, 3 and 4 select the
     * getLotteryOddsChangeUrl feeds with the same number, other values select the full-list path,
     * and 999 is written by cancelPendingRefresh to mark the cycle as parked.
     */
    protected int realLevel;

    /**
     * Builds the pool before super.onCreate, so scheduler is already non-null for anything reached
     * during the superclass setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化线程池 5 个线程
        scheduler = Executors.newScheduledThreadPool(5);
        super.onCreate(savedInstanceState);
        // Taking the version here means the first onResume reloads only if
        // MainApplication.dataVersion changes after creation.
        lastSeenVersion = MainApplication.dataVersion;
    }

    /**
     * Stops the pool after the superclass teardown. shutdownNow also discards fetches still
     * waiting out their delay and interrupts a running one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            scheduler.shutdownNow(); // 强制关闭线程池
        }
    }

    /**
     * Posts a level's main message at once. Levels 0 and 1 and every unlisted value, including -1
     * and 999, go to the full-list refresh; level 3, for example, posts MSG_POLL_GET. Only the
     * main message is sent here, not the level's poll message.
     */
    private void switchClient(int level) {
        switch (level) {
            case 0:
            default:
                uiHandler.sendEmptyMessage(MSG_ALL_MATCH_REFRESH);
                break;
            case 1:
                uiHandler.sendEmptyMessage(MSG_ALL_MATCH_REFRESH);
                break;
            case 2:
                uiHandler.sendEmptyMessage(MSG_POLL_MATCH);
                break;
            case 3:
                uiHandler.sendEmptyMessage(MSG_POLL_GET);
                break;
            case 4:
                uiHandler.sendEmptyMessage(MSG_INSERT_MESSAGE);
                break;
        }
    }

    @Override
    public void onResult(String changeText) {
        super.onResult(changeText);
    }

    /**
     * Parks the refresh cycle whenever the screen leaves the foreground; onResume restarts it from
     * the stored level.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancelPendingRefresh();
    }

    /**
     * Writes 999 first so every schedule*Task guard fails and no new fetch is queued. It then
     * removes each queued main and poll message for all four levels. Runnables already handed to
     * the pool are not touched, and callers that continue the cycle must reload realLevel
     * afterwards, as requestRealtimeData does.
     */
    private void cancelPendingRefresh() {
        realLevel = 999;
        uiHandler.removeMessages(MSG_ALL_MATCH_REFRESH);
        uiHandler.removeMessages(MSG_ALL_MATCH_GET);
        uiHandler.removeMessages(MSG_POLL_MATCH);
        uiHandler.removeMessages(MSG_POLL_GET);
        uiHandler.removeMessages(MSG_INSERT_MESSAGE);
        uiHandler.removeMessages(MSG_CHECK_ODDS);
        uiHandler.removeMessages(MSG_CHECK_JINGCAI);
        uiHandler.removeMessages(MSG_CHECK_SINGLE);
    }

    /**
     * A user refresh only acts here while no snapshot has parsed. It picks the level's main
     * message (1, 999 and unlisted values give MSG_ALL_MATCH_REFRESH), removes any delayed copy
     * and posts it at once. That leaves an immediate request in place of the pending 30-second
     * retry.
     */
    @Override
    protected void onRefreshRequested() {
        super.onRefreshRequested();
        if (!dataLoaded) {
            int targetMsg = MSG_ALL_MATCH_REFRESH;
            switch (realLevel) {
                case 1:
                default:
                    targetMsg = MSG_ALL_MATCH_REFRESH;
                    break;
                case 2:
                    targetMsg = MSG_POLL_MATCH;
                    break;
                case 3:
                    targetMsg = MSG_POLL_GET;
                    break;
                case 4:
                    targetMsg = MSG_INSERT_MESSAGE;
                    break;
            }
            if (uiHandler.hasMessages(targetMsg)) {
                uiHandler.removeMessages(targetMsg);
            }
            uiHandler.sendEmptyMessage(targetMsg);
        }
    }

    /**
     * Posts the main message for the rest of mainInterval counted from lastRefreshTime, and the
     * poll message after pollInterval. Each is posted only if none is already queued, so repeated
     * resumes do not stack copies. Example: with 180000 and a snapshot 50000 ms ago the delay is
     * 130000; with lastRefreshTime still 0 the elapsed time exceeds the interval and the delay is
     * 0.
     */
    private void scheduleRefresh(int mainMsg, int pollMsg, int mainInterval, int pollInterval) {
        if (!uiHandler.hasMessages(mainMsg)) {
            long elapsed = System.currentTimeMillis() - lastRefreshTime;
            uiHandler.sendEmptyMessageDelayed(mainMsg,
                    elapsed > mainInterval ? 0 : mainInterval - elapsed);
        }
        if (!uiHandler.hasMessages(pollMsg)) {
            uiHandler.sendEmptyMessageDelayed(pollMsg, pollInterval);
        }
    }

    /**
     * Re-reads the level because onPause left 999 in realLevel, then re-arms that level's message
     * pair. If the data version moved since the last check it reloads. With the FOLLOWED filter
     * that goes through requestMatchReload when firstLoad is set and requestMatchLoad otherwise.
     * Any other filter goes through requestRealtimeData, which cancels the pair just armed and
     * posts the main message at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        realLevel = ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_Zq_Real_Level", -1);
        switch (realLevel) {
            case 1:
            default:
                scheduleRefresh(MSG_ALL_MATCH_REFRESH, MSG_ALL_MATCH_GET,
                        REFRESH_INTERVAL_LONG, SCHEDULE_DELAY);
                break;
            case 2:
                scheduleRefresh(MSG_POLL_MATCH, MSG_CHECK_ODDS,
                        REFRESH_INTERVAL_LONG, SCHEDULE_DELAY);
                break;
            case 3:
                scheduleRefresh(MSG_POLL_GET, MSG_CHECK_JINGCAI,
                        REFRESH_INTERVAL_LONG, SCHEDULE_DELAY);
                break;
            case 4:
                scheduleRefresh(MSG_INSERT_MESSAGE, MSG_CHECK_SINGLE,
                        REFRESH_INTERVAL_LONG, SCHEDULE_DELAY);
                break;
        }
        if (lastSeenVersion != MainApplication.dataVersion) {
            // Recorded before reloading, so a later resume with no further version change does not
            // reload again.
            lastSeenVersion = MainApplication.dataVersion;
            if (scoreLevelStore.getStatusFilter() == MatchStatusFilter.FOLLOWED) {
                if (firstLoad) {
                    requestMatchReload();
                } else {
                    requestMatchLoad();
                }
            } else {
                requestRealtimeData();
            }
        }
    }

    /**
     * Order matters here. cancelPendingRefresh writes 999 and clears the queue, so the level must
     * be read again after it. Otherwise switchClient would hit its default branch and post the
     * full-list refresh whatever level is stored.
     */
    @Override
    protected void requestRealtimeData() {
        super.requestRealtimeData();
        cancelPendingRefresh(); // 清除所有待处理的延迟消息
        realLevel = ScoreApplication.getIntSetting(this, "ShareKey_ClientSet_Zq_Real_Level", -1);
        switchClient(realLevel);
    }

    /**
     * Sets tab selection and button visibility for the status filter. FOLLOWED selects the follow
     * tab and shows the back button, plus the back-view button when backViewVisible is set. ALL
     * selects the realtime tab and shows the manage button. Any other filter value leaves the
     * views unchanged.
     */
    @Override
    protected void isMenuShowing() {
        MatchStatusFilter filter = scoreLevelStore.getStatusFilter();
        switch (filter) {
            case FOLLOWED:
                tabRealtime.setSelected(false);
                tabFollow.setSelected(true);
                backButton.setVisibility(View.VISIBLE);
                backViewButton.setVisibility(backViewVisible ? View.VISIBLE : View.GONE);
                manageButton.setVisibility(View.GONE);
                break;
            case ALL:
                tabRealtime.setSelected(true);
                tabFollow.setSelected(false);
                backButton.setVisibility(View.GONE);
                backViewButton.setVisibility(View.GONE);
                manageButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs after the superclass, so these listeners replace any it put on the result, schedule and
     * database tabs, since a view holds one click listener.
     */
    @Override
    protected void onLoadStart() {
        super.onLoadStart();
        tabResult.setOnClickListener(new FinalScoreClickListener(this));
        tabSchedule.setOnClickListener(new WeeklyScheduleClickListener(this));
        tabDatabase.setOnClickListener(new RepositoryClickListener(this));
    }

    /**
     * Installs a RealtimeMatchAdapter over an empty list. The handleLevelN methods cast
     * matchAdapter to that type, so this must have run before any snapshot is parsed.
     */
    @Override
    protected void getSportTypeId() {
        matchAdapter = new RealtimeMatchAdapter(new ArrayList<>(), this, this, false);
        listView.setAdapter(matchAdapter);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new MatchItemClickListener2(this));
    }

    /**
     * The three selector launchers differ in the "type" extra of 0, 1 or 2. The handicap result
     * (type 1) comes back on leagueRequestCode, the league and over/under ones on defaultYear.
     */
    protected void openLeagueSelectorType0() {
        Intent intent = new Intent();
        intent.setClass(this, SelectLeagueActivity.class);
        Bundle data = new Bundle();
        data.putInt("type", 0);
        data.putInt("KEY_LEAGUE_FROM", 1);
        // The ids go into a new ArrayList because putStringArrayList takes that type, whatever
        // collection getSelectedLeagueIds returns.
        ArrayList<String> IDs = new ArrayList<>();
        IDs.addAll(scoreLevelStore.getSelectedLeagueIds());
        data.putStringArrayList("KEY_SELECTED_LEAGUE", IDs);
        data.putInt("KEY_LEAGUE_SCORE_TYPE", scoreLevelStore.getTypeFilter().getCode());
        intent.putExtras(data);
        startActivityForResult(intent, defaultYear);
    }

    protected void openLeagueSelectorType1() {
        Intent intent = new Intent();
        intent.setClass(this, SelectLeagueActivity.class);
        Bundle data = new Bundle();
        data.putInt("type", 1);
        data.putInt("KEY_LEAGUE_FROM", 1);
        ArrayList<String> IDs = new ArrayList<>();
        IDs.addAll(scoreLevelStore.getSelectedLeagueIds());
        data.putStringArrayList("KEY_SELECTED_LEAGUE", IDs);
        data.putInt("KEY_LEAGUE_SCORE_TYPE", scoreLevelStore.getTypeFilter().getCode());
        intent.putExtras(data);
        startActivityForResult(intent, leagueRequestCode);
    }

    protected void openLeagueSelectorType2() {
        Intent intent = new Intent();
        intent.setClass(this, SelectLeagueActivity.class);
        Bundle data = new Bundle();
        data.putInt("type", 2);
        data.putInt("KEY_LEAGUE_FROM", 1);
        ArrayList<String> IDs = new ArrayList<>();
        IDs.addAll(scoreLevelStore.getSelectedLeagueIds());
        data.putStringArrayList("KEY_SELECTED_LEAGUE", IDs);
        data.putInt("KEY_LEAGUE_SCORE_TYPE", scoreLevelStore.getTypeFilter().getCode());
        intent.putExtras(data);
        startActivityForResult(intent, defaultYear);
    }

    /**
     * Rewires the back and manage buttons after the superclass and removes the client-type
     * button's listener, so tapping it starts no action here.
     */
    @Override
    protected void onCode(int page) {
        super.onCode(page);
        backButton.setOnClickListener(new BackViewClickListener(this));
        manageButton.setOnClickListener(new MoreSettingClickListener2(this));
        clientTypeButton.setOnClickListener(null);
    }

    /**
     * Each executeRefreshTask call builds a fresh load task and starts it; none of the task
     * objects is kept.
     */
    protected void executeRefreshTaskOne() {
        new ParamThreeLoadTask(this).execute();
    }

    protected void executeRefreshTaskTwo() {
        new ParamFourLoadTask(this).execute();
    }

    protected void executeRefreshTaskThree() {
        new ParamTwoLoadTask(this).execute();
    }

    /**
     * Queues the level-2 change fetch after SCHEDULE_DELAY, but only while realLevel is 2. After a
     * pause (999) or a level switch, no further fetch is queued from here.
     */
    protected void scheduleOddsTask() {
        if (oddsTask == null) {
            oddsTask = new FetchOddsTask();
        }
        if (realLevel == 2) {
            scheduler.schedule(oddsTask, SCHEDULE_DELAY, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Level-3 counterpart of scheduleOddsTask; the runnable requests the feed numbered 3.
     */
    protected void scheduleJingcaiTask() {
        if (jingcaiTask == null) {
            jingcaiTask = new FetchJingcaiTask();
        }
        if (realLevel == 3) {
            scheduler.schedule(jingcaiTask, SCHEDULE_DELAY, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Level-4 counterpart of scheduleOddsTask; the runnable requests the feed numbered 4.
     */
    protected void scheduleSingleTask() {
        if (singleTask == null) {
            singleTask = new FetchSingleMatchTask();
        }
        if (realLevel == 4) {
            scheduler.schedule(singleTask, SCHEDULE_DELAY, TimeUnit.MILLISECONDS);
        }
    }

    protected void executeRefreshTaskFour() {
        new DefaultLoadTask(this).execute();
    }

    /**
     * Parses the level-3 snapshot and queues MSG_POLL_GET again: 30 seconds after an empty or
     * error reply, 3 minutes after a parsed one. The reply splits on "$$": section 0 holds
     * "!"-separated match entries, and section 1 holds two "^"-separated numbers used in every
     * key. Each entry needs 14 "^" fields, with field 0 the match id and fields 8-10, 2-4 and 5-7
     * filling odds rows 0, 1 and 2. Only a reply with at least two sections updates anything.
     */
    protected void handleLevel3Data(String rawData) {
        if (rawData == null || rawData.equals("")) {
            // A queued copy is removed first, so the retry replaces it instead of joining it.
            if (uiHandler.hasMessages(MSG_POLL_GET)) {
                uiHandler.removeMessages(MSG_POLL_GET);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_POLL_GET, ERROR_RETRY_DELAY);
            // With dataLoaded false, a user refresh posts the main message at once instead of
            // waiting out the 30-second retry.
            dataLoaded = false;
        } else if (rawData.equals("NETWORK_ERROR") || rawData.equals("SERVER_ERROR")) {
            if (uiHandler.hasMessages(MSG_POLL_GET)) {
                uiHandler.removeMessages(MSG_POLL_GET);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_POLL_GET, ERROR_RETRY_DELAY);
            dataLoaded = false;
        } else {
            // The -1 limit keeps trailing empty strings, so positions stay fixed: "a^b^" gives
            // three fields, not two.
            String[] sections = rawData.split("\\$\\$", -1);
            if (sections.length >= 2) {
                String[] timeParts = sections[1].split("\\^", -1);
                // Stays empty when the time section has fewer than two parts. Every entry then
                // fails the check below and no key is built.
                int[] timeZone = new int[0];
                if (timeParts.length >= 2) {
                    timeZone = new int[] { AppUtils.parseIntSafe(timeParts[0]),
                            AppUtils.parseIntSafe(timeParts[1]) };
                }
                String[] matchEntries = sections[0].split("!", -1);
                for (String entry : matchEntries) {
                    String[] fields = entry.split("\\^", -1);
                    // Example: an entry with 13 fields, or any entry while timeZone is empty, is
                    // skipped without error.
                    if (fields.length >= 14 && timeZone.length >= 2) {
                        String matchKey = AppUtils.formatScore(
                                AppUtils.parseLongOrDefault(fields[0], 0), timeZone[0], timeZone[1]);
                        // A fresh MatchOdds per entry replaces the earlier object under that key,
                        // along with its previous values and changed flag.
                        MatchOdds odds = new MatchOdds();
                        odds.current[0][0] = fields[8];
                        odds.current[0][1] = fields[9];
                        odds.current[0][2] = fields[10];
                        odds.current[1][0] = fields[2];
                        odds.current[1][1] = fields[3];
                        odds.current[1][2] = fields[4];
                        odds.current[2][0] = fields[5];
                        odds.current[2][1] = fields[6];
                        odds.current[2][2] = fields[7];
                        matchMap.put(matchKey, odds);
                    }
                }
                ((RealtimeMatchAdapter) matchAdapter).setOddsMap(matchMap);
                lastRefreshTime = System.currentTimeMillis();
                uiHandler.sendEmptyMessageDelayed(MSG_POLL_GET, REFRESH_INTERVAL_LONG);
                // Once true, user refreshes are ignored by onRefreshRequested until a later
                // failure clears it.
                dataLoaded = true;
                matchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same parsing and scheduling as handleLevel3Data, driving MSG_POLL_MATCH instead. The entry
     * layout (14 fields, rows from 8-10, 2-4 and 5-7) is the same.
     */
    protected void handleLevel2Data(String rawData) {
        if (rawData == null || rawData.equals("")) {
            if (uiHandler.hasMessages(MSG_POLL_MATCH)) {
                uiHandler.removeMessages(MSG_POLL_MATCH);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_POLL_MATCH, ERROR_RETRY_DELAY);
            dataLoaded = false;
        } else if (rawData.equals("NETWORK_ERROR") || rawData.equals("SERVER_ERROR")) {
            if (uiHandler.hasMessages(MSG_POLL_MATCH)) {
                uiHandler.removeMessages(MSG_POLL_MATCH);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_POLL_MATCH, ERROR_RETRY_DELAY);
            dataLoaded = false;
        } else {
            // Same "$$", "!" and "^" layout as the level-3 snapshot.
            String[] sections = rawData.split("\\$\\$", -1);
            if (sections.length >= 2) {
                String[] timeParts = sections[1].split("\\^", -1);
                int[] timeZone = new int[0];
                if (timeParts.length >= 2) {
                    timeZone = new int[] { AppUtils.parseIntSafe(timeParts[0]),
                            AppUtils.parseIntSafe(timeParts[1]) };
                }
                String[] matchEntries = sections[0].split("!", -1);
                for (String entry : matchEntries) {
                    String[] fields = entry.split("\\^", -1);
                    if (fields.length >= 14 && timeZone.length >= 2) {
                        String matchKey = AppUtils.formatScore(
                                AppUtils.parseLongOrDefault(fields[0], 0), timeZone[0], timeZone[1]);
                        MatchOdds odds = new MatchOdds();
                        odds.current[0][0] = fields[8];
                        odds.current[0][1] = fields[9];
                        odds.current[0][2] = fields[10];
                        odds.current[1][0] = fields[2];
                        odds.current[1][1] = fields[3];
                        odds.current[1][2] = fields[4];
                        odds.current[2][0] = fields[5];
                        odds.current[2][1] = fields[6];
                        odds.current[2][2] = fields[7];
                        matchMap.put(matchKey, odds);
                    }
                }
                ((RealtimeMatchAdapter) matchAdapter).setOddsMap(matchMap);
                lastRefreshTime = System.currentTimeMillis();
                uiHandler.sendEmptyMessageDelayed(MSG_POLL_MATCH, REFRESH_INTERVAL_LONG);
                dataLoaded = true;
                matchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same parsing and scheduling as handleLevel3Data, driving MSG_INSERT_MESSAGE; the entry
     * layout matches.
     */
    protected void handleLevel4Data(String rawData) {
        if (rawData == null || rawData.equals("")) {
            if (uiHandler.hasMessages(MSG_INSERT_MESSAGE)) {
                uiHandler.removeMessages(MSG_INSERT_MESSAGE);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_INSERT_MESSAGE, ERROR_RETRY_DELAY);
            dataLoaded = false;
        } else if (rawData.equals("NETWORK_ERROR") || rawData.equals("SERVER_ERROR")) {
            if (uiHandler.hasMessages(MSG_INSERT_MESSAGE)) {
                uiHandler.removeMessages(MSG_INSERT_MESSAGE);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_INSERT_MESSAGE, ERROR_RETRY_DELAY);
            dataLoaded = false;
        } else {
            String[] sections = rawData.split("\\$\\$", -1);
            if (sections.length >= 2) {
                String[] timeParts = sections[1].split("\\^", -1);
                int[] timeZone = new int[0];
                if (timeParts.length >= 2) {
                    timeZone = new int[] { AppUtils.parseIntSafe(timeParts[0]),
                            AppUtils.parseIntSafe(timeParts[1]) };
                }
                String[] matchEntries = sections[0].split("!", -1);
                for (String entry : matchEntries) {
                    String[] fields = entry.split("\\^", -1);
                    if (fields.length >= 14 && timeZone.length >= 2) {
                        String matchKey = AppUtils.formatScore(
                                AppUtils.parseLongOrDefault(fields[0], 0), timeZone[0], timeZone[1]);
                        MatchOdds odds = new MatchOdds();
                        odds.current[0][0] = fields[8];
                        odds.current[0][1] = fields[9];
                        odds.current[0][2] = fields[10];
                        odds.current[1][0] = fields[2];
                        odds.current[1][1] = fields[3];
                        odds.current[1][2] = fields[4];
                        odds.current[2][0] = fields[5];
                        odds.current[2][1] = fields[6];
                        odds.current[2][2] = fields[7];
                        matchMap.put(matchKey, odds);
                    }
                }
                ((RealtimeMatchAdapter) matchAdapter).setOddsMap(matchMap);
                lastRefreshTime = System.currentTimeMillis();
                uiHandler.sendEmptyMessageDelayed(MSG_INSERT_MESSAGE, REFRESH_INTERVAL_LONG);
                dataLoaded = true;
                matchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Full-list snapshot for level 1 and unlisted levels, driving MSG_ALL_MATCH_REFRESH. The reply
     * must have four "$$" sections, with entries in section 2 and the two key numbers in section
     * 3. Each entry needs 41 fields, with row 0 from fields 19-21, row 1 from 13-15 and row 2 from
     * 16-18.
     */
    protected void handleLevel1Data(String rawData) {
        if (rawData == null) {
            if (uiHandler.hasMessages(MSG_ALL_MATCH_REFRESH)) {
                uiHandler.removeMessages(MSG_ALL_MATCH_REFRESH);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_ALL_MATCH_REFRESH, ERROR_RETRY_DELAY);
            dataLoaded = false;
        } else if (rawData.equals("NETWORK_ERROR") || rawData.equals("SERVER_ERROR")) {
            if (uiHandler.hasMessages(MSG_ALL_MATCH_REFRESH)) {
                uiHandler.removeMessages(MSG_ALL_MATCH_REFRESH);
            }
            uiHandler.sendEmptyMessageDelayed(MSG_ALL_MATCH_REFRESH, ERROR_RETRY_DELAY);
            dataLoaded = false;
        } else {
            String[] sections = rawData.split("\\$\\$", -1);
            // Sections 0 and 1 are not read by this method.
            if (sections.length >= 4) {
                String[] timeParts = sections[3].split("\\^", -1);
                int[] timeZone = new int[0];
                if (timeParts.length >= 2) {
                    timeZone = new int[] { AppUtils.parseIntSafe(timeParts[0]),
                            AppUtils.parseIntSafe(timeParts[1]) };
                }
                String[] matchEntries = sections[2].split("!", -1);
                for (String entry : matchEntries) {
                    String[] fields = entry.split("\\^", -1);
                    // Example: an entry with 40 fields is skipped, even though the highest index
                    // read is 21.
                    if (fields.length >= 41 && timeZone.length >= 2) {
                        String matchKey = AppUtils.formatScore(
                                AppUtils.parseLongOrDefault(fields[0], 0), timeZone[0], timeZone[1]);
                        MatchOdds odds = new MatchOdds();
                        odds.current[0][0] = fields[19];
                        odds.current[0][1] = fields[20];
                        odds.current[0][2] = fields[21];
                        odds.current[1][0] = fields[13];
                        odds.current[1][1] = fields[14];
                        odds.current[1][2] = fields[15];
                        odds.current[2][0] = fields[16];
                        odds.current[2][1] = fields[17];
                        odds.current[2][2] = fields[18];
                        matchMap.put(matchKey, odds);
                    }
                }
                ((RealtimeMatchAdapter) matchAdapter).setOddsMap(matchMap);
                lastRefreshTime = System.currentTimeMillis();
                uiHandler.sendEmptyMessageDelayed(MSG_ALL_MATCH_REFRESH, REFRESH_INTERVAL_LONG);
                dataLoaded = true;
                matchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Queued for the same levels switchClient sends to the full-list refresh, that is any level
     * other than 2 to 4, but not while paused (999).
     */
    protected void scheduleAllTask() {
        if (allTask == null) {
            allTask = new FetchAllMatchesTask();
        }
        if (realLevel != 999 && (realLevel < 2 || realLevel > 4)) {
            scheduler.schedule(allTask, SCHEDULE_DELAY, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Merges one level-2 change reply into matchMap on the pool thread that ran FetchOddsTask. The
     * reply needs three "$$" segments: segment 2 updates row 0, segment 0 row 1 and segment 1 row
     * 2, in that order. Each "!"-separated line needs five "^" fields: field 0 is the matchMap
     * key, fields 2-4 the new row, and field 1 is not read. Before a row is overwritten it is
     * copied into previous, then the entry is flagged changed with the current time.
     */
    protected void handleOddsUpdate(String result) {
        if (result != null && !result.equals("NETWORK_ERROR") && !result.equals("SERVER_ERROR")) {
            if (!TextUtils.isEmpty(result)) {
                String[] segments = result.split("\\$\\$", -1);
                // Returns before posting MSG_CHECK_ODDS, so no next change fetch is requested from
                // this path.
                if (segments.length < 3) {
                    return;
                }
                String[] yEntries = segments[0].split("!", -1);
                String[] rEntries = segments[1].split("!", -1);
                String[] zEntries = segments[2].split("!", -1);
                // Segment 2 is applied first and writes row 0, the row the snapshot fills from
                // fields 8-10 (levels 2-4) or 19-21 (level 1).
                for (String line : zEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        // Lines whose key no snapshot has inserted are ignored.
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            // The whole row moves to previous before any cell changes. Example: a
                            // row holding a, b, c becomes previous, and the line's fields 2-4
                            // become current.
                            for (int col = 0; col < odds.current[0].length; col++) {
                                odds.previous[0][col] = odds.current[0][col];
                            }
                            odds.current[0][0] = vals[2];
                            odds.current[0][1] = vals[3];
                            odds.current[0][2] = vals[4];
                            // 设置变化时间
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                // Segment 0 writes row 1, the row the snapshot fills from fields 2-4 or 13-15.
                for (String line : yEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[1].length; col++) {
                                odds.previous[1][col] = odds.current[1][col];
                            }
                            odds.current[1][0] = vals[2];
                            odds.current[1][1] = vals[3];
                            odds.current[1][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                // Segment 1 writes row 2, the row the snapshot fills from fields 5-7 or 16-18.
                for (String line : rEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[2].length; col++) {
                                odds.previous[2][col] = odds.current[2][col];
                            }
                            odds.current[2][0] = vals[2];
                            odds.current[2][1] = vals[3];
                            odds.current[2][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                // Posted once per merged reply, however many lines matched, including when none
                // did.
                uiHandler.sendEmptyMessage(MSG_ODDS_CHANGED);
            }
            // A non-null, non-error reply, even an empty one, posts the next check at once. Only
            // null or an error string waits SCHEDULE_DELAY, and then only if no check message is
            // already queued.
            uiHandler.sendEmptyMessage(MSG_CHECK_ODDS);
        } else if (!uiHandler.hasMessages(MSG_CHECK_ODDS)) {
            uiHandler.sendEmptyMessageDelayed(MSG_CHECK_ODDS, SCHEDULE_DELAY);
        }
    }

    /**
     * Level-3 counterpart of handleOddsUpdate with the same segment-to-row mapping, run from
     * FetchJingcaiTask. It logs each stage under the "tty" tag and posts MSG_CHECK_JINGCAI again.
     */
    protected void handleJingcaiUpdate(String message) {
        Log.d("tty", "竞彩 返回数据: "+message);
        if (message != null && !message.equals("NETWORK_ERROR") && !message.equals("SERVER_ERROR")) {
            if (!TextUtils.isEmpty(message)) {
                String[] segments = message.split("\\$\\$", -1);
                if (segments.length < 3) {
                    return;
                }
                String[] yEntries = segments[0].split("!", -1);
                String[] rEntries = segments[1].split("!", -1);
                String[] zEntries = segments[2].split("!", -1);
                for (String line : zEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[0].length; col++) {
                                odds.previous[0][col] = odds.current[0][col];
                            }
                            odds.current[0][0] = vals[2];
                            odds.current[0][1] = vals[3];
                            odds.current[0][2] = vals[4];
                            // 设置变化时间
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                for (String line : yEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[1].length; col++) {
                                odds.previous[1][col] = odds.current[1][col];
                            }
                            odds.current[1][0] = vals[2];
                            odds.current[1][1] = vals[3];
                            odds.current[1][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                for (String line : rEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[2].length; col++) {
                                odds.previous[2][col] = odds.current[2][col];
                            }
                            odds.current[2][0] = vals[2];
                            odds.current[2][1] = vals[3];
                            odds.current[2][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                Log.d("tty", "竞彩 解析数据完毕");
                uiHandler.sendEmptyMessage(MSG_ODDS_CHANGED);
            }
            Log.d("tty", "竞彩 再次请求数据");
            // As in the level-2 handler, this repeat request is posted whether or not any line
            // matched.
            uiHandler.sendEmptyMessage(MSG_CHECK_JINGCAI);
        } else {
            Log.d("tty", "竞彩 返回数据出错");
            if (!uiHandler.hasMessages(MSG_CHECK_JINGCAI)) {
                uiHandler.sendEmptyMessageDelayed(MSG_CHECK_JINGCAI, SCHEDULE_DELAY);
            }
        }
    }

    /**
     * Level-4 counterpart of handleOddsUpdate with the same segment-to-row mapping, run from
     * FetchSingleMatchTask, and driving MSG_CHECK_SINGLE.
     */
    protected void handleSingleUpdate(String message) {
        Log.d("tty", "单场 返回数据: "+message);
        if (message != null && !message.equals("NETWORK_ERROR") && !message.equals("SERVER_ERROR")) {
            if (!TextUtils.isEmpty(message)) {
                String[] segments = message.split("\\$\\$", -1);
                if (segments.length < 3) {
                    return;
                }
                String[] yEntries = segments[0].split("!", -1);
                String[] rEntries = segments[1].split("!", -1);
                String[] zEntries = segments[2].split("!", -1);
                for (String line : zEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[0].length; col++) {
                                odds.previous[0][col] = odds.current[0][col];
                            }
                            odds.current[0][0] = vals[2];
                            odds.current[0][1] = vals[3];
                            odds.current[0][2] = vals[4];
                            // 设置变化时间
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                for (String line : yEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[1].length; col++) {
                                odds.previous[1][col] = odds.current[1][col];
                            }
                            odds.current[1][0] = vals[2];
                            odds.current[1][1] = vals[3];
                            odds.current[1][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                for (String line : rEntries) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[2].length; col++) {
                                odds.previous[2][col] = odds.current[2][col];
                            }
                            odds.current[2][0] = vals[2];
                            odds.current[2][1] = vals[3];
                            odds.current[2][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                Log.d("tty", "单场 解析数据完毕");
                uiHandler.sendEmptyMessage(MSG_ODDS_CHANGED);
            }
            Log.d("tty", "单场 再次请求数据");
            uiHandler.sendEmptyMessage(MSG_CHECK_SINGLE);
        } else {
            Log.d("tty", "单场 返回数据出错");
            if (!uiHandler.hasMessages(MSG_CHECK_SINGLE)) {
                uiHandler.sendEmptyMessageDelayed(MSG_CHECK_SINGLE, SCHEDULE_DELAY);
            }
        }
    }

    /**
     * Full-list counterpart of handleOddsUpdate, fed by FetchAllMatchesTask from getZoudiChangeUrl
     * and driving MSG_ALL_MATCH_GET. The segment layout and row mapping are the same as for the
     * other feeds.
     */
    protected void handleAllUpdate(String message) {
        Log.d("tty", "全部 返回数据: "+message);
        if (message != null && !message.equals("NETWORK_ERROR") && !message.equals("SERVER_ERROR")) {
            if (!TextUtils.isEmpty(message)) {
                String[] changeSections = message.split("\\$\\$", -1);
                if (changeSections.length < 3) {
                    return;
                }
                String[] yLines = changeSections[0].split("!", -1);
                String[] rLines = changeSections[1].split("!", -1);
                String[] zLines = changeSections[2].split("!", -1);
                for (String line : zLines) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[0].length; col++) {
                                odds.previous[0][col] = odds.current[0][col];
                            }
                            odds.current[0][0] = vals[2];
                            odds.current[0][1] = vals[3];
                            odds.current[0][2] = vals[4];
                            // 设置变化时间
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                for (String line : yLines) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[1].length; col++) {
                                odds.previous[1][col] = odds.current[1][col];
                            }
                            odds.current[1][0] = vals[2];
                            odds.current[1][1] = vals[3];
                            odds.current[1][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                for (String line : rLines) {
                    String[] vals = line.split("\\^", -1);
                    if (vals.length >= 5) {
                        MatchOdds odds = matchMap.get(vals[0]);
                        if (odds != null) {
                            for (int col = 0; col < odds.current[2].length; col++) {
                                odds.previous[2][col] = odds.current[2][col];
                            }
                            odds.current[2][0] = vals[2];
                            odds.current[2][1] = vals[3];
                            odds.current[2][2] = vals[4];
                            odds.changed = true; // 赔率变化
                            odds.changeTime = System.currentTimeMillis(); // 变化时间
                        }
                    }
                }
                Log.d("tty", "全部 解析数据完毕");
                uiHandler.sendEmptyMessage(MSG_ODDS_CHANGED);
            }
            Log.d("tty", "全部 再次请求数据");
            // Keeps the full-list change chain going; scheduleAllTask queues a fetch for this
            // chain only while realLevel is neither 999 nor 2 to 4.
            uiHandler.sendEmptyMessage(MSG_ALL_MATCH_GET);
        } else {
            Log.d("tty", "全部 返回数据出差");
            if (!uiHandler.hasMessages(MSG_ALL_MATCH_GET)) {
                uiHandler.sendEmptyMessageDelayed(MSG_ALL_MATCH_GET, SCHEDULE_DELAY);
            }
        }
    }

    /**
     * Acts as a toggle. A tap while the popup for true is showing only closes it. Otherwise the
     * popup for false is closed first, and a new popup with three entries is built on each call,
     * its listeners bound to this activity.
     */
    @Override
    public void showFilterPopup() {
        if (isPopupShowing(true)) {
            dismissPopup(true);
        } else {
            if (isPopupShowing(false)) {
                dismissPopup(false);
            }
            LinearLayout layout = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.popwin_select_filter, null);
            // The local names do not follow the layout ids: tvRefresh is tv_league, tvSort is
            // tv_pankou and tvFilter is tv_dxpankou.
            final TextView tvRefresh = (TextView) layout.findViewById(R.id.tv_league);
            final TextView tvSort = (TextView) layout.findViewById(R.id.tv_pankou);
            final TextView tvFilter = (TextView) layout.findViewById(R.id.tv_dxpankou);
            tvRefresh.setText(getStringById(R.string.tvTitleSelectLeague));
            tvSort.setText(getStringById(R.string.select_rqpankou));
            tvFilter.setText(getStringById(R.string.select_dxpankou));
            tvRefresh.setOnClickListener(new RefreshClickListener(this));
            tvSort.setOnClickListener(new SortClickListener(this));
            tvFilter.setOnClickListener(new FilterClickListener(this));
            topPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable, even an empty one, together with focusable and
            // outside-touchable, lets an outside touch or the back key dismiss the popup on older
            // platform versions.
            topPopup.setBackgroundDrawable(new BitmapDrawable());
            topPopup.setFocusable(true);
            topPopup.setOutsideTouchable(true);
            // The x offset shifts the popup left by half the button width. With a 121-pixel
            // button, 121 / 2 is 60 in integer math and the offset is -60.
            topPopup.showAsDropDown(selectButton, selectButton.getWidth() / 2 * -1, 0);
        }
    }

    /**
     * Sets firstLoad after the superclass registration, which makes onResume choose
     * requestMatchReload over requestMatchLoad under the FOLLOWED filter.
     */
    @Override
    public void registerActionReceiver() {
        super.registerActionReceiver();
        firstLoad = true;
    }

    /**
     * Runs on a pool thread: requestText returns the reply to this thread, and the reply (possibly
     * null or an error string) goes to handleAllUpdate on the same thread.
     */
    private class FetchAllMatchesTask implements Runnable {
        @Override
        public void run() {
            String result = ServerUrls.requestText(
                    ServerUrls.getZoudiChangeUrl());
            handleAllUpdate(result);
        }
    }
    /**
     * Same pattern for the level-4 feed: the "4" passed here matches the realLevel that
     * scheduleSingleTask requires.
     */
    private class FetchSingleMatchTask implements Runnable{
        @Override
        public void run() {
            String result = ServerUrls.requestText(
                    ServerUrls.getLotteryOddsChangeUrl("4"));
            handleSingleUpdate(result);
        }
    }
    /**
     * Level-3 feed: the "3" matches the realLevel that scheduleJingcaiTask requires.
     */
    private class FetchJingcaiTask implements Runnable{
        @Override
        public void run() {
            String result = ServerUrls.requestText(
                    ServerUrls.getLotteryOddsChangeUrl("3"));
            handleJingcaiUpdate(result);
        }
    }
    /**
     * Level-2 feed: the "2" matches the realLevel that scheduleOddsTask requires.
     */
    private class FetchOddsTask implements Runnable {
        @Override
        public void run() {
            String result = ServerUrls.requestText(
                    ServerUrls.getLotteryOddsChangeUrl("2"));
            handleOddsUpdate(result);
        }
    }
}
