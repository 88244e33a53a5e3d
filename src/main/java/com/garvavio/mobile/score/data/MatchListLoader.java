/*
 * Loads score-list payloads on background threads and parses them into three match stores and a
 * shared filter and selection manager. Each public load method starts an AsyncTask whose
 * doInBackground calls fetchMatchListData (or the detail fetch). Its onPostExecute, on the main
 * thread, checks for error markers, calls parseMatchData or the detail callback, then reports a
 * status string to the listener. fetchMatchListData picks the request by sport (clientType),
 * follow-only mode, force and filter, and keeps some filtered payloads in a static MemoryCache
 * shared by every loader instance. Parsing splits a payload on "$$" into sections and each section
 * on "!" into records.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.config.MatchCategory;
import com.garvavio.mobile.score.config.MatchType;

import java.util.concurrent.TimeUnit;

// clientType: 1 = football (Zq), 2 = basketball (Lq), 3 = tennis (Wq)
public class MatchListLoader {

    /**
     * Each loader gets its own manager and stores; only listCache is shared between instances.
     */
    public MatchListLoader() {
        store = new MatchListManager();
        normalList = new MatchStore();
        followList = new MatchStore();
        detailList = new MatchStore();
    }

    /**
     * Holds the filter state (league filter, type filter, selected leagues, handicaps and
     * over-unders) and merges follow relations into a store.
     */
    MatchListManager store;
    /**
     * Filled by full list loads through parseMatchData.
     */
    MatchStore normalList;
    /**
     * Filled only by follow-only loads.
     */
    MatchStore followList;
    /**
     * Filled only by applyDetailData.
     */
    MatchStore detailList;
    /**
     * Static, so cached payloads outlive any one loader; entries are put with a 120 second
     * lifetime for basketball and 300 seconds for filtered football.
     */
    final static MemoryCache<String, String> listCache = new MemoryCache<>();

    /**
     * The task fetches with cache false, so it sends the same request as loadFollowMatches; it
     * differs only in reporting an empty payload as NO_DATA.
     */
    public void loadFollowMatchesCached(Context context, RealtimeMatchListener callback, boolean force) {
        new FollowCachedTask(context, callback, force).execute(new String[]{""});
    }

    public void loadFollowMatches(Context context, RealtimeMatchListener callback, boolean force) {
        new FollowRefreshTask(context, callback, force).execute(new String[]{""});
    }

    /**
     * Always passes force true, so football and basketball requests carry the stored follow ids.
     */
    public void loadFollowMatchesForced(Context context, RealtimeMatchListener callback) {
        new FollowForcedTask(context, callback).execute(new String[]{""});

    }

    /**
     * cache and filter both reach the fetch, and filter also picks the parse path.
     */
    public void loadListMatches(Context context, ListCallback callback, boolean cache, boolean filter) {
        new ListTask(context, callback, cache, filter).execute(new String[]{""});
    }

    public void parseMatchData(Context context, String content, boolean followOnly, boolean forceFollow, boolean filter) {
        String leagueRefreshTime = "";
        // True only for a full basketball load with the NBA league filter; it is forwarded to both
        // parseMatches and loadFollowList.
        boolean needRefresh = !followOnly && !forceFollow && ScoreApplication.clientType == 2 && store.getLeagueFilter() == MatchCategory.NBA;
        // Limit -1 keeps trailing empty sections, so "a$$b$$" yields three elements ["a","b",""]
        // and the length checks below count them.
        String[] mData = content.split("\\$\\$", -1);

        String mMatchArr = "";
        String mFollowArr = "";
        boolean isFirst = false;

        // Unfiltered football: three or more sections mean refresh time, matches, relations in
        // that order; exactly two mean matches and relations with no refresh time.
        if (ScoreApplication.clientType == 1) {
            if (!filter) {
                if (mData.length >= 3) {
                    mMatchArr = mData[1];
                    mFollowArr = mData[2];
                    leagueRefreshTime = mData[0];
                } else if (mData.length >= 2) {
                    mMatchArr = mData[0];
                    mFollowArr = mData[1];
                }
            } else {
                // A filtered football payload needs at least four sections, one per type filter:
                // ALL or FIRST read index 0, ZUCAI 1, JINGCAI 2, DANCHANGE 3. The follow section
                // stays empty, and fewer sections leave mMatchArr empty.
                if (mData.length >= 4) {
                    isFirst = false;
                    MatchType type = store.getTypeFilter();
                    if (type == MatchType.ALL || type == MatchType.FIRST) {
                        mMatchArr = mData[0];
                        if (type == MatchType.FIRST) isFirst = true;
                    } else if (type == MatchType.ZUCAI) {
                        mMatchArr = mData[1];
                    } else if (type == MatchType.JINGCAI) {
                        mMatchArr = mData[2];
                    } else if (type == MatchType.DANCHANGE) {
                        mMatchArr = mData[3];
                    }
                }
            }
        } else {
            // Basketball and tennis need exactly two sections; any other count leaves both strings
            // empty.
            if (mData.length == 2) {
                mMatchArr = mData[0];
                mFollowArr = mData[1];
            }
        }

        // Splitting an empty section gives a one-element array [""], not an empty array.
        String[] mInfoData = mMatchArr.split("\\!", -1);
        String[] relationList = mFollowArr.split("\\!", -1);

        // Any exception raised while parsing is caught and dropped, so the calling task still
        // reports SUCCESS.
        try {
            if (!followOnly) {

                // Filtered football uses parseFilteredList with the FIRST flag and skips the
                // follow merge.
                if (ScoreApplication.clientType == 1 && filter) {
                    normalList.parseFilteredList(mInfoData, isFirst);
                } else {
                    normalList.parseMatches(mInfoData, 1, needRefresh);
                    store.loadFollowList(context, relationList, normalList, false, false, needRefresh, 1);
                }

                // Only when nothing is selected yet is the league selection seeded, from focused
                // matches if the top-league setting is on, else from all matches; later loads keep
                // the user's choice.
                if (store.getSelectedLeagueIds().size() == 0) {

                    if (ScoreApplication.getBooleanSetting(context, "ShareKey_ClientSet_Zq_Real_IsTopLeague", false)) {
                        store.setSelectedLeagues(normalList.getFocusedMatches());
                    } else {
                        store.setSelectedLeagues(normalList.getMatchList());
                    }
                }
                // Handicap and over-under selections are likewise reset only when empty.
                if (store.getSelectedHandicaps().size() == 0) {

                    store.resetSelectedHandicaps();
                }
                if (store.getSelectedOverUnders().size() == 0) {

                    store.resetSelectedOverUnders();
                }

                // leagueRefreshTime is non-empty only after a three-section unfiltered football
                // payload.
                if (ScoreApplication.clientType == 1 && !leagueRefreshTime.equals("")) {
                    ThemeUtils.update(leagueRefreshTime);
                }
            } else {

                // The follow-only path writes to followList and leaves normalList and every
                // selection untouched.
                followList.parseMatches(mInfoData, 1, needRefresh);
                store.loadFollowList(context, relationList, followList, true, forceFollow, needRefresh, 1);
            }


        } catch (Exception e) {

        }
    }


    /**
     * Runs on the task's background thread and returns the payload text, or "" when nothing is
     * requested; a valid cached value returns early.
     */
    public String fetchMatchListData(Context context, boolean followOnly, boolean cache, boolean force, boolean filter) {
        String result = "";
        // Current theme code, used in both cache keys.
        int type = ThemeUtils.getCurrent().getCode();
        if (ScoreApplication.clientType == 2) {
            int sType = store.getLeagueFilter().getCode();
            // Theme code and league filter code form the key, e.g. theme 1 with filter code 3
            // gives "GetMatchListData_Lq_1_3".
            String key = "GetMatchListData_Lq_" + (type) + "_" + sType;
            if (!followOnly) {
                // The cache is read only when filter and cache are both true, but it is written
                // after every non-follow basketball fetch that returns valid text.
                if (filter && cache) {
                    result = listCache.get(key);
                    if (AppUtils.isValidText(result)) {
                        return result;
                    }
                }
                // League filter code 2 is sent as request type 2, codes 1 and 3 as type 1, and any
                // other code as type 0.
                if (sType == 2) {
                    result = ServerUrls.getLqScheduleUrl((ThemeUtils.getCurrent()), sType, "");
                } else {
                    boolean todayMode = false;
                    if (sType == 3 || sType == 1) todayMode = true;
                    if (todayMode) {
                        result = ServerUrls.getLqScheduleUrl((ThemeUtils.getCurrent()), 1, "");
                    } else {
                        result =  ServerUrls.getLqScheduleUrl((ThemeUtils.getCurrent()), 0, "");
                    }

                }
                if (AppUtils.isValidText(result)) {
                    listCache.put(key, result, 120, TimeUnit.SECONDS);
                }
            } else {
                // With no stored follow ids no request is made; the ids are sent only when force
                // is set, otherwise a type 0 request goes out without them.
                String relationIds = ScoreApplication.getStringSetting(context, "ShareKey_Follow_Lq", "");
                if (relationIds.equals("")) {
                    result = "";
                } else {
                    if (force) {
                        result = ServerUrls.getLqScheduleUrl((ThemeUtils.getCurrent()), 0, relationIds);
                    } else {
                        result = ServerUrls.getLqScheduleUrl((ThemeUtils.getCurrent()), 0, "");
                    }
                }
            }
        } else if (ScoreApplication.clientType == 3) {
            // Tennis follow requests always carry the stored ids, with no force or cache handling.
            if (followOnly) {
                String relationIds = ScoreApplication.getStringSetting(context, "ShareKey_Follow_Wq", "");
                if (relationIds.equals("")) {
                    result = "";
                } else {
                    result = ServerUrls.getFollowScheduleUrl(relationIds);
                }
            } else {
                result = ServerUrls.getTennisScoreUrl();
            }
        } else {
            if (followOnly) {
                String relationIds = ScoreApplication.getStringSetting(context, "ShareKey_Follow_Zq", "");
                if (relationIds.equals("")) {
                    result = "";
                } else {
                    if (force) {
                        result = ServerUrls.getScheduleUrl((ThemeUtils.getCurrent()), 0,relationIds);
                    } else {
                        result = ServerUrls.getScheduleUrl((ThemeUtils.getCurrent()), 0, "");
                    }
                }
            } else {
                // Unfiltered football sends the type filter code as the request type and is never
                // cached.
                if (!filter) {
                    result = ServerUrls.getScheduleUrl((ThemeUtils.getCurrent()), store.getTypeFilter().getCode(), "");
                } else {

                    // Theme code 2 becomes request type 0, so it shares a key with code 0: code 2
                    // gives "GetMatchListData_Zq_0".
                    int sType = (type == 2) ? 0 : type;
                    String key = "GetMatchListData_Zq_" + sType;
                    if (cache) {
                        result = listCache.get(key);
                        if (AppUtils.isValidText(result)) {
                            return result;
                        }
                    }
                    result = ServerUrls.getScheduleUrl(ThemeUtils.getCurrent(), sType, "");
                    if (AppUtils.isValidText(result)) {
                        listCache.put(key, result, 300, TimeUnit.SECONDS);
                    }

                }
            }
        }
        return result;
    }

    /**
     * The getters return the live instances; callers read parsed results after a load reports
     * SUCCESS.
     */
    public MatchListManager getStore() {
        return store;
    }

    public MatchStore getNormalList() {
        return normalList;
    }

    public MatchStore getFollowList() {
        return followList;
    }

    public MatchStore getDetailList() {
        return detailList;
    }

    /**
     * The result reaches the caller through ResultCallback.onRequestResult, not through the
     * stores.
     */
    public void loadDetail(Context context, ResultCallback callback, int type) {
        new DetailTask(context, callback, type).execute();
    }

    /**
     * Needs at least four "$$" sections: index 0 is ignored, 1 holds matches, 2 relations, 3 tags.
     * Fewer sections leave detailList unchanged, and parse exceptions are only logged.
     */
    public void applyDetailData(String content, int type) {
        String[] mData = content.split("\\$\\$", -1);

        if (mData.length >= 4) {
            String mMatchArr = mData[1];
            String mFollowArr = mData[2];
            String[] mInfoData = mMatchArr.split("\\!", -1);
            String[] relationList = mFollowArr.split("\\!", -1);
            try {
                detailList.parseSimpleList(mInfoData);
                store.loadMatchList(relationList, detailList, type);
                store.parseTags(mData[3]);
            } catch (Exception e) {
                LogUtil.e(e.toString());

            }
        }
    }

    //region ListTask

    private class ListTask extends AsyncTask {
        /**
         * The raw AsyncTask passes Object[]; execute supplies a String[] of one "" that is cast
         * back but not used by the fetch.
         */
        ListCallback listener;
        boolean filter;
        boolean cache;
        Context context;

        public ListTask(Context context, ListCallback listener, boolean cache, boolean filter) {
            this.listener = listener;
            this.cache = cache;
            this.filter = filter;
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchListData((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            handleListResult((String) obj);
        }

        /**
         * Null or empty means NO_DATA; error markers are passed through unchanged so the caller
         * can tell them apart; anything else is parsed and reported as SUCCESS.
         */
        protected void handleListResult(String json) {
            if (json == null || json.equals("")) {
                listener.onResult("NO_DATA");
                return;
            }
            if (json.equals("NETWORK_ERROR") || json.equals("SERVER_ERROR")) {

                listener.onResult(json);
                return;
            }

            parseMatchData(context, json, false, false, filter);

            listener.onResult("SUCCESS");
        }

        protected String fetchListData(String... arg0) {
            return fetchMatchListData(context, false, cache, false, filter);
        }

    }

    //endregion

    //region FollowForcedTask
    private class FollowForcedTask extends AsyncTask {
        RealtimeMatchListener callback;
        Context context;

        public FollowForcedTask(Context context, RealtimeMatchListener callback) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchForcedData((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            handleForcedResult((String) obj);
        }

        /**
         * Only null maps to NO_DATA here; an empty string is parsed. Error markers show a toast
         * with the NetErrors message and report NO_DATA.
         */
        protected void handleForcedResult(String json) {
            if (json == null) {
                callback.onLoadResult("NO_DATA");
                return;
            }
            if (json.equals("NETWORK_ERROR") || json.equals("SERVER_ERROR")) {
                ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(json));
                callback.onLoadResult("NO_DATA");
                return;
            }
            parseMatchData(context, json, true, true, false);

            callback.onLoadResult("SUCCESS");
        }

        protected String fetchForcedData(String... arg0) {
            return fetchMatchListData(context, true, false, true, false);
        }

    }
    //endregion

    //region FollowRefreshTask
    private class FollowRefreshTask extends AsyncTask {
        RealtimeMatchListener callback;
        boolean force;
        Context context;

        public FollowRefreshTask(Context context, RealtimeMatchListener callback, boolean force) {
            this.callback = callback;
            this.force = force;
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchRefreshData((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            handleRefreshResult((String) obj);
        }

        /**
         * Same handling as the forced task, but the caller's force flag decides whether follow ids
         * are sent and is forwarded to the parse.
         */
        protected void handleRefreshResult(String json) {
            if (json == null) {
                callback.onLoadResult("NO_DATA");
                return;
            }
            if (json.equals("NETWORK_ERROR") || json.equals("SERVER_ERROR")) {
                ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(json));
                callback.onLoadResult("NO_DATA");
                return;
            }
            parseMatchData(context, json, true, force, false);

            callback.onLoadResult("SUCCESS");
        }

        protected String fetchRefreshData(String... arg0) {
            return fetchMatchListData(context, true, false, force, false);
        }

    }
    //endregion

    //region FollowCachedTask
    private class FollowCachedTask extends AsyncTask {
        RealtimeMatchListener callback;
        boolean force;
        Context context;

        public FollowCachedTask(Context context, RealtimeMatchListener callback, boolean force) {
            this.callback = callback;
            this.force = force;
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchCachedData((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            handleCachedResult((String) obj);
        }

        /**
         * Unlike the other follow tasks, an empty payload also ends as NO_DATA without parsing.
         */
        protected void handleCachedResult(String json) {
            if (json == null || json.equals("")) {
                callback.onLoadResult("NO_DATA");
                return;
            }
            if (json.equals("NETWORK_ERROR") || json.equals("SERVER_ERROR")) {

                ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(json));
                callback.onLoadResult("NO_DATA");
                return;
            }
            parseMatchData(context, json, true, force, false);
            callback.onLoadResult("SUCCESS");
        }

        protected String fetchCachedData(String... arg0) {
            return fetchMatchListData(context, true, false, force, false);
        }

    }
    //endregion

    private class DetailTask extends AsyncTask<String, Integer, String> {
        ResultCallback callback;
        Context context;
        /**
         * Sent with the request and echoed back as a string in both callback outcomes.
         */
        int sportId;

        public DetailTask(Context context, ResultCallback callback, int sportId) {
            this.callback = callback;
            this.context = context;
            this.sportId = sportId;
        }

        @Override
        protected String doInBackground(String... strings) {
            return fetchDetailData(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            showDetailResult(result);

        }

        protected void showDetailResult(String result) {
            // The result is split on "#" with limit -1; fewer than three parts report code "999"
            // with the format-error text, otherwise parts 0 to 2 are passed on, e.g. "0#ok#x"
            // gives ("0","ok","x").
            String[] mData = result.split("#", -1);
            if (mData.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", 0, "", String.valueOf(sportId));
            } else {
                callback.onRequestResult(mData[0], mData[1], mData[2], 0, "", String.valueOf(sportId));
            }
        }

        protected String fetchDetailData(String... arg0) {
            // ScoreApplication.detailKey is read when the background fetch runs, not when the task
            // is created.
            return ServerUrls.getScheduleDetailUrl(ScoreApplication.detailKey, sportId);
        }


    }


}
