/*
 * Extends the library live-score screen with football-specific behaviour: it relabels the title
 * and tab buttons, swaps in MixedListAdapter, and manages the inherited matchManager's live and
 * followed lists. reloadFollowedMatches runs LoadMatchesTask, whose parseResponse turns delimited
 * text into MatchProto.Match records, adds them to the followed list and then calls
 * onManagerChanged. onManagerChanged moves followed matches that pass its status and match-day
 * checks into favourites and the database, then drops them from the followed list. onResult
 * handles pin toggles, onResultList receives fetched lists for uiHandler, and currentTab (0 live,
 * 1 followed) decides which list the shared adapter shows, with ad entries mixed into the live
 * list.
 */
package com.almerex.bigdata.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.db.FootballMatchDao;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.braviro.livescore.update.MatchProto;
import com.braviro.livescore.update.OddsLine;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.callback.ResultCallback;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListPresenter;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.MixedListAdapter;
import com.almerex.bigdata.model.MatchExtra;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveScoreActivity extends com.braviro.livescorelibrary.ui.LiveScoreActivity implements ResultCallback {

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after the base setup, so this text replaces any title the base class gave titleView
        // during initViews.
        titleView.setText(ResourceUtil.getString(R.string.livenetwork_error));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The labels are set again on every resume, after super.onResume(), so these strings are
        // what the buttons show whenever the screen returns.
        liveTabButton.setText(ResourceUtil.getString(this, R.string.btnTab1_new));
        leagueFilterButton.setText(ResourceUtil.getString(this, R.string.btnLeagueType));
        handicapFilterButton.setText(ResourceUtil.getString(this, R.string.title_index_pankou));
        overUnderFilterButton.setText(ResourceUtil.getString(this, R.string.live_main_tj));
        followTabButton.setText(ResourceUtil.getString(this, R.string.btnTab5_new));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initListView() {
        listView = (ListView) findViewById(R.id.lv_matches);
        // The activity is also registered as the adapter's listener, so a callback the adapter
        // reports arrives in onResult below, which acts only on the "isTop" key.
        adapter = new MixedListAdapter(this, matchManager.getRepository(), this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Copies a MatchItem's league, team and odds data into a Zq_Match for FootballMatchDao,
     * turning numbers into strings. Any exception thrown along the way, such as a null team or
     * league, makes the whole result null, and onManagerChanged stops on that null.
     */
    private Zq_Match convertToMatch(MatchItem oMatch) {
        Zq_Match match = null;
        try {
            match = new Zq_Match();
            match.setId(String.valueOf(oMatch.getLeague().getId()));
            match.setLeagueId(String.valueOf(oMatch.getLeague().getLeagueId()));
            match.setStateCode(oMatch.getLeague().getStateCode());
            match.setMatchDate(LiveScoreUtils.formatDefaultTimestamp(oMatch.getLeague().getMatchTime()));
            match.setHomeName(oMatch.getLeague().getHomeTeam().getName());
            match.setAwayName(oMatch.getLeague().getGuestTeam().getName());
            match.setHomeRank(String.valueOf(oMatch.getLeague().getHomeTeam().getRanking()));
            match.setAwayRank(String.valueOf(oMatch.getLeague().getGuestTeam().getRanking()));
            match.setHomeScore(String.valueOf(oMatch.getLeague().getHomeTeam().getScore()));
            match.setAwayScore(String.valueOf(oMatch.getLeague().getGuestTeam().getScore()));
            match.setHomeHalfScore(String.valueOf(oMatch.getLeague().getHomeTeam().getFirstHalfScore()));
            match.setAwayHalfScore(String.valueOf(oMatch.getLeague().getGuestTeam().getFirstHalfScore()));
            match.setHomeRedCards(String.valueOf(oMatch.getLeague().getHomeTeam().getRedCardNumber()));
            match.setAwayRedCards(String.valueOf(oMatch.getLeague().getGuestTeam().getRedCardNumber()));
            match.setHomeYellowCards(String.valueOf(oMatch.getLeague().getHomeTeam().getYellowCardNumber()));
            match.setAwayYellowCards(String.valueOf(oMatch.getLeague().getGuestTeam().getYellowCardNumber()));
            Map<String, OddsLine.OddsValue> initialOdds = oMatch.getLeague().getInitialOddsMap();
            if (initialOdds != null && initialOdds.size() > 0) {
                // Key "0" is the same key under which parseResponse stores each match's handicap,
                // so matches built there fill crownChupan.
                OddsLine.OddsValue odds = initialOdds.get(String.valueOf(0));
                if (odds != null) {
                    match.setCrownChupan(String.valueOf(odds.getHandicap()));
                }
            }
            match.setMatchName(oMatch.getName());
            match.setMatchTitle(oMatch.getName());
            Map<String, String> categoryMatchIdsMap = oMatch.getLeague().getCategoryMatchIdsMap();
            if (categoryMatchIdsMap != null && categoryMatchIdsMap.size() > 0) {
                // The values under keys "2" and "3" are joined as text, not added. If one key is
                // missing, Java string concatenation writes "null" in its place, e.g. "123" and
                // null give "123null".
                String asianId = categoryMatchIdsMap.get(String.valueOf(2));
                String totalId = categoryMatchIdsMap.get(String.valueOf(3));
                match.setHandicap(asianId + totalId);
            }
            match.setAdditionalInfo(oMatch.getLeague().getAdditionalInformation());
            match.setFollowed(true);
            match.setHomeCorners(String.valueOf(oMatch.getLeague().getHomeTeam().getCornerKicksNumber()));
            match.setAwayCorners(String.valueOf(oMatch.getLeague().getGuestTeam().getCornerKicksNumber()));
            match.setHasCornerKicks(oMatch.getLeague().getHasCornerKicks());
            Map<String,OddsLine.OddsValue> oddsMap = oMatch.getLeague().getInitialOddsMap();
            // At least four entries are required before key "3" is read. If the map is that large
            // but has no "3", get returns null, the call on it throws, and the catch below makes
            // the method return null.
            if(oddsMap != null && oddsMap.size() >= 4){
                match.setJiaoPanKou(String.valueOf(oddsMap.get(String.valueOf(3)).getHandicap()));
            }
        } catch (Exception ex) {
            match = null;
        }
        return match;
    }

    @Override
    public void onManagerChanged(MatchListPresenter matchManager) {
        // Called by the presenter and by parseResponse. An empty or null followed list ends the
        // method before any database work.
        final List<MatchItem> lsFollowMatches = matchManager.getFollowedMatches() ;
        if(lsFollowMatches == null || lsFollowMatches.size() == 0){
            return ;
        }
        FootballMatchDao footballMatchDao = new FootballMatchDao(ScoreApplication.getInstance().database);
        MatchItem oMatch = null ;
        int nSavesCount = 0;
        // The list is walked from the end so that, if removeFollowed below shrinks this same list,
        // the entries still to be visited keep their indices.
        for(int i = lsFollowMatches.size() - 1;i >= 0;i--){
            oMatch = lsFollowMatches.get(i);
            if(oMatch == null) continue ;
            // Only matches whose state code LiveScoreUtils.isAbnormalStatus accepts go on; all
            // others stay in the followed list untouched.
            if(!LiveScoreUtils.isAbnormalStatus(oMatch.getLeague().getStateCode())){
                continue ;
            }
            Zq_Match item = convertToMatch(oMatch);
            // A failed conversion returns from the whole method. The remaining entries are
            // skipped, and the refresh, count update and toast at the end do not run, even for
            // matches already moved.
            if(item==null){
                return ;
            }
            if(!LiveScoreUtils.isWithinMatchDay(oMatch.getLeague().getMatchTime())){
                continue;
            }

            // The favourite check keeps a match from being saved to the database a second time.
            // The removals below still run for a match that is already a favourite.
            if (!matchManager.isFavorite(item.getMatchId())) {
                matchManager.addFavorite(item.getMatchId());
                footballMatchDao.saveMatch(item);
            }
            // The id is taken out of the stored follow list and unpinned in the repository, so the
            // live tab, which sets pinned flags from that stored list, no longer marks it.
            LiveScoreUtils.removeFromSharedList(LiveScoreActivity.this, item.getMatchId(), "ShareKey_Follow_Zq");
            MatchItem oTemp = matchManager.getRepository().getMatch(oMatch.getLeague().getId());
            if (oTemp != null) {
                oTemp.setPinned(false);
            }

            matchManager.removeFollowed(oMatch.getLeague().getId());//取消关注
            nSavesCount++;
        }
        // The refresh flag, follow count and toast are touched only when at least one match was
        // moved; nSavesCount gives the number shown.
        if (nSavesCount > 0) {
            resetRefreshFlag();
            updateFollowCount();
            // runOnUiThread runs the toast at once when already on the main thread, as when called
            // from onPostExecute, and posts it otherwise.
            runOnUiThread(new SavedMatchToastRunnable(LiveScoreActivity.this, nSavesCount));
        }
    }

    @Override
    public void reloadFollowedMatches() {
        // The empty array satisfies the String[] cast in doInBackground; buildRequestKey does not
        // read its arguments.
        new LoadMatchesTask().execute(new String[0]);
    }

    private class LoadMatchesTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because reloadFollowedMatches always passes a String[]. Only the
            // building of this string runs off the main thread.
            String url = buildRequestKey((String[]) params);
            return url;
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so parseResponse and the onManagerChanged
            // call it ends with run there as well.
            String response = (String) result;
            parseResponse(response);
        }

        protected String buildRequestKey(String... params) {
            String Zucai = LiveScoreUtils.getFollowedZq(LiveScoreActivity.this);
            // With no followed ids the result is "". Splitting that on "$$" gives one section, so
            // parseResponse returns at its length check without changing anything.
            if (Zucai.equals("")) {
                return "";
            }
            String url = ServerUrls.getScheduleUrl(ThemeUtils.getCurrent(), 0, Zucai);
            return url;
        }

        // Response sections are separated by "$$", records by "!" and fields by "^".
        protected void parseResponse(String response) {
            // The -1 limit keeps trailing empty sections, so the count reflects every separator.
            // At least three sections are needed; only the second (categories) and third (matches)
            // are parsed.
            String[] arr = response.split("\\$\\$", -1);
            if (arr == null || arr.length < 3) return;
            String base64Str = arr[0];
            String lsCategoryIds = arr[1];
            String lsMatchIds = arr[2];
            String[] lsCategoryItems = lsCategoryIds.split("\\!", -1);
            Map<String, MatchExtra> mapCategory = new HashMap<String, MatchExtra>();
            if (lsCategoryItems != null && lsCategoryItems.length > 0) {
                for (String str : lsCategoryItems) {
                    String[] arrItem = str.split("\\^", -1);
                    // A category record needs at least three fields. Field 0 is the name, and
                    // field 1 is the league id used as the map key, so a later record with the
                    // same id replaces an earlier one.
                    if (arrItem == null || arrItem.length < 3) continue;
                    MatchExtra oItem = new MatchExtra();
                    oItem.setLeagueId(arrItem[1]);
                    oItem.setName(arrItem[0]);
                    mapCategory.put(arrItem[1], oItem);
                }
            }
            String[] lsMatchItems = lsMatchIds.split("\\!", -1);
            if (lsMatchItems != null && lsMatchItems.length > 0) {
                for (String str : lsMatchItems) {
                    String[] arrItem = str.split("\\^", -1);
                    // A match record with fewer than 33 fields is skipped whole; indices up to 27
                    // are read from the rest.
                    if (arrItem == null || arrItem.length < 33) continue;
                    String nMatchId = AppUtils.getOrDefaultNonNull(arrItem, 0, "0");
                    String nLeagueId = AppUtils.getOrDefaultNonNull(arrItem, 1, "0");
                    String nStateCode = AppUtils.getOrDefaultNonNull(arrItem, 2, "0");
                    String nMatchTime = AppUtils.getOrDefaultNonNull(arrItem, 3, "0");
                    String nStartTime = AppUtils.getOrDefaultNonNull(arrItem, 4, "0");
                    String nHomeName = AppUtils.getOrDefaultNonNull(arrItem, 5, "");
                    String nAwayName = AppUtils.getOrDefaultNonNull(arrItem, 6, "");
                    String nHomeScore = AppUtils.getOrDefaultNonNull(arrItem, 7, "0");
                    String nAwayScore = AppUtils.getOrDefaultNonNull(arrItem, 8, "0");
                    String nHomeHalfScore = AppUtils.getOrDefaultNonNull(arrItem, 9, "0");
                    String nAwayHalfScore = AppUtils.getOrDefaultNonNull(arrItem, 10, "0");
                    String nHomeRank = AppUtils.getOrDefaultNonNull(arrItem, 11, "0");
                    String nAwayRank = AppUtils.getOrDefaultNonNull(arrItem, 12, "0");
                    String nHomeCorners = AppUtils.getOrDefaultNonNull(arrItem, 13, "0");
                    String nAwayCorners = AppUtils.getOrDefaultNonNull(arrItem, 14, "0");
                    String nOdds = AppUtils.getOrDefaultNonNull(arrItem, 15, "0");
                    AppUtils.getOrDefaultNonNull(arrItem, 16, "0");
                    String nHomeRedCards = AppUtils.getOrDefaultNonNull(arrItem, 19, "0");
                    String nAwayRedCards = AppUtils.getOrDefaultNonNull(arrItem, 20, "0");
                    String nAdditionalInfo = AppUtils.getOrDefaultNonNull(arrItem, 21, "0");
                    String nHomeYellowCards = AppUtils.getOrDefaultNonNull(arrItem, 25, "0");
                    String nAwayYellowCards = AppUtils.getOrDefaultNonNull(arrItem, 26, "0");
                    String nHasCornerKicks = AppUtils.getOrDefaultNonNull(arrItem, 27, "false");

                    MatchProto.Match.Team.Builder homeBuilder = MatchProto.Match.Team.newBuilder();
                    homeBuilder.setName(nHomeName);
                    // Each numeric field must parse as an int. Integer.valueOf throws
                    // NumberFormatException otherwise, and nothing in parseResponse catches it.
                    homeBuilder.setScore(Integer.valueOf(nHomeScore));
                    homeBuilder.setFirstHalfScore(Integer.valueOf(nHomeHalfScore));
                    homeBuilder.setRanking(Integer.valueOf(nHomeRank));
                    homeBuilder.setCornerKicksNumber(Integer.valueOf(nHomeCorners));
                    homeBuilder.setRedCardNumber(Integer.valueOf(nHomeRedCards));
                    homeBuilder.setYellowCardNumber(Integer.valueOf(nHomeYellowCards));
                    MatchProto.Match.Team home = homeBuilder.build();

                    MatchProto.Match.Team.Builder awayBuilder = MatchProto.Match.Team.newBuilder();
                    awayBuilder.setName(nAwayName);
                    awayBuilder.setScore(Integer.valueOf(nAwayScore));
                    awayBuilder.setFirstHalfScore(Integer.valueOf(nAwayHalfScore));
                    awayBuilder.setRanking(Integer.valueOf(nAwayRank));
                    awayBuilder.setCornerKicksNumber(Integer.valueOf(nAwayCorners));
                    awayBuilder.setRedCardNumber(Integer.valueOf(nAwayRedCards));
                    awayBuilder.setYellowCardNumber(Integer.valueOf(nAwayYellowCards));
                    MatchProto.Match.Team away = awayBuilder.build();

                    MatchProto.Match.Builder matchBuilder = MatchProto.Match.newBuilder();
                    matchBuilder.setId(Integer.valueOf(nMatchId));
                    matchBuilder.setLeagueId(Integer.valueOf(nLeagueId));
                    matchBuilder.setStateCode(Integer.valueOf(nStateCode));
                    // Both times are converted by LiveScoreUtils.parseCompactDate and stored as
                    // epoch milliseconds via getTime().
                    matchBuilder.setMatchTime(LiveScoreUtils.parseCompactDate(nMatchTime).getTime());
                    matchBuilder.setStartTime(LiveScoreUtils.parseCompactDate(nStartTime).getTime());
                    matchBuilder.setHomeTeam(home);
                    matchBuilder.setGuestTeam(away);
                    matchBuilder.setAdditionalInformation(nAdditionalInfo);
                    matchBuilder.setHasCornerKicks(Boolean.valueOf(nHasCornerKicks));

                    OddsLine.OddsValue odds = OddsLine.OddsValue.getDefaultInstance();
                    // The handicap is stored under key "0", the key convertToMatch later reads for
                    // crownChupan; parseFloatSafe handles the text-to-float step here.
                    odds = odds.toBuilder().setHandicap(AppUtils.parseFloatSafe(nOdds)).build();
                    matchBuilder.putInitialOdds(String.valueOf(0), odds);

                    MatchProto.Match sourceMatch = matchBuilder.build();
                    MatchExtra item2 = mapCategory.get(String.valueOf(sourceMatch.getLeagueId()));
                    // A match is added to the followed list only when its league id matched a
                    // category record, since the category name becomes the MatchItem's name.
                    if (item2 != null) {
                        MatchItem oMatchItem = new MatchItem(item2.getName(), sourceMatch);
                        matchManager.addFollowed(oMatchItem);
                    }
                }
                // Runs once after every record is handled, even when none were added, so followed
                // matches already held are checked again too.
                onManagerChanged(matchManager);
            }
        }
    }

    @Override
    public void onResult(Object sender, String key, String value) {
        if ("isTop".equals(key)) {
            // The value is "id_flag", e.g. "123_true" gives id 123 and pinned true. An id that
            // does not parse becomes -1, and a value without "_" makes strArr[1] throw.
            String[] strArr = value.split("\\_", -1);
            int id = LiveScoreUtils.parseIntOrDefault(strArr[0], -1);
            boolean isTop = Boolean.parseBoolean(strArr[1]);
            MatchItem matchItem = matchManager.getRepository().getMatch(id);
            if (matchItem != null) {
                matchItem.setSelected(isTop);
            }

            // Only the first live and the first followed entry with this league id are updated,
            // because each loop breaks on its match.
            for (int i = 0; i < matchManager.getLiveMatches().size(); i++) {
                MatchItem item = matchManager.getLiveMatches().get(i);
                if (item.getLeague() != null) {
                    if (id == item.getLeague().getId()) {
                        item.setSelected(isTop);
                        break;
                    }
                }
            }

            for (int i = 0; i < matchManager.getFollowedMatches().size(); i++) {
                MatchItem item = matchManager.getFollowedMatches().get(i);
                if (item.getLeague() != null) {
                    if (id == item.getLeague().getId()) {
                        item.setSelected(isTop);
                        break;
                    }
                }
            }

            // The pinned state is kept in the "ShareKey_Top_Zq" shared list, so the choice
            // persists past this in-memory update.
            if (isTop) {
                // 置顶
                LiveScoreUtils.addToSharedList(LiveScoreActivity.this, String.valueOf(id), "ShareKey_Top_Zq");
            } else {
                // 取消置顶
                LiveScoreUtils.removeFromSharedList(LiveScoreActivity.this, String.valueOf(id), "ShareKey_Top_Zq");
            }

            if (matchManager.getFollowedMatches().size() > 0) {
                LiveScoreUtils.sortMatches(LiveScoreActivity.this, matchManager.getFollowedMatches());
            }
            // The live list is reduced to entries with null info before it is sorted and before
            // insertAdItems adds to it below.
            onMatchesLoaded(matchManager.getLiveMatches());
            if (matchManager.getLiveMatches().size() > 0) {
                LiveScoreUtils.sortMatches(LiveScoreActivity.this, matchManager.getLiveMatches());
            }
            if (currentTab == 1) {
                adapter.setMatches(matchManager.getFollowedMatches());
            } else {
                // On the live tab, ads are inserted into the manager's own live list, not a copy
                // as in onLiveTab.
                insertAdItems(matchManager.getLiveMatches());
                adapter.setMatches(matchManager.getLiveMatches());
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void onMatchesLoaded(List<MatchItem> lsMatch) {
        List<MatchItem> lsMatches = new ArrayList<MatchItem>();
        // Here lsMatch is the manager's live list itself, so the filtered copy is built first and
        // only then is the original cleared and refilled. If no entry has null info, the list is
        // left as it was.
        if (lsMatch.size() > 0) {
            for (int i = 0; i < lsMatch.size(); i++) {
                MatchItem item = lsMatch.get(i);
                if (item.getInfo() == null) {
                    lsMatches.add(item);
                }
            }
            if (lsMatches.size() > 0) {
                if (matchManager.getLiveMatches() != null) {
                    matchManager.getLiveMatches().clear();
                    matchManager.getLiveMatches().addAll(lsMatches);
                }
            }
        }
    }

    // Inserts ad entries into the list, one about every four matches.
    private void insertAdItems(List<MatchItem> lsMatches) {
        // Ad i is placed at i*4 plus the number already inserted. With 10 matches and 3 usable
        // ads, they go to 0, 5 and 10, leaving four matches between ads. The list is changed in
        // place, and an empty list gets no ads.
        if (lsMatches.size() > 0) {
            List<MatchEntry> lsAdMatches = AppUtils.getAdList();
            int nInserted = 0;
            for (int i = 0; i < lsAdMatches.size(); i++) {
                int nPos = i * 4;
                // Positions past the end are clamped to the list size, so the ad is appended. With
                // 2 matches, ad 1 computes 4 + 1 = 5 against size 3 and is added at 3.
                nPos = lsMatches.size() >= nPos + nInserted ? nPos + nInserted : lsMatches.size();
                // An ad is inserted, and counted in nInserted, only when its id or its title is
                // non-empty. A skipped ad still advances i, so the next gap grows.
                if (!lsAdMatches.get(i).getId().equals("") || !lsAdMatches.get(i).getTitle().equals("")) {
                    MatchItem itemAd = new MatchItem(lsAdMatches.get(i));
                    lsMatches.add(nPos, itemAd);
                    nInserted++;
                }
            }
        }
    }

    @Override
    protected void showFollowedTab() {
        currentTab = 1;
        adapter.setViewType(currentTab);
        followTabButton.setSelected(true);
        liveTabButton.setSelected(false);
        updateTabState(false);
        // With no followed matches only the empty state is shown; the adapter keeps whatever list
        // it was given before.
        if (matchManager.getFollowedMatches().size() > 0) {
            if (matchManager.getFollowedMatches().size() > 0) {
                LiveScoreUtils.sortMatches(LiveScoreActivity.this, matchManager.getFollowedMatches());
                adapter.setMatches(matchManager.getFollowedMatches());
                adapter.notifyDataSetChanged();
            }
        } else {
            showEmptyState(true);
        }
    }

    @Override
    protected void onLiveTab() {
        currentTab = 0;
        adapter.setViewType(currentTab);
        followTabButton.setSelected(false);
        liveTabButton.setSelected(true);
        updateTabState(true);
        List<MatchItem> lsMatches = matchManager.getLiveMatches();
        showEmptyState(false);
        // The live list is copied, so the pinned-flag pass changes shared items but the filtering
        // and ad insertion below leave the manager's list as it is.
        List<MatchItem> lsTempMatches = new ArrayList<MatchItem>();
        if (lsMatches.size() > 0) {
            lsTempMatches.addAll(lsMatches);
            registerActionReceiver();

            MatchProto.Match oMatch = null;
            for (MatchItem item : lsTempMatches) {
                oMatch = item.getLeague();
                if (oMatch == null) {
                    continue;
                }
                // The pinned flag comes from the stored follow list, so matches that
                // onManagerChanged removed from it show as unpinned here.
                if (LiveScoreUtils.isFollowedZq(this, String.valueOf(oMatch.getId()))) {
                    item.setPinned(true);
                } else {
                    item.setPinned(false);
                }
            }
            List<MatchItem> lsCacheItems = new ArrayList<MatchItem>();
            if (lsTempMatches.size() > 0) {
                for (int i = 0; i < lsTempMatches.size(); i++) {
                    MatchItem item = lsTempMatches.get(i);
                    // Entries with non-null info are dropped, but only when at least one entry has
                    // null info; otherwise the copy keeps every entry.
                    if (item.getInfo() == null) {
                        lsCacheItems.add(item);
                    }
                }
                if (lsCacheItems.size() > 0) {
                    lsTempMatches.clear();
                    lsTempMatches.addAll(lsCacheItems);
                }
            }

            insertAdItems(lsTempMatches);
            adapter.setDetailsByMatch(matchManager.getRepository().getOddsByMatch());
            if (lsTempMatches.size() > 0) {
                adapter.setMatches(lsTempMatches);
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty live list still replaces the adapter's data, so the live tab shows no rows
            // instead of the previous tab's list.
            adapter.setMatches(lsTempMatches);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the first item seen for each league id and drops items with no league. HashMap
     * iteration order is not insertion order, so a non-empty result is re-sorted with
     * LiveScoreUtils.sortMatches.
     */
    private List<MatchItem> removeDuplicates(List<MatchItem> aList) {
        Map<Integer, MatchItem> map = new HashMap<Integer, MatchItem>();
        for (MatchItem item : aList) {
            if (item.getLeague() != null) {
                if (!map.containsKey(item.getLeague().getId())) {
                    map.put(item.getLeague().getId(), item);
                }
            }
        }
        List<MatchItem> arrList = new ArrayList<MatchItem>();
        for (Integer key : map.keySet()) {
            arrList.add(map.get(key));
        }

        if(arrList.size() > 0){
            LiveScoreUtils.sortMatches(LiveScoreActivity.this, arrList);
        }
        return arrList;
    }

    @Override
    public void onResultList(int code, List<MatchItem> lsMatches) {
        // Nothing below runs when every item was a duplicate-free miss, i.e. when no item has a
        // league.
        List<MatchItem> lsTmpMatches = removeDuplicates(lsMatches);
        if (lsTmpMatches.size() > 0) {
            registerActionReceiver() ;
            String strUserArrId = AppConfig2.getInstance((Context) this).getCache().getString("Key_UserArrId", "");
            // Splitting always yields at least one element, so filterIds is always cleared and
            // then refilled with each comma-separated part of the cached "Key_UserArrId" string.
            String[] arrData = strUserArrId.split("\\,", -1);
            if (arrData.length > 0) {
                filterIds.clear();
            }
            for (String str : arrData) {
                filterIds.add(str);
            }

            // Only code 101 is passed to uiHandler. With any other code, the work above is just
            // the receiver registration and the filterIds reload.
            if (code == 101) {
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                if (currentTab == 0) {
                    insertAdItems(lsTmpMatches);
                    data.putSerializable("matchs", (Serializable) lsTmpMatches);
                } else if (currentTab == 1) {
                    // On the followed tab the fresh results are not sent; the message carries the
                    // manager's followed list instead. For any other tab value, the message goes
                    // with an empty bundle.
                    data.putSerializable("matchs", (Serializable) matchManager.getFollowedMatches());
                }
                msg.setData(data);
                msg.what = 101;
                uiHandler.sendMessage(msg);
            }
        }
    }

}
