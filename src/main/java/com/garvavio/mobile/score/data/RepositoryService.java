/*
 * Loads score data for several screens, with one AsyncTask per request. Each task builds a cache
 * key from its inputs and checks the static in-memory cache before calling a ServerUrls fetch on
 * the background thread. The three list loaders also check stored settings. Each task then parses
 * the result in onPostExecute on the main thread. Parsed data goes into this instance's
 * MatchDataStore2 and MatchStore, which the getters expose. A fetch may return the NETWORK_ERROR
 * or SERVER_ERROR marker, and most tasks turn that into a toast and a NO_DATA result.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.listener.DataListener;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.League;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RepositoryService {
  /**
   * An infoType value tested alongside resource ids in loadInfo and LoadInfoTask; it selects the
   * getLqCupSaichengUrl fetch, with expectedId as its single argument.
   */
  public static final int ACTION_TYPE_SPECIAL = 120418;
  /**
   * Shared by every instance and every task; each put sets its own expiry, from 60 seconds for
   * match details up to 300 * 60 = 18000 seconds (five hours) for list data.
   */
  static final MemoryCache<String, String> cache = new MemoryCache<>();

  /**
   * Written only from the tasks' onPostExecute, which AsyncTask runs on the main thread.
   */
  private MatchDataStore2 store = new MatchDataStore2();
  private MatchStore matchStore = new MatchStore();

  public MatchDataStore2 getStore() {
    return store;
  }

  public MatchStore getMatchStore() {
    return matchStore;
  }

  /**
   * With refresh false, a cached or stored copy is reused; with refresh true, the fetch always
   * runs. Either way the listener receives SUCCESS or NO_DATA.
   */
  public void loadSoccer(Context context, ListCallback listener, boolean refresh) {
    new LoadSoccerTask(context, listener, refresh).execute("");
  }

  public void loadBasketball(Context context, ListCallback listener, boolean refresh) {
    new LoadBasketTask(context, listener, refresh).execute("");
  }

  /**
   * LoadInfoTask reads the execute arguments back by position, so the order passed here must match
   * its key building and fetch calls; e.g. btn_qytj passes (matchType, score2) as params[0] and
   * params[1]. An infoType that matches no branch never starts the task, so the listener is never
   * called.
   */
  public void loadInfo(int infoType, DataListener listener, String type,
                       String matchId, String matchType, String scheduleNo,
                       String score1, String score2, String expectedId) {
    LoadInfoTask task = new LoadInfoTask(listener, infoType, type, matchId);
    if (infoType == R.id.btn_jfpm) {
      task.execute("");
    } else if (infoType == R.id.btn_scsg) {
      task.execute(matchType, scheduleNo, score1);
    } else if (infoType == R.id.btn_qdtj) {
      task.execute(matchType);
    } else if (infoType == R.id.btn_qytj) {
      task.execute(matchType, score2);
    } else if (infoType == ACTION_TYPE_SPECIAL) {
      task.execute(expectedId);
    }
  }

  /**
   * Only the schedule tab needs scheduleDate, which becomes params[0]; every other tab passes an
   * empty string that the task never reads.
   */
  public void loadLeagueInfo(int infoType, int languageId, DataListener listener,
                             String type, String seasonId, String scheduleDate, String stageId) {
    LoadLeagueInfoTask task = new LoadLeagueInfoTask(listener, infoType, languageId, type, seasonId, stageId);
    if (infoType == R.id.btn_league_schedule) {
      task.execute(scheduleDate);
    } else {
      task.execute("");
    }
  }

  public void loadCupInfo(ResultCallback listener, String matchId, String matchType, String stageId) {
    new LoadCupInfoTask(listener, matchId, matchType, stageId).execute("");
  }

  /**
   * tableId is part of the cache key and is also handed back to the listener with the result.
   */
  public void loadRank(boolean refresh, ResultCallback listener, boolean setTeamImage, String infoId, int tableId, int tableType) {
    new LoadRankTask(refresh, listener, setTeamImage, infoId, tableId, tableType).execute();
  }

  public void loadSchedule(Context context, ListCallback listener, boolean refresh, String infoId, String groupId) {
    new LoadScheduleTask(context, listener, refresh, infoId, groupId).execute("");
  }

  public void loadDetail(ListCallback listener, boolean refresh, String infoId, String tableId, String tableType, String scheduleIds, String matchState) {
    new LoadDetailTask(listener, refresh, infoId, tableId, tableType, scheduleIds, matchState).execute("");
  }

  /**
   * Loads the soccer list: regions, leagues and matches arrive in one $$-separated response.
   */
  private class LoadSoccerTask extends AsyncTask<String, String, String> {
    Context context;
    ListCallback listener;
    boolean refresh;
    int languageId;

    public LoadSoccerTask(Context context, ListCallback listener, boolean refresh) {
      // Read at construction on the calling thread, so the key and the request use the language
      // that was active when the load started.
      languageId = ThemeUtils.getInstance().getLanguageId();
      this.listener = listener;
      this.refresh = refresh;
      this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
      String key = "RepositoryService_LoadRepositoryTask_" + languageId;
      String data;
      // Without refresh, the lookup tries the memory cache first and then the copy persisted under
      // the same key in settings, so a cold start can show the last list without a fetch.
      if (!refresh) {
        data = cache.get(key);
        if (AppUtils.isValidNonEmptyText(data)) {
          return data;
        }

        data = ScoreApplication.getStringSetting(context, key, "");
        if (AppUtils.isValidNonEmptyText(data)) {
          return data;
        }
      }

      // The fetch returns the response text itself, or an error marker, which is returned as is
      // for onPostExecute to report.
      data = ServerUrls.getInfoIndexUrl(languageId);
      if (AppUtils.isValidNonEmptyText(data)) {
        // Timestamp, cache and settings are updated together, and only when the data passes the
        // check, so a failed fetch leaves the earlier stored copy in place.
        ScoreApplication.putLongSetting(context, "ShareKey_DBLastLoad_ZQ", new Date().getTime());
        cache.put(key, data, 300 * 60, TimeUnit.SECONDS);
        ScoreApplication.putStringSetting(context, key, data);
      }
      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      if (result == null) {
        listener.onResult("NO_DATA");
        return;
      }

      if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
        ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(result));
        listener.onResult("NO_DATA");
        return;
      }

      // A limit of -1 keeps trailing empty sections, so "r$$l$$" yields the three parts "r", "l"
      // and "", and still passes the length check below.
      String[] dataResult = result.split("\\$\\$", -1);

      if (dataResult.length < 3) {
        listener.onResult("NO_DATA");
        return;
      }

      // Sections 0, 1 and 2 hold regions, leagues and matches, each a list of records separated by
      // '!'.
      String[] regions = dataResult[0].split("\\!", -1);
      store.loadRegions(regions);

      String[] leagues = dataResult[1].split("\\!", -1);
      store.loadLeagues(leagues);

      String[] matches = dataResult[2].split("\\!", -1);
      matchStore.parseMatches(matches, 3, false);

      // A fourth section is optional; when present, it holds the selected ids.
      if (dataResult.length > 3) {
        store.setSelectedIds(dataResult[3]);
      }
      listener.onResult("SUCCESS");
    }
  }

  /**
   * Basketball counterpart of LoadSoccerTask, with its own cache and timestamp keys and a
   * two-section response of leagues then matches, with no regions or selection.
   */
  private class LoadBasketTask extends AsyncTask<String, String, String> {
    Context context;
    ListCallback listener;
    boolean refresh;
    int languageId;

    public LoadBasketTask(Context context, ListCallback listener, boolean refresh) {
      languageId = ThemeUtils.getInstance().getLanguageId();
      this.listener = listener;
      this.refresh = refresh;
      this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
      String key = "RepositoryService_LoadRepositoryTask2_" + languageId;
      String data;
      if (!refresh) {
        data = cache.get(key);
        if (AppUtils.isValidNonEmptyText(data)) {
          return data;
        }

        data = ScoreApplication.getStringSetting(context, key, "");
        if (AppUtils.isValidNonEmptyText(data)) {
          return data;
        }
      }

      data = ServerUrls.getLqInfoIndexUrl(languageId);
      if (AppUtils.isValidNonEmptyText(data)) {
        ScoreApplication.putLongSetting(context, "ShareKey_DBLastLoad_LQ", new Date().getTime());
        cache.put(key, data, 300 * 60, TimeUnit.SECONDS);
        ScoreApplication.putStringSetting(context, key, data);
      }
      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      if (result == null) {
        listener.onResult("NO_DATA");
        return;
      }

      if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
        ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(result));
        listener.onResult("NO_DATA");
        return;
      }

      String[] dataResult = result.split("\\$\\$", -1);

      // Both sections are required; e.g. a response with no $$ splits into one part and reports
      // NO_DATA.
      if (dataResult.length < 2) {
        listener.onResult("NO_DATA");
        return;
      }

      String[] leagues = dataResult[0].split("\\!", -1);
      store.loadLeagues(leagues);

      String[] matches = dataResult[1].split("\\!", -1);
      matchStore.parseMatches(matches, 3, false);

      listener.onResult("SUCCESS");
    }
  }

  /**
   * Loads one detail tab of a match; infoType decides which fetch runs and how many positional
   * params it reads.
   */
  private class LoadInfoTask extends AsyncTask<String, String, String> {
    DataListener listener;
    int infoType;
    String type;
    String matchId;

    public LoadInfoTask(DataListener listener, int infoType, String type, String matchId) {
      this.listener = listener;
      this.infoType = infoType;
      this.type = type;
      this.matchId = matchId;
    }

    @Override
    protected String doInBackground(String... params) {
      int languageId = ThemeUtils.getInstance().getLanguageId();
      // The key holds tab, type, match and language, plus every positional argument the tab uses,
      // so requests that differ only in score1 get separate entries. btn_scsg appends
      // params[0..2], btn_qytj params[0..1], btn_qdtj and ACTION_TYPE_SPECIAL params[0], and
      // btn_jfpm none.
      String key = "RepositoryService_LoadRepositoryInfoTask_" + infoType + "_" + type + "_" + matchId + "_" + languageId;
      if (infoType == R.id.btn_qdtj || infoType == ACTION_TYPE_SPECIAL) {
        key = key + "_" + params[0];
      } else if (infoType == R.id.btn_qytj) {
        key = key + "_" + params[0] + "_" + params[1];
      } else if (infoType == R.id.btn_scsg) {
        key = key + "_" + params[0] + "_" + params[1] + "_" + params[2];
      }
      String data = cache.get(key);
      // Only a null lookup triggers a fetch, and the fetched value is cached for 60 seconds.
      if (data == null) {
        if (infoType == R.id.btn_jfpm) {
          data = ServerUrls.getLqJifenUrl(type, matchId, languageId);
        } else if (infoType == R.id.btn_scsg) {
          data = ServerUrls.getLqSaicheng2Url(type, matchId, params[0], params[1], params[2], languageId);
        } else if (infoType == R.id.btn_qdtj) {
          data = ServerUrls.getLqTeamCountUrl(type, matchId, params[0], languageId);
        } else if (infoType == R.id.btn_qytj) {
          data = ServerUrls.getLqPlayerTechnicUrl(type, matchId, params[0], params[1], languageId);
        } else if (infoType == ACTION_TYPE_SPECIAL) {
          data = ServerUrls.getLqCupSaichengUrl(type, matchId, params[0], languageId);
        }

        cache.put(key, data, 60, TimeUnit.SECONDS);
      }
      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      // Empty, null and an error marker all count as no data, and the listener still gets the
      // infoType so the caller can tell which tab failed.
      if (!AppUtils.isValidNonEmptyText(result)) {
        listener.onDataLoaded("NO_DATA", infoType, "");
        return;
      }

      // The raw response goes to the store before any tab-specific parsing.
      store.setDate(result);

      // For btn_scsg, the first section decides how the second is parsed: if parseFilters accepts
      // it, the parsed rounds become the memo; otherwise the parsed choices become the tag.
      if (infoType == R.id.btn_scsg) {
        String[] dataResult = result.split("\\$\\$", -1);
        if (dataResult.length >= 3) {
          League m = matchStore.getMatch(type);
          // If type names no entry in MatchStore, the method returns without calling the listener.
          if (m == null) return;
          if (m.parseFilters(dataResult[0])) {
            m.setMemo(m.parseRounds(dataResult[1]));
          } else {
            m.setTag(m.parseChoices(dataResult[1]));
          }
        }
      } else if (infoType == R.id.btn_qdtj || infoType == R.id.btn_qytj) {
        String[] dataResult = result.split("\\$\\$", -1);
        if (dataResult.length >= 2) {
          League m = matchStore.getMatch(type);
          if (m == null) return;
          // Team and player statistics both store the first section under matchId; the remaining
          // sections are not read here.
          m.putSortFlags(matchId, dataResult[0]);
        }
      } else if (infoType == ACTION_TYPE_SPECIAL) {
        String[] dataResult = result.split("\\$\\$", -1);
        if (dataResult.length >= 3) {
          League m = matchStore.getMatch(type);
          if (m == null) return;
          m.putItemMap(matchId, dataResult[0]);
        }
      }

      listener.onDataLoaded("SUCCESS", infoType, "");
    }
  }

  /**
   * Loads one league tab chosen by infoType; the response goes to the store, and the listener only
   * gets a status.
   */
  private class LoadLeagueInfoTask extends AsyncTask<String, String, String> {
    DataListener listener;
    int infoType;
    int languageId;
    String type;
    String seasonId;
    String stageId;

    public LoadLeagueInfoTask(DataListener listener, int infoType, int languageId,
                              String type, String seasonId, String stageId) {
      this.listener = listener;
      this.infoType = infoType;
      this.languageId = languageId;
      this.type = type;
      this.seasonId = seasonId;
      this.stageId = stageId;
    }

    @Override
    protected String doInBackground(String... params) {
      int strType = ThemeUtils.getInstance().getLanguageId();
      // The key holds both the theme language (strType) and the caller's languageId, because the
      // shooter fetch uses strType while the points fetch uses languageId; the schedule tab also
      // appends its date.
      String key = "LoadRepositoryInfoTask_Zq" + infoType + "_" + type + "_" + seasonId + "_" + stageId + "_" + strType + "_" + languageId;
      if (infoType == R.id.btn_league_schedule) {
        key += "_" + params[0];
      }
      String data = cache.get(key);
      // Unlike LoadInfoTask, an empty cached value also counts as a miss here, and only text that
      // passes the same check is cached, for 300 seconds.
      if (!AppUtils.isValidNonEmptyText(data)) {
        if (infoType == R.id.btn_league_points) {
          data = ServerUrls.getJifen2Url(type, seasonId, stageId, languageId);
        } else if (infoType == R.id.btn_league_schedule) {
          data = ServerUrls.getSaicheng2Url(type, seasonId, params[0], stageId);
        } else if (infoType == R.id.btn_league_rangqiu) {
          data = ServerUrls.getPanluUrl(type, seasonId);
        } else if (infoType == R.id.btn_league_daxiao) {
          data = ServerUrls.getDaxiaoUrl(type, seasonId);
        } else if (infoType == R.id.btn_league_shooter) {
          data = ServerUrls.getArcherUrl(type, seasonId, strType);
        }

        if (AppUtils.isValidNonEmptyText(data)) {
          cache.put(key, data, 300, TimeUnit.SECONDS);
        }
      }
      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      // The listener receives SUCCESS or NO_DATA together with the tab id and reads the content
      // back from the store.
      if (AppUtils.isValidNonEmptyText(result)) {
        store.setDate(result);
        listener.onDataLoaded("SUCCESS", infoType, "");
      } else {
        listener.onDataLoaded("NO_DATA", infoType, "");
      }
    }
  }

  /**
   * Loads a cup's group schedule for matchId, matchType and stageId, and caches valid text for 300
   * seconds.
   */
  private class LoadCupInfoTask extends AsyncTask<String, String, String> {
    // 杯赛表信息加载方法
    ResultCallback listener;
    String matchId;
    String matchType;
    String stageId;

    public LoadCupInfoTask(ResultCallback listener, String matchId, String matchType, String stageId) {
      this.listener = listener;
      this.matchId = matchId;
      this.matchType = matchType;
      this.stageId = stageId;
    }

    @Override
    protected String doInBackground(String... params) {
      String key = "LoadRepositoryInfoTask_Zq_Cup_" + matchId + "_" + matchType + "_" + stageId;
      String data = cache.get(key);
      if (data == null || data.equals("")) {
        data = ServerUrls.getCupSaichengGroupUrl(matchId, matchType, stageId);

        if (AppUtils.isValidNonEmptyText(data)) {
          cache.put(key, data, 300, TimeUnit.SECONDS);
        }
      }

      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      if (result == null) {
        listener.onRequestResult("NO_DATA", "", "", 0, "", "");
        return;
      }

      if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
        ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(result));
        listener.onRequestResult("NO_DATA", "", "", 0, "", "");
        return;
      }

      store.setDate(result);
      String[] dataResult = result.split("\\$\\$", -1);
      // Success is reported with code "100", the first section as the payload and matchType in the
      // last argument; a response with fewer than three sections calls no listener at all.
      if (dataResult.length >= 3)
      {
        listener.onRequestResult("100", "", dataResult[0], 0, "", matchType);
      }
    }
  }

  /**
   * Loads a ranking table and passes the whole response to the listener instead of parsing it
   * here.
   */
  private class LoadRankTask extends AsyncTask<String, String, String> {
    boolean refresh;
    ResultCallback listener;
    boolean setTeamImage;
    int languageId;

    String infoId;
    int tableId;
    int tableType;

    public LoadRankTask(boolean refresh, ResultCallback listener, boolean setTeamImage, String infoId, int tableId, int tableType) {
      languageId = ThemeUtils.getInstance().getLanguageId();
      this.refresh = refresh;
      this.listener = listener;
      this.setTeamImage = setTeamImage;

      this.infoId = infoId;
      this.tableId = tableId;
      this.tableType = tableType;
    }

    @Override
    protected String doInBackground(String... params) {
      String key = "RepositoryService_LoadRepositoryRankTask_" + languageId + "_" + infoId + "_" + tableId;
      String data;
      if (setTeamImage) {
        // Always fetch, bypassing the cache
        data = ServerUrls.getWqRankListUrl(languageId, infoId, tableType, tableId);
        cache.put(key, data, 300 * 60, TimeUnit.SECONDS);
      } else {
        data = cache.get(key);
        if (data == null) {
          data = ServerUrls.getWqRankListUrl(languageId, infoId, tableType, tableId);
          if (!"NETWORK_ERROR".equals(data) && !"SERVER_ERROR".equals(data)) {
            cache.put(key, data, 300 * 60, TimeUnit.SECONDS);
          }
        }
      }

      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      if (result == null) {
        listener.onRequestResult("NO_DATA", "", "", 0, "", "");
        return;
      }

      if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
        ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(result));
        listener.onRequestResult("NO_DATA", "", "", 0, "", "");
        return;
      }

      store.setDate(result);

      // Success code "100" carries the full response, tableId in the fourth argument and refresh
      // as "1" or "0" in the last; e.g. refresh true with tableId 2 gives (..., 2, "", "1").
      listener.onRequestResult("100", "", result, tableId, "", refresh ? "1" : "0");
    }
  }

  /**
   * Follows LoadSoccerTask's order of memory, settings, then fetch, for a schedule list keyed by
   * language, infoId and groupId.
   */
  private class LoadScheduleTask extends AsyncTask<String, String, String> {
    ListCallback listener;
    boolean refresh;
    String infoId;
    String groupId;
    int languageId;

    Context context;

    public LoadScheduleTask(Context context, ListCallback listener, boolean refresh, String infoId, String groupId) {
      languageId = ThemeUtils.getInstance().getLanguageId();
      this.listener = listener;
      this.refresh = refresh;
      this.infoId = infoId;
      this.groupId = groupId;

      this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
      String key = "RepositoryService_LoadRepositoryScheduleTask_" + languageId + "_" + infoId + "_" + groupId;
      String data;
      if (!refresh) {
        data = cache.get(key);
        if (AppUtils.isValidNonEmptyText(data)) {
          return data;
        }

        data = ScoreApplication.getStringSetting(context, key, "");
        if (AppUtils.isValidNonEmptyText(data)) {
          return data;
        }
      }

      data = ServerUrls.getWqScheduleListUrl(languageId, infoId, groupId);
      if (AppUtils.isValidNonEmptyText(data)) {
        // The WQ timestamp is written only for a fetched result, never for one served from cache
        // or settings.
        ScoreApplication.putLongSetting(context, "ShareKey_DBLastLoad_WQ", new Date().getTime());
        cache.put(key, data, 300 * 60, TimeUnit.SECONDS);
        ScoreApplication.putStringSetting(context, key, data);
      }

      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      if (result == null) {
        listener.onResult("NO_DATA");
        return;
      }

      if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
        ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(result));
        listener.onResult("NO_DATA");
        return;
      }

      String[] dataResult = result.split("\\$\\$", -1);
      if (dataResult.length < 2) {
        listener.onResult("NO_DATA");
        return;
      }

      // Section 0 feeds the store's filters and section 1 the detailed match list; any further
      // sections are ignored.
      store.setFilters(dataResult[0]);
      matchStore.parseDetailedMatches(dataResult[1]);

      listener.onResult("SUCCESS");
    }
  }

  /**
   * Loads schedule details for a table; results are cached for only 60 seconds.
   */
  private class LoadDetailTask extends AsyncTask<String, String, String> {
    ListCallback listener;
    boolean refresh;
    String infoId;
    String tableId;
    String tableType;
    String scheduleIds;
    String matchState;

    int languageId;

    public LoadDetailTask(ListCallback listener, boolean refresh, String infoId, String tableId, String tableType, String scheduleIds, String matchState) {
      languageId = ThemeUtils.getInstance().getLanguageId();
      this.listener = listener;
      this.refresh = refresh;
      this.infoId = infoId;
      this.tableId = tableId;
      this.tableType = tableType;
      this.scheduleIds = scheduleIds;
      this.matchState = matchState;
    }

    @Override
    protected String doInBackground(String... params) {
      // Every input, including matchState before encoding, goes into the key, and refresh forces a
      // fetch even when the cache has an entry.
      String key = "RepositoryService_LoadRepositoryDetailTask_" + languageId + "_" + infoId + "_" + tableId + "_" + tableType + "_" + scheduleIds + "_" + matchState;
      String data = cache.get(key);
      if (data == null || refresh) {
        try {
          // matchState is URL-encoded as UTF-8 before it goes into the request, and Java requires
          // every platform to support UTF-8.
          data = ServerUrls.getWqScheduleDetailUrl(languageId, infoId, tableId, tableType, scheduleIds, URLEncoder.encode(matchState, "UTF-8"));
          cache.put(key, data, 60, TimeUnit.SECONDS);
        } catch (UnsupportedEncodingException e) {
          // The empty string reaches onPostExecute, splits into a single part and ends as NO_DATA.
          data = "";
        }
      }

      return data;
    }

    @Override
    protected void onPostExecute(String result) {
      if (result == null) {
        listener.onResult("NO_DATA");
        return;
      }

      if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
        ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(result));
        listener.onResult("NO_DATA");
        return;
      }

      String[] dataResult = result.split("\\$\\$", -1);
      // At least four $$ sections are required, and then the whole response, not a single section,
      // goes to the store.
      if (dataResult.length < 4) {
        listener.onResult("NO_DATA");
        return;
      }

      store.setDate(result);

      listener.onResult("SUCCESS");
    }
  }
}
