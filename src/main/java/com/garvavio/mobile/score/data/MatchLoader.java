/*
 * Loads a league schedule in the background and fills the loader's two stores from the reply.
 * loadMatches starts a LoadTask, whose background step picks a ServerUrls call by
 * ScoreApplication.clientType. On the main thread the reply is split into a league section and a
 * follow section. The league section is parsed into MatchStore, and the follow section goes to
 * MatchListManager together with that store. Each completed task reports either NO_DATA or SUCCESS
 * to the listener once.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.League;

import java.util.ArrayList;
import java.util.List;

public class MatchLoader {

    /**
     * Both stores live as long as the loader and are refilled in place by each load, so callers of
     * the getters see whatever the last finished load left.
     */
    private MatchListManager followStore;
    private MatchStore matchStore;

    public MatchLoader(){
        this.followStore = new MatchListManager();
        this.matchStore = new MatchStore();
    }

    /**
     * A new task is needed per call because an AsyncTask can execute only once; the "" argument
     * reaches requestData, which does not read it.
     */
    public void loadMatches(Context context,ListCallback listener, String leagueIds){
        new LoadTask(context,listener,leagueIds).execute("");
    }

    public MatchStore getMatchStore() {
        return matchStore;
    }

    public MatchListManager getFollowStore() {
        return followStore;
    }

    /**
     * Carries the context, listener and league ids of one load from the background step to
     * handleResult.
     */
    private class LoadTask extends AsyncTask<String, Void, String> {
        String leagueIds;
        Context context;
        ListCallback listener;

        public LoadTask(Context context,ListCallback listener,String leagueIds){
            this.leagueIds = leagueIds;
            this.listener = listener;
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            return requestData(params);
        }

        protected String requestData(String... params) {
            // Client types 1, 2 and 3 each use their own ServerUrls call with
            // ThemeUtils.getCurrent() and leagueIds; any other client type yields null, which
            // handleResult reports as NO_DATA.
            return ScoreApplication.clientType == 1?ServerUrls.getScheduleByDateUrl(ThemeUtils.getCurrent(), leagueIds):
                            ScoreApplication.clientType == 2? ServerUrls.getLqScheduleByDateUrl(ThemeUtils.getCurrent(), leagueIds):
                                    ScoreApplication.clientType == 3?ServerUrls.getFinalScoreUrl(ThemeUtils.getCurrent(), leagueIds,true):null;
        }

        /**
         * AsyncTask runs this on the main thread, so the store updates and the listener call below
         * happen there.
         */
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            if (result == null){
                listener.onResult("NO_DATA");
            }
            else {
                // The two error strings get a toast with their message and end the load as NO_DATA
                // without touching either store.
                if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                    ToastUtil.showToast(ScoreApplication.getAppContext(),
                            NetErrors.errorMessage(result));
                    listener.onResult("NO_DATA");
                    return;
                }else{
                    String leagueData = "";
                    String followData = "";
                    // The limit of -1 keeps empty trailing sections, so "a$$b$$" gives three parts
                    // with the last one empty.
                    String[] parts = result.split("\\$\\$", -1);
                    if(ScoreApplication.clientType == 1){
                        // Client type 1 skips the first section. With fewer than three parts both
                        // sections stay empty, parseMatches then finds no league and leaves the
                        // store's previous leagues in place, and the load still ends in SUCCESS.
                        if (parts.length >= 3){
                            leagueData = parts[1];
                            followData = parts[2];
                        }
                    }else{
                        // Other client types need at least two sections and read the first two.
                        if (parts.length < 2){
                            listener.onResult("NO_DATA");
                            return;
                        }
                        leagueData = parts[0];
                        followData = parts[1];
                    }

                    // Each section becomes one entry per '!'-separated record; empty entries are
                    // skipped by the parsers.
                    String[] matchesData = leagueData.split("\\!", -1);
                    String[] followMatchesData = followData.split("\\!", -1);

                    // Client type 3 parses leagues as KIND_FOUR and loads the follow records with
                    // loadWorldMatches; every other type parses KIND_CGS and uses loadFollowList.
                    if(ScoreApplication.clientType == 3){
                        matchStore.parseMatches(matchesData, MatchStore.KIND_FOUR, false);
                        followStore.loadWorldMatches(followMatchesData,matchStore);
                    }else{
                        matchStore.parseMatches(matchesData, MatchStore.KIND_CGS, false);
                        followStore.loadFollowList(context, followMatchesData,matchStore, false, true, false,2);
                    }

                    // Only leagues with a nonzero count are kept. The new list replaces the
                    // store's list, but matchMap still holds the dropped leagues, so getMatch can
                    // return them.
                    List<League> newMatchList = new ArrayList<League>();
                    List<League> matches = matchStore.getMatchList();
                    for (int i = 0; i< matches.size(); i++){
                        if (matches.get(i).getCount() != 0) newMatchList.add(matches.get(i));
                    }
                    matchStore.setMatchList(newMatchList);

                    // The setting defaults to 0; values 0 and 2 set the checked leagues, and any
                    // other value sets the selected leagues.
                    int finalLevel = ScoreApplication.getIntSetting(null, "Key_Final_Level", 0);
                    if (finalLevel == 0 || finalLevel == 2){
                        followStore.setCheckedLeagues(matchStore.getMatchList());
                    }
                    else{
                        followStore.setSelectedLeagues(matchStore.getMatchList());
                    }

                    // The handicap and over/under selections are reset to the day's lines, as the
                    // leagues are above.
                    followStore.resetSelectedHandicaps();
                    followStore.resetSelectedOverUnders();

                    // SUCCESS is sent only after both stores and all selections are updated, so
                    // the listener reads the finished state.
                    listener.onResult("SUCCESS");
                }
            }
        }
    }
}
