/*
 * Presenter for the PubMatchActivity match list. bindActivity must run first: it creates the lists
 * and takes the shared MatchDataManager2 and its MatchSelection from the application. refreshData
 * asks the data manager for matches, and onResult with action 10 parses them into the selection,
 * sorts and shows them, then calls fetchRecommendations. That request's reply comes back through
 * onRequestResult and is parsed into TeamProfile records, whose capacity is copied onto matches
 * with the same team name. The league selector round trip runs through openLeagueSelector and
 * handleLeagueResult, which updates the selection and refreshes.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.data.MatchDataManager2;
import com.garvavio.mobile.score.data.MatchSelection;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.activity.select.SelectLeagueActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.MatchExtra;
import com.almerex.bigdata.model.TeamProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PubMatchRecPresenter implements ResultCallback, MatchDataManager2.ResultListener {

    /**
     * Used both to send the recommendation request and to recognise its reply in onRequestResult.
     */
    private static final String TAG_PUBMATCH_REC = "pubmatch_rec";

    private PubMatchActivity activity;
    private MatchDataManager2 leagueService;
    private MatchSelection leagueFilter;
    /**
     * Cleared and refilled from the first usable group of each MatchLoadTask result.
     */
    public List<MatchExtra> teamList;
    private List<Zq_Match> matchList;
    /**
     * Filled from the first parsed team list only, because parseTeams adds names only while this
     * list is empty; MatchLoadTask keeps a match row only if its league is listed here.
     */
    private List<String> leagueNames;
    /**
     * TeamProfile rows from the latest recommendation reply; replaced whenever a reply passes the
     * format check.
     */
    private List<TeamProfile> recordList;
    /**
     * Sent as "type" to the analysis screen and used as the request type of the recommendation
     * request.
     */
    private static final int REQUEST_TYPE = 1;

    public void onSelectedLeagues(List<String> selectedLeagueIds) {
    }

    /**
     * index is one-based: index 1 opens matchList.get(0), and 0 or a value above the list size
     * throws IndexOutOfBoundsException. The match goes as a Parcelable under "match".
     */
    public void openMatchAnalysis(int index) {
        Zq_Match m = matchList.get(index - 1);
        Intent intent = new Intent();
        intent.setClass(activity, Zq_fenxi2.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("match", m);
        bundle.putInt("type", REQUEST_TYPE);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Passed as the request code to startActivityForResult in openLeagueSelector.
     */
    protected int year = 2016;

    /**
     * Must run before any other method: every list, the activity and the data manager fields are
     * set here, so calling refreshData first would throw a NullPointerException.
     */
    public void bindActivity(PubMatchActivity pubMatchActivity) {
        this.activity = pubMatchActivity;
        matchList = new ArrayList<>();
        leagueNames = new ArrayList<>();
        teamList = new ArrayList<>();
        recordList = new ArrayList<>();
        // The returned MainApplication provides the shared data cache store, so this presenter and
        // other users of that store share one selection.
        MainApplication application = MainApplication.acquireWakeLock();
        leagueService = application.getDataCacheStore();
        leagueFilter = leagueService.getSelection();
    }

    /**
     * Shows the loading indicator only while the activity's isLoading flag is set; this presenter
     * is passed as the listener for the load.
     */
    public void refreshData(int typeId) {
        if (activity.isLoading)
            activity.showRefreshLoading();
        leagueService.loadMatches(this, false);
    }

    public void openLeagueSelector(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 8);
        ArrayList<String> selectedLeagueIds = new ArrayList<>();
        // putStringArrayList needs an ArrayList, so the selected ids are copied into a new one,
        // and the selector opens with the current filter and scope.
        selectedLeagueIds.addAll(leagueFilter.getSelectedIds());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", selectedLeagueIds);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", leagueFilter.getScope().getValue());
        MainApplication.acquireWakeLock().startActivityForResult(year, this.activity, SelectLeagueActivity.class, bundle);
    }

    /**
     * A null intent or a missing id list leaves the filter untouched and skips the refresh.
     */
    public void handleLeagueResult(Intent data) {
        if (data != null) {
            ArrayList<String> leagueIds = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");//获取选择后返回的赛事id
            if (leagueIds != null) {
                leagueFilter.setSelectedIds(leagueIds);
                // A missing score type defaults to 1, which sets FIRST; values outside 0 to 4 keep
                // the previous scope, but the new ids are still stored and the list refreshed.
                // Example: 3 sets JINGCAI.
                int scoreType = data.getIntExtra("KEY_LEAGUE_SCORE_TYPE", 1);
                switch (scoreType) {
                    case 0:
                        leagueFilter.setScope(MatchType.ALL);
                        break;
                    case 1:
                        leagueFilter.setScope(MatchType.FIRST);
                        break;
                    case 2:
                        leagueFilter.setScope(MatchType.ZUCAI);
                        break;
                    case 3:
                        leagueFilter.setScope(MatchType.JINGCAI);
                        break;
                    case 4:
                        leagueFilter.setScope(MatchType.DANCHANGE);
                        break;
                }
                refreshData(leagueFilter.getScope().getValue());
            }
        }
    }

    protected void onInit() {
    }

    /**
     * doInBackground returns whatever ServerUrls.getPubMatchUrl gives for the theme key and type,
     * and onPostExecute parses that string on the main thread into teamList and matchList.
     */
    private class MatchLoadTask extends AsyncTask<String, Integer, String> {

        private int type;

        public MatchLoadTask(int type) {
            this.type = type;
        }

        @Override
        protected String doInBackground(String... args) {
            return ServerUrls.getPubMatchUrl(ThemeUtils.getThemeKey(), this.type);
        }

        @Override
        protected void onPostExecute(String result) {
            activity.dismissLoadingDialog();
            // The limit -1 keeps empty groups. Two groups give teams and matches; with three, the
            // first group is skipped; any other count leaves both empty, so no match passes and
            // the message is shown.
            String[] groupList = result.split("\\$\\$", -1);
            String teams = "";
            String matches = "";
            if (groupList.length == 2) {
                teams = groupList[0];
                matches = groupList[1];
            } else if (groupList.length == 3) {
                teams = groupList[1];
                matches = groupList[2];
            }
            // Trailing separators produce empty strings, which the field-count checks below
            // discard.
            String[] teamList = teams.split("\\!", -1);//不同队伍用感叹号分开
            String[] matchList = matches.split("\\!", -1);//不同赛事用感叹号分开
            // Cleared before parsing so teamList holds only this result's entries.
            PubMatchRecPresenter.this.teamList.clear();
            parseTeams(PubMatchRecPresenter.this.teamList, teamList);

            List<Zq_Match> tmpResultList = new ArrayList();
            int i = 0;
            for (int pLen = matchList.length; i < pLen; i++) {
                String item = matchList[i];
                String[] detailItems = item.split("\\^", -1);

                // Rows with fewer than 15 caret fields are dropped, though only fields 0 to 6 are
                // read.
                if (detailItems.length >= 15) {
                    // A missing status defaults to "99", which is excluded together with -1 and
                    // -10. Example: status "0" is kept, "-10" is dropped.
                    int matchState = AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(detailItems, 2, "99"));
                    if (matchState != -1 && matchState != 99 && matchState != -10) {
                        String leagueName = AppUtils.getOrDefaultNonNull(detailItems, 1, "");

                        // If leagueNames is empty, every row is dropped here.
                        if (leagueNames.contains(leagueName)) {
                            Zq_Match m = new Zq_Match();
                            m.setKey(AppUtils.getOrDefaultNonNull(detailItems, 0, ""));
                            m.setLeagueName(leagueName);
                            m.setStatus(AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(detailItems, 2, "99")));
                            m.setTime(AppUtils.getOrDefaultNonNull(detailItems, 3, ""));
                            m.setScore(AppUtils.getOrDefaultNonNull(detailItems, 4, ""));
                            m.setHomeTeam(AppUtils.getOrDefaultNonNull(detailItems, 5, ""));
                            m.setGuestTeam(AppUtils.getOrDefaultNonNull(detailItems, 6, ""));
                            // The match key is compared with MatchExtra.leagueId; when nothing
                            // matches, the extra info stays unset.
                            MatchExtra mextra = findTeam(PubMatchRecPresenter.this.teamList, m.getKey());
                            if (mextra != null) {
                                m.setExtraInfo(mextra.extraInfo);
                            }
                            tmpResultList.add(m);
                        }
                    }
                }
            }
            // The old matchList is replaced only when at least one row passed; an empty result
            // keeps it and shows a message instead.
            if (tmpResultList.size() > 0) {
                PubMatchRecPresenter.this.matchList.clear();
                PubMatchRecPresenter.this.matchList.addAll(tmpResultList);
                PubMatchRecPresenter.this.activity.adapter.setMatches(PubMatchRecPresenter.this.matchList);
                PubMatchRecPresenter.this.activity.showList();
            } else {
                PubMatchRecPresenter.this.activity.showMessage("暂无数据");
            }
        }
    }


    /**
     * Appends a MatchExtra for each row with at least three caret fields, reading fields 0 and 1
     * only; tList is not cleared here. Example: "a^Premier^x" gives leagueId "a" and name
     * "Premier".
     */
    private void parseTeams(List<MatchExtra> tList, String[] teamList) {
        int i = 0;
        for (int psLen = teamList.length; i < psLen; i++) {
            String strData = teamList[i];
            String[] items = strData.split("\\^", -1);
            if (items.length >= 3) {
                MatchExtra m = new MatchExtra();
                m.leagueId = AppUtils.getOrDefaultNonNull(items, 0, "");
                m.name = AppUtils.getOrDefaultNonNull(items, 1, "");
                tList.add(m);
            }
        }
        // Seeds leagueNames from all of tList only while it is empty; repeated names in tList
        // become repeated entries.
        if (this.leagueNames.size() <= 0) {
            for (MatchExtra m : tList) {
                this.leagueNames.add(m.name);
            }
        }
    }

    /**
     * Returns the first entry whose key equals mId, or null if none match.
     */
    private MatchExtra findTeam(List<MatchExtra> tList, String mId) {
        for (MatchExtra m : tList) {
            if (m.leagueId.equals(mId)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Only action 10 is handled. isLoading is cleared, the dialog is closed and pull-to-refresh is
     * ended before parsing, so the UI stops waiting even when no matches come back.
     */
    @Override
    public void onResult(int action, String result) {
        if (action == 10) {
            if (activity.isLoading)
                activity.isLoading = false;
            activity.dismissLoadingDialog();
            activity.listView.onRefreshComplete();
            // The parsed matches are read back through leagueFilter.getMatches below.
            leagueService.parseMatches(result);
            if (leagueFilter.getMatches().size() > 0) {
                // Sorts with Zq_Match's natural order, changing the selection's list in place.
                Collections.sort(leagueFilter.getMatches());
                activity.adapter.setMatches(leagueFilter.getMatches());
                activity.showList();
                // Runs only after matches are shown, because its reply writes capacity onto these
                // same match objects.
                fetchRecommendations();
            } else {
                activity.showMessage("暂无数据");
            }
        }
    }

    /**
     * Below SDK 11, execute is used; from 11 on, executeOnExecutor with the thread pool lets this
     * request run alongside other AsyncTasks instead of waiting in the serial queue.
     */
    public void fetchRecommendations() {
        String url = ServerUrls.getRecommendIndexUrl(ThemeUtils.getThemeKey());
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(PubMatchRecPresenter.this, REQUEST_TYPE, TAG_PUBMATCH_REC, "", url).execute();
        } else {
            new PlainRequestTask(PubMatchRecPresenter.this, REQUEST_TYPE, TAG_PUBMATCH_REC, "", url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//android 3.0 ~
        }
    }

    /**
     * Accepts only the exact rank strings "0" to "3"; "4" or " 1" are skipped. Fields 2 to 12
     * default to "" or "0" when absent. Field 0 becomes the name that onRequestResult compares
     * with each match's team name, and fields 10 and 11 go to the home and away percents.
     */
    private void parseRecommendRecord(String[] detailItems) {
        String teamKey = AppUtils.getOrDefaultNonNull(detailItems, 0, "");
        String rankS = AppUtils.getOrDefaultNonNull(detailItems, 1, "0");

        if (rankS.equals("0") || rankS.equals("1") || rankS.equals("2") || rankS.equals("3")) {
            String logo = AppUtils.getOrDefaultNonNull(detailItems, 2, "");
            String shortName = AppUtils.getOrDefaultNonNull(detailItems, 3, "");
            String stadium = AppUtils.getOrDefaultNonNull(detailItems, 4, "");
            String city = AppUtils.getOrDefaultNonNull(detailItems, 5, "");
            String country = AppUtils.getOrDefaultNonNull(detailItems, 6, "");
            String nationality = AppUtils.getOrDefaultNonNull(detailItems, 7, "");
            String coach = AppUtils.getOrDefaultNonNull(detailItems, 8, "");
            String region = AppUtils.getOrDefaultNonNull(detailItems, 9, "");
            String winRate = AppUtils.getOrDefaultNonNull(detailItems, 10, "0");
            String flatRate = AppUtils.getOrDefaultNonNull(detailItems, 11, "0");
            String capacityS = AppUtils.getOrDefaultNonNull(detailItems, 12, "0");

            TeamProfile t = new TeamProfile();
            t.setName(teamKey);
            t.setRank(AppUtils.parseIntSafe(rankS));
            t.setLogo(logo);
            t.setShortName(shortName);
            t.setStadium(stadium);
            t.setCity(city);
            t.setCountry(country);
            t.setNationality(nationality);
            t.setCoach(coach);
            t.setRegion(region);
            t.setHomePercent(winRate);
            t.setAwayPercent(flatRate);
            t.setCapacity(AppUtils.parseIntSafe(capacityS));
            recordList.add(t);
        }
    }

    @Override
    public void onRequestResult(String serverId, String countryId, String dataDownloaded, int requestType, String requestTag, String cacheSubDir) {
        if (requestTag.equals(TAG_PUBMATCH_REC)) {
            // A reply must split into exactly three '#' parts, with "100" first and a non-empty
            // third part; anything else leaves recordList and the list unchanged. Example:
            // "100#x#a^1^..." passes.
            String[] parts = dataDownloaded.split("#", -1);
            if ((parts.length == 3) && parts[0].equals("100") && !parts[2].equals("")) {
                String[] itemArray = parts[2].split("\\!", -1);
                if (itemArray.length > 0) {
                    // Earlier records are cleared before the new items are parsed.
                    recordList.clear();
                }
                for (String item : itemArray) {
                    String[] detailItems = item.split("\\^", -1);
                    // Items with fewer than 13 fields are skipped, since index 12 holds the
                    // capacity.
                    if (detailItems.length >= 13) {
                        parseRecommendRecord(detailItems);
                    }
                }
                // Each match whose team name equals a record's name gets that record's capacity as
                // a string; if names repeat, the later record wins. The cost is records times
                // matches.
                for (TeamProfile t : recordList) {
                    for (Zq_Match m : leagueFilter.getMatches()) {
                        if (m.getTeamName().equals(t.getName()))
                            m.setCapacity("" + t.getCapacity());
                    }
                }

                // Hands the list over again and notifies the adapter so the updated capacities are
                // redrawn.
                activity.adapter.setMatches(leagueFilter.getMatches());
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

}
