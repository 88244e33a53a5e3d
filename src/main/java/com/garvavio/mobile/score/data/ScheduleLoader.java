/*
 * Fetches a schedule for one date, parses it into leagues and matches, and exposes the two results
 * through getWeeklyData and getScheduleData. ScoreApplication.clientType picks the endpoint in
 * doInBackground, and the response layout and parse mode in onPostExecute. Leagues are parsed into
 * weeklyData first because the match loaders take it as an argument. Leagues left with a zero
 * count are then dropped, and a stored level setting decides whether the remaining leagues are
 * marked as checked or selected in scheduleData.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.League;

import java.util.ArrayList;
import java.util.List;

public class ScheduleLoader {
    private MatchListManager scheduleData = new MatchListManager();
    private MatchStore weeklyData = new MatchStore();

    public void loadSchedule(Context context, ListCallback callback, String extraDate) {
        new LoadTask(context, callback, extraDate).execute("");
    }

    public MatchStore getWeeklyData() {
        return weeklyData;
    }

    public MatchListManager getScheduleData() {
        return scheduleData;
    }

    private class LoadTask extends AsyncTask<String, Void, String> {
        String extraDate;
        ListCallback callback;
        Context context;

        public LoadTask(Context context, ListCallback callback, String extraDate) {
            this.extraDate = extraDate;
            this.callback = callback;
            this.context = context;
        }

        protected String doInBackground(String... strings) {
            String url = null;
            // A clientType other than 1, 2 or 3 leaves url null, which onPostExecute reports as
            // NO_DATA.
            if (ScoreApplication.clientType == 1) {
                url = ServerUrls.getScheduleByDateUrl(ThemeUtils.getCurrent(), extraDate);
            } else if (ScoreApplication.clientType == 2) {
                url = ServerUrls.getLqScheduleByDateUrl(ThemeUtils.getCurrent(), extraDate);
            } else if (ScoreApplication.clientType == 3) {
                url = ServerUrls.getFinalScoreUrl(ThemeUtils.getCurrent(), "", false);
            }
            return url;
        }

        protected void onPostExecute(String data) {
            if (data == null) {
                callback.onResult("NO_DATA");
                return;
            }
            if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
                ToastUtil.showToast(ScoreApplication.getAppContext(), NetErrors.errorMessage(data));
                callback.onResult("NO_DATA");
                return;
            }
            // Sections are separated by "$$"; the -1 limit keeps empty trailing sections so the
            // section counts stay exact.
            String[] sep = data.split("\\$\\$", -1);
            String listLeagues = "";
            String matchesText = "";
            boolean hasLeagues = true;

            if (ScoreApplication.clientType == 1) {
                // For clientType 1, leagues are section 1 and matches section 2, as in
                // "x$$leagues$$matches". With fewer than three sections both stay empty strings
                // and parsing still goes on.
                if (sep.length == 1) hasLeagues = false;
                if (hasLeagues && sep.length >= 3) {
                    listLeagues = sep[1];
                    matchesText = sep[2];
                }
            } else {
                // Other client types put leagues first and matches second, and need at least two
                // sections.
                if (sep.length < 2) {
                    callback.onResult("NO_DATA");
                    return;
                }
                listLeagues = sep[0];
                matchesText = sep[1];
            }
            // An empty string splits to one empty element, so the parsers still receive a one-item
            // array.
            String[] leagueGroups = listLeagues.split("\\!", -1);
            String[] allMatches = matchesText.split("\\!", -1);

            if (ScoreApplication.clientType == 3) {
                weeklyData.parseMatches(leagueGroups, 4, false);
                scheduleData.loadWorldMatches(allMatches, weeklyData);
            } else {
                weeklyData.parseMatches(leagueGroups, 1, false);
                scheduleData.loadFollowList(context, allMatches, weeklyData, false, true, false, 2);
            }

            List<League> excludedLeague = new ArrayList<League>();
            List<League> tempLeaguesList = weeklyData.getMatchList();
            // Keeps leagues with a non-zero count; the filtered list replaces the one in
            // weeklyData before it is handed to scheduleData.
            for (int j = 0; j < tempLeaguesList.size(); j++) {
                if (tempLeaguesList.get(j).getCount() != 0) {
                    excludedLeague.add(tempLeaguesList.get(j));
                }
            }
            weeklyData.setMatchList(excludedLeague);
            // Read with a null context and a default of 0. Levels 0 and 2 use setCheckedLeagues;
            // any other value uses setSelectedLeagues.
            int level = ScoreApplication.getIntSetting(null ,"key_Weekly_Level", 0);
            if (level == 0 || level == 2) {
                scheduleData.setCheckedLeagues(weeklyData.getMatchList());
            } else {
                scheduleData.setSelectedLeagues((List) weeklyData.getMatchList());
            }
            callback.onResult("SUCCESS");
        }
    }
}
