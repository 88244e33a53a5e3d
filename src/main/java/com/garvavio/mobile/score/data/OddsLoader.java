/*
 * Loads company lists, odds lists, odds changes and per-match odds pages with AsyncTasks and
 * parses the responses into four stores made by the constructor. Each task gets a response string
 * in doInBackground, then in onPostExecute on the main thread maps null to NO_DATA, handles the
 * NETWORK_ERROR and SERVER_ERROR codes, and otherwise parses into the stores before calling back
 * with SUCCESS. Several loads first check a static in-memory cache keyed by their request
 * parameters, each kind with its own lifetime. Full responses are parsed into oddsData before
 * matchData, which reads it.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.callback.OddsCallback;
import com.garvavio.mobile.score.callback.OddsChangeCallback;
import com.garvavio.mobile.score.callback.OddsPageCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.MatchType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OddsLoader {
    /**
     * The four stores are shared by every task of this loader; a parse updates them in place
     * before the callback fires.
     */
    MatchStore2 matchData;
    OddsCache companyData;
    MatchStore oddsData;
    MatchListManager settings;
    /**
     * Static, so entries are shared by all OddsLoader instances; each put sets its own lifetime,
     * from 10 seconds for odds changes to 300 seconds for the company list.
     */
    static final MemoryCache<String,String> cache = new MemoryCache<>();

    /**
     * isOdds becomes the task's refresh flag: true bypasses both caches and fetches directly.
     */
    public void loadIndexCompany(Context context, OddsCallback listener, boolean isOdds) {
        new IndexCompanyTask(context,listener, isOdds).execute("");
    }

    private class IndexCompanyTask extends AsyncTask<String, Void, String> {
        OddsCallback listener;
        boolean refresh = false;
        Context context;
        public IndexCompanyTask (Context context, OddsCallback listener, boolean refresh) {
            this.listener = listener;
            this.refresh = refresh;
            this.context = context;
        }

        /**
         * Without refresh the order is memory cache, then the stored preference, then the network;
         * a hit in either cache returns at once and is not written again. A fresh result that is
         * non-empty and not an error code is kept in the memory cache for 300 seconds and in the
         * preference, and its load time is recorded.
         */
        protected String fetchData(String... strs) {
            String url;
            if (refresh) {
                   url = ServerUrls.getCompanyUrl();
            }
            else{
                url = cache.get("LoadIndexCompanyTask_Zq");
                if (AppUtils.isNonEmpty(url)){
                    return url;
                }
                url = ScoreApplication.getStringPreference(context,"LoadIndexCompanyTask_Zq","");
                if (AppUtils.isNonEmpty(url)) {
                    return url;
                }

                url = ServerUrls.getCompanyUrl();
            }
            if (AppUtils.isNonEmpty(url) && !url.equals("NETWORK_ERROR") && !url.equals("SERVER_ERROR")){
               ScoreApplication.putLongPreference(context,"ShareKey_Index_Company_LastLoad_ZQ",new Date().getTime());
               cache.put("LoadIndexCompanyTask_Zq",url,300, TimeUnit.SECONDS);
               ScoreApplication.putStringPreference(context,"LoadIndexCompanyTask_Zq",url);
            }
            return url;
        }

        /**
         * Unlike the other tasks, error codes go to the listener unchanged and no toast is shown.
         */
        protected void handleResult(String s) {
            super.onPostExecute(s);
            if (s == null) {
                listener.onCompanyLoaded("NO_DATA");
            }
            else if (s.equals("NETWORK_ERROR") || s.equals("SERVER_ERROR")) {
                listener.onCompanyLoaded(s);
            }
            else {
                // Rows split on '!' are handed to the company cache together with the context.
                companyData.parseCompanies(context,s.split("\\!", -1));
                listener.onCompanyLoaded("SUCCESS");
            }
        }
        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }

    /**
     * isList becomes the task's refresh flag and allCompany its useCache flag.
     */
    public void loadOdds(OddsCallback listener, String typeId, String dateId, boolean isList, boolean allCompany) {
        new OddsFetchTask(listener,isList,allCompany,typeId,dateId).execute();
    }

    private class OddsFetchTask extends AsyncTask<String, Void, String> {
        OddsCallback listener;
        boolean refresh = false;
        boolean useCache = true;
        String typeKey;
        String dateKey;
        boolean allCompanies;
        public OddsFetchTask (OddsCallback listener, boolean refresh, boolean useCache, String typeId, String dateId) {
            this.listener = listener;
            this.refresh = refresh;
            this.useCache = useCache;
            this.typeKey = typeId;
            this.dateKey = dateId;
            // Computed on the calling thread when the task is built: the all-companies text feed
            // is used only when typeId is empty and the category is ALL or FIRST. typeId must not
            // be null.
            allCompanies = ( typeId.equals("") && (matchData.getCategory() == MatchType.ALL || matchData.getCategory() == MatchType.FIRST));
        }

        protected String fetchData(String... strs) {
            String url;
            // A refresh fetches the change feed for the current odds type and neither reads nor
            // writes the cache.
            if (refresh) {
                url = ServerUrls.getOddsChangeUrl(companyData.getOddsType());
            }
            else {
                // The key includes type, date, cache key part, category, company ids and odds type, so
                // changing any of these misses the cache instead of reusing another view's odds.
                String key = "LoadOddsTask_" + typeKey +"_" + dateKey + "_" + ScoreApplication.cacheKeyPart + "_" + matchData.getCategory().getValue() + "_" + companyData.getCompanyIds() + "_" + companyData.getOddsType();
                if (useCache) {
                    url = cache.get(key);
                    if ( url != null && !url.equals("")) {
                        return url;
                    }
                }
                // Reached only when caching is off or the key held nothing non-empty; the
                // all-companies text feed or the per-company feed is then fetched.
                if (allCompanies) {
                    url = ServerUrls.getOddsTxtUrl(companyData.getOddsType(), matchData.getCategory());
                }
                else {
                    url = ServerUrls.getOddsUrl(dateKey, companyData.getCompanyIds(), ThemeUtils.getCurrent(), matchData.getCategory(), companyData.getOddsType());
                }
                // Any non-empty result is kept for 120 seconds under the key built above.
                if (url != null && !url.equals("")) {
                    cache.put(key,url,120,TimeUnit.SECONDS);
                }
            }
            return url;
        }

        protected void handleResult(String s) {
            super.onPostExecute(s);
            if (s == null) {
                listener.onOddsLoaded("NO_DATA",refresh);
            }
            else if (s.equals("NETWORK_ERROR") || s.equals("SERVER_ERROR")) {
                // The toast appears only for a full load; a failed refresh is reported to the
                // listener without one.
                if (!refresh) {
                    String errorMsg = NetErrors.errorMessage(s);
                    ToastUtil.show(ScoreApplication.getAppContext(), errorMsg);
                }
                listener.onOddsLoaded(s, refresh);
            }
            else {
                // The refresh flag is passed as isList, so true selects the incremental row
                // update.
                if (allCompanies) {
                    parseOdds(s, refresh);
               }
                else {
                     parseOddsAlt(s, refresh);
                }
                listener.onOddsLoaded("SUCCESS", refresh);
            }
        }
        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }

    /**
     * A full response has three "$$" sections of match info, match list and odds records; with
     * fewer, all three are empty. The order matters: loadMatches reads the matches parseMatches
     * stored in oddsData, and pruneUnmatched runs after the odds are loaded. When oddsData is not
     * filtered, its whole list becomes the selected leagues in settings.
     */
    public void parseOdds(String s, boolean isList) {
        if (!isList) {
            String[] arrStr = s.split("\\$\\$", -1);
            String advance = "", js = "", record = "";
            if (arrStr.length >= 3) {
                advance = arrStr[0];
                js = arrStr[1];
                record = arrStr[2];
            }
            String[] matchInfo = advance.split("\\!", -1);
            String[] matchJS = js.split("\\!", -1);
            String[] matchRecord = record.split("\\!", -1);

            oddsData.parseMatches(matchInfo, 2, false);
            matchData.loadMatches(matchJS, oddsData);
            matchData.loadOdds(matchRecord, companyData.getOddsType());
            oddsData.pruneUnmatched(matchData, companyData.getOddsType());

            if (!oddsData.isFiltered()) {
                settings.setSelectedLeagues(oddsData.getMatchList());
            }
        }
        else {
            // An incremental response is a '!'-separated list of rows, and a row needs at least
            // five '^' fields to be applied.
            String[] matches = s.split("\\!", -1);
            List<String[]> rows = new ArrayList<String[]>();
            for (int i = 0; i < matches.length; i++) {
                String[] kv = matches[i].split("\\^", -1);
                if (kv != null && kv.length >= 5) {
                    rows.add(kv);
                }
            }
            matchData.updateOdds(rows, companyData.getOddsType());
        }
    }

    /**
     * Takes the same steps as parseOdds; OddsFetchTask calls it when the per-company feed was
     * fetched.
     */
    public void parseOddsAlt(String s,boolean isList){
        if (!isList) {
            String[] arrStr = s.split("\\$\\$", -1);
            String advance = "", js = "", record = "";
            if (arrStr.length >= 3) {
                advance = arrStr[0];
                js = arrStr[1];
                record = arrStr[2];
            }
            String[] matchInfo = advance.split("\\!", -1);
            String[] matchJS = js.split("\\!", -1);
            String[] matchRecord = record.split("\\!", -1);

            oddsData.parseMatches(matchInfo, 2, false);
            matchData.loadMatches(matchJS, oddsData);
            matchData.loadOdds(matchRecord, companyData.getOddsType());
            oddsData.pruneUnmatched(matchData, companyData.getOddsType());

            if (!oddsData.isFiltered()) {
                settings.setSelectedLeagues(oddsData.getMatchList());
            }
        }
        else {
            String[] matches = s.split("\\!", -1);
            List<String[]> rows = new ArrayList<String[]>();
            for (int i = 0; i < matches.length; i++) {
                String[] kv = matches[i].split("\\^", -1);
                if (kv != null && kv.length >= 5) {
                    rows.add(kv);
                }
            }
            matchData.updateOdds(rows, companyData.getOddsType());
        }
    }

    /**
     * typeId and dateId are the execute arguments that fetchOdds reads as strs[0] and strs[1];
     * isList becomes the refresh flag and allCompanies the useCache flag.
     */
    public void loadOddsSync(OddsCallback listener, String typeId, boolean isList, String dateId, boolean allCompanies) {
        new OddsSyncTask(listener,isList, allCompanies).execute(typeId, dateId);
    }

    private class OddsSyncTask extends AsyncTask<String, Void, String> {
        OddsCallback listener;
        boolean refresh = false;
        boolean useCache = true;
        public OddsSyncTask (OddsCallback listener, boolean refresh, boolean useCache) {
            this.listener = listener;
            this.refresh = refresh;
            this.useCache = useCache;
        }

        protected String fetchData(String... strs) {
            return fetchOdds(refresh, useCache, strs);
        }

        protected void handleResult(String s) {
            super.onPostExecute(s);
            if (s == null) {
                listener.onOddsLoaded("NO_DATA",refresh);
            }
            else if (s.equals("NETWORK_ERROR") || s.equals("SERVER_ERROR")) {
                String errorMsg = NetErrors.errorMessage(s);
                ToastUtil.show(ScoreApplication.getAppContext(), errorMsg);
                listener.onOddsLoaded("NO_DATA", refresh);
            }
            else {
                applyOdds(refresh,s.split("\\$\\$", -1));
                listener.onOddsLoaded("SUCCESS", refresh);
            }
        }
        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }

    /**
     * Needs at least two strings. The key adds the cache key part and sport code to type and date;
     * the cache is read only when not refreshing and caching is allowed, and only a non-empty
     * result of a non-refresh fetch is kept, for 120 seconds.
     */
    public String fetchOdds(boolean refresh, boolean useCache, String... strs) {
        String key = "LoadOddsTask_Lq_" + strs[0] + "_" + strs[1] + "_" + ScoreApplication.cacheKeyPart + "_" + matchData.getSport().getCode();
        String url;
        if (!refresh && useCache) {
            url = cache.get(key);
            if (url != null && !url.equals("")) {
                return url;
            }
        }
        url = ServerUrls.getLqOddsUrl(strs[0], strs[1], refresh, ThemeUtils.getCurrent(), matchData.getSport());
        if (!refresh && url != null && !url.equals("")) {
            cache.put(key,url,120,TimeUnit.SECONDS);
        }
        return url;
    }

    /**
     * A full load needs two "$$" sections: match info parsed into oddsData first, then match
     * entries loaded against it. A refresh needs at least three sections and passes them all on;
     * fewer sections change nothing.
     */
    public void applyOdds(boolean refresh, String[] strs) {
        if (!refresh) {
            if (strs.length >= 2) {
                String advance = strs[0];
                String js = strs[1];
                String[] arr = advance.split("\\!", -1);
                oddsData.parseMatches(arr, 2, false);
                String[] arr2 = js.split("\\!", -1);
                matchData.loadInfos(arr2, oddsData);
            }
        }
        else {
            if (strs.length >= 3) {
                matchData.applyInfoUpdates(strs);
            }
        }
    }

    /**
     * The category argument is carried in the task's dateId field and used in both the cache key
     * and the request.
     */
    public void loadOddsChange(OddsChangeCallback listener, String matchId,String companyId, String category) {
        new OddsChangeTask(listener,matchId,companyId,category).execute();
    }

    private class OddsChangeTask extends AsyncTask<String, Void, String> {
        OddsChangeCallback listener;
        String matchId;
        String companyId;
        String dateId;
        public OddsChangeTask (OddsChangeCallback listener, String matchId, String companyId, String dateId) {
            this.listener = listener;
            this.matchId = matchId;
            this.companyId = companyId;
            this.dateId = dateId;
        }

        protected String fetchData(String... strs) {
            String url;
            // A cache miss fetches and stores the result for 10 seconds under a key of match,
            // company and date, so repeated requests within that window reuse it.
            String key = "LoadOddsChangeTask_" + matchId + "_" + companyId + "_" + dateId;
            url = cache.get(key);
            if (url == null) {
                url = ServerUrls.getAsiaDetailUrl(companyId, matchId, dateId);
                cache.put(key, url, 10, TimeUnit.SECONDS);
            }
            return url;
        }

        protected void handleResult(String s) {
            super.onPostExecute(s);
            // A blank response counts as no data; errors show a toast and are also reported as
            // NO_DATA, each time with the match id so the caller knows which request finished.
            if (s == null || s.trim().equals("")) {
                listener.onOddsChangeLoaded("NO_DATA", matchId);
            }
            else if (s.equals("NETWORK_ERROR") || s.equals("SERVER_ERROR")) {
                String errorMsg = NetErrors.errorMessage(s);
                ToastUtil.show(ScoreApplication.getAppContext(), errorMsg);
                listener.onOddsChangeLoaded("NO_DATA", matchId);
            }
            else {
               matchData.loadNotices(s);
               listener.onOddsChangeLoaded("SUCCESS", matchId);
            }
        }
        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }

    public void loadOddsChange2(OddsChangeCallback listener, String matchId,String companyId, String category) {
        new OddsChangeTask2(listener,matchId,companyId,category).execute();
    }

    /**
     * Same flow as OddsChangeTask with a different detail feed; its own key prefix keeps the two
     * feeds from sharing cache entries.
     */
    private class OddsChangeTask2 extends AsyncTask<String, Void, String> {
        OddsChangeCallback listener;
        String matchId;
        String companyId;
        String dateId;
        public OddsChangeTask2 (OddsChangeCallback listener, String matchId, String companyId, String dateId) {
            this.listener = listener;
            this.matchId = matchId;
            this.companyId = companyId;
            this.dateId = dateId;
        }

        protected String fetchData(String... strs) {
            String url;
            String key = "LoadOddsChangeTask2_" + matchId + "_" + companyId + "_" + dateId;
            url = cache.get(key);
            if (url == null) {
                url = ServerUrls.getLqDetailUrl(companyId, matchId, dateId);
                cache.put(key, url, 10, TimeUnit.SECONDS);
            }
            return url;
        }

        protected void handleResult(String s) {
            super.onPostExecute(s);
            if (s == null || s.trim().equals("")) {
                listener.onOddsChangeLoaded("NO_DATA", matchId);
            }
            else if (s.equals("NETWORK_ERROR") || s.equals("SERVER_ERROR")) {
                String errorMsg = NetErrors.errorMessage(s);
                ToastUtil.show(ScoreApplication.getAppContext(), errorMsg);
                listener.onOddsChangeLoaded("NO_DATA", matchId);
            }
            else {
                matchData.loadNotices(s);
                listener.onOddsChangeLoaded("SUCCESS", matchId);
            }
        }
        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }

    /**
     * useCache is passed as the task's refresh flag, and matchId is the only execute argument.
     */
    public void loadOddsPage(BaseActivity activity,OddsPageCallback listener, String matchId, boolean useCache) {
        new OddsPageTask(activity,listener, useCache).execute(matchId);
    }

    private class OddsPageTask extends AsyncTask<String, Void, String> {
        OddsPageCallback listener;
        boolean refresh = false;
        public OddsPageTask (BaseActivity activity,OddsPageCallback listener, boolean refresh) {
            this.listener = listener;
            this.refresh = refresh;
        }

        protected String fetchData(String... strs) {
            return fetchOddsPage(refresh, strs);
        }

        protected void handleResult(String s) {
            super.onPostExecute(s);
            if (s == null) {
                listener.onOddsPageLoaded("NO_DATA",refresh);
            }
            else if (s.equals("NETWORK_ERROR") || s.equals("SERVER_ERROR")) {
                String errorMsg = NetErrors.errorMessage(s);
                ToastUtil.show(ScoreApplication.getAppContext(), errorMsg);
                listener.onOddsPageLoaded("NO_DATA", refresh);
            }
            else {
                applyOddsPage(refresh,s.split("\\$\\$", -1));
                listener.onOddsPageLoaded("SUCCESS", refresh);
            }
        }
        @Override
        protected String doInBackground(String... strs) {
            return fetchData(strs);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
    }

    /**
     * Fetches the page for strs[0] on every call; no cache is consulted.
     */
    public String fetchOddsPage(boolean refresh, String... strs) {
        return ServerUrls.getWqOddsUrl(strs[0], refresh, ThemeUtils.getCurrent().getCode());
    }

    /**
     * Mirrors applyOdds: a full load parses match info into oddsData before loading groups against
     * it, and a refresh with at least three sections applies group updates.
     */
    public void applyOddsPage(boolean refresh, String[] strs) {
        if (!refresh) {
            if (strs.length >= 2) {
                String advance = strs[0];
                String js = strs[1];
                String[] arr = advance.split("\\!", -1);
                oddsData.parseMatches(arr, 2, false);
                String[] arr2 = js.split("\\!", -1);
                matchData.loadGroups(arr2, oddsData);
            }
        }
        else {
            if (strs.length >= 3) {
                matchData.applyGroupUpdates(strs);
            }
        }
    }

    /**
     * Creates the stores that every task writes into; they live as long as the loader.
     */
    public OddsLoader() {
        matchData = new MatchStore2();
        companyData = new OddsCache();
        oddsData = new MatchStore();
        settings = new MatchListManager();
    }

    /**
     * Returns the live objects, so callers see later parses without asking again.
     */
    public MatchListManager getSettings() {
        return settings;
    }

    public MatchStore2 getMatchData() { return matchData; }

    public MatchStore getOddsData() { return oddsData; }

    public OddsCache getCompanyData() { return companyData; }
}
