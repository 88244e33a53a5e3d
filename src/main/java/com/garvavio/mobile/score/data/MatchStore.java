/*
 * Holds the current leagues as an ordered list plus a map keyed by league id, and refills both
 * from several sources. loadZqMatches and loadMatchItems group match objects by league id and
 * count them. The parse methods read '^'-separated records, whose field layout depends on a kind
 * and, in parseMatches, on ScoreApplication.clientType. Callers then filter the list in place with
 * pruneUnmatched, replace it with setMatchList, or read subsets by flag, sequence or season. A
 * separate set of followed league ids tells whether a league filter is active.
 */
package com.garvavio.mobile.score.data;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.model.AsianOdds;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.OupeiOdds;
import com.garvavio.mobile.score.model.OverUnderOdds;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchStore {

    /**
     * Only kinds 1 to 3 have display names in kindName and parseKind; parseMatches also handles 4
     * and 6.
     */
    public static final int KIND_CGS = 1;
    public static final int KIND_JHS = 2;
    public static final int KIND_JQS = 3;
    public static final int KIND_FOUR = 4;
    public static final int KIND_FIVE = 5;
    public static final int KIND_SIX = 6;
    public static final int KIND_SEVEN = 7;
    public static final int KIND_EIGHT = 8;

    /**
     * Most loaders clear and refill both together. setMatchList and pruneUnmatched change only the
     * list, so the map can hold leagues the list no longer has.
     */
    List<League> matchList = new ArrayList<League>();
    Map<String, League> matchMap = new HashMap<String, League>();
    /**
     * Set only through setKeys and read only through getKeys; nothing else here uses them.
     */
    String primaryKey;
    String secondaryKey;

    Set<String> followedIds = new HashSet<String>();

    public Map<String, League> getMatchMap() {
        return matchMap;
    }

    /**
     * 0 gives "", kinds 1 to 3 give their localized names, and any other value gives its digits,
     * e.g. 4 gives "4".
     */
    public static String kindName(int kind){
        if (kind == 0) return "";
        if (kind == MatchStore.KIND_CGS) return ResourceUtil.getString(ScoreApplication.getAppContext(),
                R.string.dpKindCGS);
        if (kind == MatchStore.KIND_JHS) return ResourceUtil.getString(ScoreApplication.getAppContext(),
                R.string.dpKindJHS);
        if (kind == MatchStore.KIND_JQS) return ResourceUtil.getString(ScoreApplication.getAppContext(),
                R.string.dpKindJQS);
        return kind + "";
    }

    /**
     * Returns 0 for any name that is not one of the three localized names, so kindName(4) = "4"
     * does not map back to 4; a null name throws.
     */
    public static int parseKind(String kindName){
        if (kindName.equals(ResourceUtil.getString(ScoreApplication.getAppContext(),
                R.string.dpKindCGS))) return MatchStore.KIND_CGS;

        if (kindName.equals(ResourceUtil.getString(ScoreApplication.getAppContext(),
                R.string.dpKindJHS))) return MatchStore.KIND_JHS;

        if (kindName.equals(ResourceUtil.getString(ScoreApplication.getAppContext(),
                R.string.dpKindJQS))) return MatchStore.KIND_JQS;

        return 0;
    }

    /**
     * Groups matches by league id in order of first appearance. The first match of a league
     * creates it with that match's name and slug, and each later one only increments its count, so
     * ids A, B, A give [A with count 2, B with count 1]. Null or empty input leaves the store
     * empty.
     */
    public void loadZqMatches(List<Zq_Match> zqMatches) {
        matchList.clear();
        matchMap.clear();
        if (zqMatches == null || zqMatches.size() == 0) return;

        for (int i = 0; i < zqMatches.size(); i++){
            Zq_Match matchInfo = zqMatches.get(i);

            League league = matchMap.get(matchInfo.getLeagueId());
            if (league != null) {
                league.incrementCount();
                continue;
            }
            league = new League();
            league.setLeagueId(matchInfo.getLeagueId());
            league.setName(matchInfo.getLeagueName());
            league.setSlug(matchInfo.getLeagueSlug());

            league.incrementCount();
            matchList.add(league);
            matchMap.put(matchInfo.getLeagueId(),league);
        }
    }

    /**
     * Same grouping as loadZqMatches, for MatchItem input.
     */
    public void loadMatchItems(List<MatchItem> matches){
        matchList.clear();
        matchMap.clear();
        if (matches == null || matches.size() == 0) return;

        for (int i = 0; i < matches.size(); i++){
            MatchItem matchInfo = matches.get(i);

            League league = matchMap.get(matchInfo.getLeagueId());
            if (league != null) {
                league.incrementCount();
                continue;
            }
            league = new League();
            league.setLeagueId(matchInfo.getLeagueId());
            league.setName(matchInfo.getLeagueName());
            league.setSlug(matchInfo.getLeagueSlug());

            league.incrementCount();
            matchList.add(league);
            matchMap.put(matchInfo.getLeagueId(),league);
        }
    }

    /**
     * Builds the new leagues in separate collections, so a call that parses nothing leaves the
     * current contents in place. Each non-empty entry is split on '^' with limit -1, so empty
     * trailing fields still count toward the length checks. Records with too few fields for their
     * kind are skipped.
     */
    public void parseMatches(String[] matchString, int kind, boolean focusOnly) {
        if (matchString == null || matchString.length == 0) return;

        List<League> newList = new ArrayList<League>();
        Map<String, League> newMap = new HashMap<String, League>();

        for (int i = 0; i < matchString.length; i++)
        {
            if (matchString[i].equals("")) continue;
            String[] array = matchString[i].split("\\^", -1);

            League league = null;
            switch (kind){
                case KIND_CGS:
                    if (ScoreApplication.clientType == 1){
                        if (array.length < 3) continue;
                        league = new League(array[1],array[0],array[2]);
                    }
                    else if(ScoreApplication.clientType == 2){
                        if (array.length < 2) continue;
                        // For client type 2 with focusOnly, only records whose second field is
                        // exactly "1" are kept.
                        if (focusOnly) {
                            if (!array[1].equals("1")) continue;
                        }
                        league = new League(array[1],array[0],"0");
                    }
                    else if(ScoreApplication.clientType == 3){
                        if (array.length < 4) continue;
                        league = new League(array[0],array[1],array[2],array[3]);
                    }
                    break;

                case KIND_JHS:
                    if (ScoreApplication.clientType == 1){
                        if (array.length < 3) continue;
                        league = new League(array[0], array[1],array[2]);
                    }else if(ScoreApplication.clientType == 3){
                        if (array.length < 4) continue;
                        league = new League(array[0], array[1],array[2],array[3]);
                    }else{
                        if (array.length < 2) continue;
                        // This branch covers every client type other than 1 and 3 and passes "0"
                        // as the third argument, like client type 2 under KIND_CGS.
                        league = new League(array[1], array[0],"0");
                    }
                    break;

                case KIND_JQS:
                    // Six fields are required. The fifth becomes an int through parseIntSafe, and
                    // the sixth is split on commas into a list, so "x,y" gives [x, y] and an empty
                    // field gives [""].
                    if (array.length < 6) continue;

                    String sequnce = array[1];
                    League newLeague = new League(array[0],array[2],array[3],sequnce, AppUtils.parseIntSafe(array[4]),Arrays.asList(array[5].split(",")));
                    league = newLeague;
                    break;

                case KIND_SIX:
                    if (array.length < 5) continue;
                    league = new League(array[0],array[1],array[2],array[3],array[4],0);
                    break;

                case KIND_FOUR:

                    if (ScoreApplication.clientType == 3){
                        if (array.length < 3) continue;
                        // The alternate layout puts the second field in the third constructor slot
                        // and leaves the second slot empty; the default layout does the reverse.
                        if (ThemeUtils.isAltLayout())
                            league = new League(array[0],"",array[1],array[2]);
                        else
                            league = new League(array[0],array[1],"",array[2]);
                    }
                    break;
            }

            // league is still null for KIND_FOUR when clientType is not 3, and for kinds 5, 7 and
            // 8. Such records are skipped.
            if (league == null) continue;
            newList.add(league);
            // A league id seen twice keeps both Leagues in the list, but the map holds only the
            // later one.
            newMap.put(league.getLeagueId(),league);
        }

        // The swap happens only when at least one league was parsed.
        if (newList.size() > 0 && newMap.size() > 0) {
            // Clearing and refilling keeps the same list and map objects, so a list reference
            // obtained earlier from getMatchList sees the new contents.
            matchList.clear();
            matchMap.clear();
            matchList.addAll(newList);
            matchMap.putAll(newMap);
        }
    }

    /**
     * Unlike parseMatches, this clears the store before parsing, so an array holding only empty or
     * one-field entries leaves it empty. The two fields go to the constructor in reverse order.
     */
    public void parseSimpleList(String[] leagueString) {
        if (leagueString == null || leagueString.length == 0) return;

        matchList.clear();
        matchMap.clear();

        for (int i = 0; i < leagueString.length; i++){
            if (leagueString[i].equals("")) continue;
            String[] array = leagueString[i].split("\\^", -1);
            if (array.length < 2) continue;

            League league = new League(array[1],array[0]);
            matchList.add(league);
            matchMap.put(league.getLeagueId(), league);
        }
    }

    /**
     * Also clears first. The third field equal to 1 after parseIntSafe sets top, and focusOnly
     * drops every league without it. For example "a^b^1^5" gives a top league built from b and a,
     * with 5 from the fourth field.
     */
    public void parseFilteredList(String[] leagueString, boolean focusOnly) {
        if (leagueString == null || leagueString.length == 0) return;

        matchList.clear();
        matchMap.clear();

        for (int i = 0; i < leagueString.length; i++){
            if (leagueString[i].equals("")) continue;
            String[] array = leagueString[i].split("\\^", -1);
            if (array.length < 4) continue;

            boolean top = AppUtils.parseIntSafe(array[2]) == 1;
            if (focusOnly && !top) continue;

            League league = new League(array[1],array[0],top,AppUtils.parseIntSafe(array[3]));
            matchList.add(league);
            matchMap.put(league.getLeagueId(),league);
        }
    }

    /**
     * Removes leagues with a zero count, then keeps only leagues with at least one odds entry of
     * the given type for their id: getLeagueId for Asian odds, getRemark for the other two. Any
     * other oddsType, null included, leaves oddsExist false and so removes every league. Only the
     * list changes; the map keeps the removed leagues.
     */
    public void pruneUnmatched(MatchStore2 mStore, OddsType oddsType)
    {
        for (int i = matchList.size() - 1; i >= 0; i--) {  //从后往前，避免从前往后删除时跳跃
            League league = matchList.get(i);
            if (league.getCount() == 0){
                matchList.remove(i);
                continue;
            }

            boolean oddsExist = false;
            if (oddsType == OddsType.YAPEI){
                List<AsianOdds> oddsList = mStore.getAsianOdds();
                for (int k = 0; k < oddsList.size(); k++){
                    if (oddsList.get(k).getLeagueId().equals(league.getLeagueId())){
                        oddsExist = true;
                        break;
                    }
                }
            }else if(oddsType == OddsType.OUPEI){
                List<OupeiOdds> oddsList = mStore.getEuropeOdds();
                for (int k = 0; k < oddsList.size(); k++){
                    if (oddsList.get(k).getRemark().equals(league.getLeagueId())){
                        oddsExist = true;
                        break;
                    }
                }
            }else if (oddsType == OddsType.DAXIAO){
                List<OverUnderOdds> oddsList = mStore.getOverUnderOdds();
                for (int k = 0; k < oddsList.size(); k++){
                    if (oddsList.get(k).getRemark().equals(league.getLeagueId())){
                        oddsExist = true;
                        break;
                    }
                }
            }

            if (!oddsExist){
                matchList.remove(i);
            }
        }
    }

    public void clear()
    {
        matchList.clear();
        matchMap.clear();
    }

    /**
     * A league whose id is already in the map is ignored; new ones are appended at the end of the
     * list.
     */
    public void addMatch(League match){
        if (!matchMap.containsKey(match.getLeagueId())){
            matchList.add(match);
            matchMap.put(match.getLeagueId(),match);
        }
    }

    public Set<String> getFollowedIds() {
        return followedIds;
    }

    /**
     * Stores the given set itself, so a later collectFollowedIds clears and refills the caller's
     * set.
     */
    public void setFollowedIds(Set<String> followedIds) {
        this.followedIds = followedIds;
    }

    /**
     * Duplicate ids collapse in the set, and an empty followList turns the filter off.
     */
    public void collectFollowedIds(List<League> followList) {
        followedIds.clear();
        for (League matchInfo : followList) {
            followedIds.add(matchInfo.leagueId);
        }
    }

    /** True when a followed-league filter is set (OddsLoader then keeps the list settings). */
    public boolean isFiltered() {
        return !followedIds.isEmpty();
    }

    public League getMatch(String leagueID){
        return matchMap.get(leagueID);
    }

    public League findMatch(String leagueID, String matchID){   // matchID is not used for the lookup
        return matchMap.get(leagueID);
    }

    public List<League> getMatchList() {
        return matchList;
    }

    /**
     * Stores the given list itself without updating the map, so later loads clear and refill the
     * caller's list object.
     */
    public void setMatchList(List<League> matches){
        matchList = matches;
    }

    /**
     * Returns a new list each call, in list order.
     */
    public List<League> getFocusedMatches(){
        List<League> focuseMatches = new ArrayList<League>();
        for (League match:matchList){
            if (match.top) focuseMatches.add(match);
        }
        return focuseMatches;
    }

    /**
     * This and the two methods below return a new list of the leagues whose sequence matches one
     * MatchType value with ==, in list order.
     */
    public List<League> getZucaiMatches(){
        List<League> zucaiMatches = new ArrayList<League>();
        for (League league: matchList){
            if (league.sequence == MatchType.ZUCAI.getValue()) zucaiMatches.add(league);
        }
        return zucaiMatches;
    }

    public List<League> getJingcaiMatches(){
        List<League> jingcaiMatches = new ArrayList<League>();
        for (League league: matchList){
            if (league.sequence == MatchType.JINGCAI.getValue()) jingcaiMatches.add(league);
        }
        return jingcaiMatches;
    }

    public List<League> getDanchangeMatches(){
        List<League> danchangeMatches = new ArrayList<League>();
        for (League league: matchList){
            if (league.sequence == MatchType.DANCHANGE.getValue()) danchangeMatches.add(league);
        }
        return danchangeMatches;
    }

    /**
     * Returns null rather than an empty list when the store has no leagues; otherwise it returns
     * the leagues whose season equals date, in list order.
     */
    public List<League> getMatchesByDate(String date) {
        List<League> searchedLeagues = new ArrayList<League>();
        if (matchList != null && matchList.size() != 0) {
            for (League match : matchList) {
                if (match.getSeason().equals(date))
                    searchedLeagues.add(match);
            }
        }
        else {
            searchedLeagues = null;
        }

        return searchedLeagues;
    }

    public void setKeys(String one, String two){
        this.primaryKey = one;
        this.secondaryKey = two;
    }

    /**
     * Returns a new two-element array each call, holding the values last passed to setKeys.
     */
    public String[] getKeys() {
        String[] keys = new String[2];
        keys[0] = primaryKey;
        keys[1] = secondaryKey;
        return keys;
    }

    public boolean hasMatches(){
        return (matchList != null && matchList.size() > 0);
    }

    /**
     * Unlike the other parsers, this takes the whole reply and splits it on '!' itself. Null or ""
     * leaves the store as it was; any other string clears it first, so a string without an
     * eight-field record empties it. The map is keyed by the first field, and a repeated id keeps
     * both Leagues in the list but only the later one in the map.
     */
    public void parseDetailedMatches(String matchListStr)
    {
        if (matchListStr == null || matchListStr.equals("")) return;
        matchList.clear();
        matchMap.clear();

        String[] vMatchList = matchListStr.split("\\!", -1);
        for (int i = 0; i < vMatchList.length; i++)
        {
            String[] v = vMatchList[i].split("\\^", -1);
            if (v.length < 8) continue;

            League league = new League(v[0],v[1],v[2], v[3], v[4], v[5], v[6], v[7]);
            matchMap.put(v[0],league);
            matchList.add(league);
        }
    }
}
