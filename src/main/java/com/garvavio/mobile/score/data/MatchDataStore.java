/*
 * Holds the match data behind the score screens and refreshes it from server text. It keeps a base
 * schedule list with an index by id, today and future lists, half and full lists whose header rows
 * are indexed by id, the followed league ids and a MatchStore of leagues. fetchMatches starts
 * MatchLoadTask, whose background step gets the response text; onPostExecute then passes it to
 * parseMatchData on the main thread and reports to the callback. parseMatchData picks a path by
 * refresh mode and type: a schedule rebuild, a half or full list rebuild, or an in-place update of
 * odds and live lines on rows already parsed. Getters return the live lists, so callers see every
 * later parse.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.MatchItem3.OddsOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 球的數據存储类
 */
public class MatchDataStore {

    /**
     * 盘面过滤器类型
     */
    int filterType = MatchStatusFilter.ALL.getCode();
    /**
     * 页面类型
     */
    int tabType = 0;

    /**
     * 今日赛事
     */
    List<MatchItem3> todayMatches = new ArrayList<MatchItem3>();
    /**
     * 未来赛事
     */
    List<MatchItem3> futureMatches = new ArrayList<MatchItem3>();

    /**
     * 关注的ID列表
     */
    List<String> followedIds = new ArrayList<String>();

    /**
     * 赛程列表
     */
    List<MatchItem3> baseMatches = new ArrayList<MatchItem3>();

    /**
     * 对球赛的索引
     */
    Map<String, MatchItem3> matchById = new HashMap<String, MatchItem3>();

    /**
     * 上半赛事
     */
    List<MatchItem3> halfMatches = new ArrayList<MatchItem3>();
    /**
     * 全场赛事
     */
    List<MatchItem3> fullMatches = new ArrayList<MatchItem3>();

    /**
     * 对半场赛事的索引
     */
    Map<String, MatchItem3> halfById = new HashMap<String, MatchItem3>();
    /**
     * 对全场赛事的索引
     */
    Map<String, MatchItem3> fullById = new HashMap<String, MatchItem3>();

    /**
     * 联赛存储类
     */
    MatchStore oddsData = new MatchStore();


    /**
     * 获取过滤类型
     */
    public int getFilterType() {

        return filterType;
    }

    /**
     * 设置过滤类型
     */
    public void setFilterType(int filterType) {

        this.filterType = filterType;
    }


    /**
     * 设置页面类型
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
        // Changing tab zeroes the sort fields on every base, half and full row, so ordering built
        // for the previous tab does not carry over; parseMatches then restarts its counts from 1.
        resetMatchStates();
    }


    /**
     * 获取未来赛事
     */
    public List<MatchItem3> getFutureMatches() {
        // Live reference: parseMatches appends to this list and to todayMatches but never clears
        // either, so clearMatches is the only way shown to empty them.
        return futureMatches;
    }

    /**
     * 获取今日赛事
     */
    public List<MatchItem3> getTodayMatches() {
        return todayMatches;
    }

    public void clearMatches() {
        // Both lists grow only in non-auto parseMatches calls for ids that are missing from
        // matchById, so clearing them before such a parse keeps earlier unknown-id rows from
        // piling up.
        todayMatches.clear();
        futureMatches.clear();
    }

    /**
     * 获取基础赛事
     */
    public List<MatchItem3> getBaseMatches() {
        // After a successful parseMatchList, index 0 holds a separator row of type 1 and every
        // other element is a parsed match.
        return baseMatches;
    }

    /**
     * 获取上半赛事
     */
    public List<MatchItem3> getHalfMatches() {
        // Holds a header row for each id, built in addMatchEntryToLists, followed by the detail
        // lines added for that id; type 3 parses rebuild it and auto refreshes update it.
        return halfMatches;
    }

    /**
     * 获取全场赛事
     */
    public List<MatchItem3> getFullMatches() {
        // Same layout as the half list; type 4 parses rebuild it, and the second live section of
        // an auto refresh updates it.
        return fullMatches;
    }

    /**
     * 保存置顶
     */
    public void saveSetTop(Context context, String matchId) {
        // The same preference is read as a comma-separated id list in parseMatchList and
        // parseMatches, so the top flag changes only on the next parse.
        AppUtils.addToPrefList(context, matchId, "Key_Going_SetTop");
    }

    /**
     * 清除置顶
     */
    public void clearSetTop(Context context, String matchId) {
        AppUtils.removeFromPrefList(context, matchId, "Key_Going_SetTop");
    }

    /**
     * 更新对应的赛事的赔率
     *
     * @param matchId
     * @param homeOdds
     * @param pankouOdds
     * @param guestOdds
     * @param homeScore
     * @param halfHomeScore
     * @param halfGuestScore
     */
    public void updateMatchOdds(String matchId, String homeOdds, String pankouOdds, String guestOdds, String homeScore, int halfHomeScore, int halfGuestScore) {



        // The indexed base row and the rows in the half and full lists are separate objects, so
        // each one must be updated on its own.
        MatchItem3 match = findMatch(matchId);
        if (match != null) {
            match.updateOdds(homeOdds, pankouOdds, guestOdds, homeScore, halfHomeScore, halfGuestScore);
        }

        // Linear scan that updates every row whose key matches, not just the first one, so a
        // header row and all detail rows of that id change together.
        for (int i = 0; i < halfMatches.size(); i++) {
            MatchItem3 m = halfMatches.get(i);
            if (m.getMatchKey().equals(matchId)) {
                m.updateOdds(homeOdds, pankouOdds, guestOdds, homeScore, halfHomeScore, halfGuestScore);
            }
        }

        for (int i = 0; i < fullMatches.size(); i++) {
            MatchItem3 m = fullMatches.get(i);
            if (m.getMatchKey().equals(matchId)) {
                m.updateOdds(homeOdds, pankouOdds, guestOdds, homeScore, halfHomeScore, halfGuestScore);
            }
        }
    }

    /**
     * 根据ID获取球赛
     */
    public MatchItem3 findMatch(String matchId) {

        // Null when the id was not in the last schedule parse that produced at least one match;
        // matchById is replaced only then.
        return matchById.get(matchId);
    }

    /**
     * 给赛程设置已关注/取消关注
     */
    public void setFollowedMatch(String id, boolean matched) {

        // Only the indexed base row is flagged; rows shown in the half and full lists need
        // setFollowedInAllLists.
        MatchItem3 match = findMatch(id);
        if (match != null) {
            match.setTopFlag(matched);
        }
    }

    /**
     * 给页面上显示的列表赛程设置关注/取消关注
     */
    public void setFollowedInAllLists(String id, boolean matched) {
        // Every row with this key in both lists gets the flag, including each header row and all
        // detail rows; an unknown id changes nothing.
        for (int i = 0; i < halfMatches.size(); i++) {
            MatchItem3 m = halfMatches.get(i);
            if (m.getMatchKey().equals(id)) {
                m.setTopFlag(matched);
            }
        }
        for (int i = 0; i < fullMatches.size(); i++) {
            MatchItem3 m = fullMatches.get(i);
            if (m.getMatchKey().equals(id)) {
                m.setTopFlag(matched);
            }
        }
    }

    public List<String> getFollowedIds() {

        // Live reference. After setFollowedIds, the update methods clear and refill the list the
        // caller supplied, in place.
        return followedIds;
    }


    /**
     * 获取赔率信息
     */
    public MatchStore getOddsData() {

        // Filled during type 1 and 2 parses, before applyOdds copies league details onto the base
        // rows.
        return oddsData;
    }

    /**
     * 刷新资料
     *
     * @param callback
     * @param autoRefresh 自动刷新
     * @param type        类型
     */
    public void fetchMatches(ResultCallback callback, boolean autoRefresh, int type) {

        // An AsyncTask instance can run only once, so each refresh creates a new task; results
        // come back through the callback on the main thread.
        MatchLoadTask task = new MatchLoadTask(callback, autoRefresh, type);
        task.execute();
    }

    /**
     * 解析赛事数据
     */
    public String parseMatchData(String content, boolean autoRefresh, int type) {

        if (autoRefresh) {
            // The -1 limit keeps trailing empty sections, so the count reflects every "$$"
            // separator in the response.
            String[] parts = content.split("\\$\\$", -1);
            String result = "";
            // parseOddsSection reads sections 0 to 7, so a response with fewer than eight parts
            // changes nothing and returns "". For example, "a$$b" yields two parts and returns at
            // once.
            if (parts.length < 8) {
                return result;
            }
            result = parseOddsSection(parts, type);

            return result;
        } else if (type == 1 || type == 2) {
            // type1、2 包含赛程数据
            String[] parts = content.split("\\$\\$", -1);
            // Without at least four parts, these defaults stay empty and parseMatchList returns at
            // once, which leaves the previous schedule in place.
            String limitTs = "";
            String matchListData = "";
            int[] serverConfig = new int[0];
            if (parts.length >= 4) {
                ThemeUtils.checkTag(parts[0]);

                limitTs = parts[1];
                matchListData = parts[2];
                // Section 3 must hold at least two "^"-separated values; otherwise serverConfig
                // stays empty and parseMatchList skips the rebuild.
                String[] statusParts = parts[3].split("\\^", -1);
                if (statusParts.length >= 2) {
                    serverConfig = new int[]{AppUtils.parseIntSafe(statusParts[0]), AppUtils.parseIntSafe(statusParts[1])};
                }
            }
            parseMatchList(matchListData, serverConfig);

            // League records are split on "!" and stored in oddsData first, because applyOdds and
            // the followed-id update below both read them.
            oddsData.parseMatches(limitTs.split("\\!", -1), 6, false);
            // 将联赛信息赋给赛程
            applyOdds(oddsData);
            // 排序联赛数据
            List<League> sortedLeagues = oddsData.getMatchList();
            // Runs after applyOdds, so each league has already been counted once for every base
            // match in it.
            sortOdds(sortedLeagues);
            // 构建已关注列表根据情况
            int goingLevel = ScoreApplication.getIntSetting(null, "key_Going_Level", 0);
            if (goingLevel == 0 || goingLevel == 2) {
                updateFollowedIdsFlagged(oddsData.getMatchList());
            } else {
                updateFollowedIds(oddsData.getMatchList());
            }
            // Type 1 and 2 parses report no update flags, so the callback receives an empty extra
            // string.
            return "";
        } else if (type == 3) {
            // Type 3 passes true, which clears and rebuilds the half list and halfById; type 4
            // passes false, which rebuilds the full list. Any other non-auto type changes nothing.
            return parseMatches(content, true, false);
        } else if (type == 4) {
            return parseMatches(content, false, false);
        }
        return "";
    }

    private void sortOdds(List<League> leagues) {

        FocusComparator comparator = new FocusComparator();
        // Collections.sort reorders the given list in place.
        Collections.sort(leagues, comparator);
    }

    public Set<String> getFollowedSet() {

        // The set is a copy, so later changes to followedIds do not reach it, and duplicate ids
        // collapse into one entry.
        Set<String> resultSet = new HashSet<String>();
        for (int i = 0; i < followedIds.size(); i++) {
            String id = followedIds.get(i);
            resultSet.add(id);
        }
        return resultSet;
    }

    public void updateFollowedIds(List<League> leagues) {

        // Every league is added, in list order, and duplicate league ids are kept.
        followedIds.clear();
        for (League s : leagues) {
            followedIds.add(s.leagueId);
        }
    }

    public void updateFollowedIdsFlagged(List<League> leagues) {
        followedIds.clear();
        for (League league : leagues) {
            // Only leagues with the top flag set are followed.
            if (league.top) {
                followedIds.add(league.leagueId);
            }

        }
    }

    public void setFollowedIds(List<String> ids) {

        // The list is stored as given, with no copy, so the store and the caller then share it.
        followedIds = ids;
    }

    public List<MatchItem3> getVisibleMatches() {
        List<MatchItem3> result = new ArrayList<MatchItem3>();
        // applyOdds looks up leagues by getHomeTeam, and followedIds holds league ids, so this
        // keeps matches of followed leagues; separator rows of type 1 always pass. For example,
        // with followedIds ["L1"] and base rows [separator, L1 match, L2 match], the result is
        // [separator, L1 match].
        if (tabType == 1 || tabType == 2) {
            for (MatchItem3 match : baseMatches) {
                if (match.getType() == 1 || followedIds.contains(match.getHomeTeam())) {
                    result.add(match);
                }
            }
        } else if (tabType == 3) {
            // Header and detail rows both carry the home team copied from the base row, so a
            // followed league keeps its header and all of its lines.
            for (MatchItem3 match : halfMatches) {
                if (followedIds.contains(match.getHomeTeam())) {
                    result.add(match);
                }
            }
        } else if (tabType == 4) {
            for (MatchItem3 match : fullMatches) {
                if (followedIds.contains(match.getHomeTeam())) {
                    result.add(match);
                }
            }

        }
        // Any other tab type yields an empty list; the result is a new list each time, though its
        // rows are shared.
        return result;
    }

    /**
     * 重置赛程的顺序跟个数
     */
    public void resetMatchStates() {

        // parseMatches adds one to the highest sort order it finds, so after this reset the next
        // auto refresh numbers lines from 1 again.
        for (MatchItem3 match : baseMatches) {
            match.setSortIndex(0);
            match.setSortOrder(0);
        }
        for (MatchItem3 match : halfMatches) {
            match.setSortIndex(0);
            match.setSortOrder(0);
        }
        for (MatchItem3 match : fullMatches) {
            match.setSortIndex(0);
            match.setSortOrder(0);
        }
    }

    /**
     * 解析赛事列表數據
     *
     * @param data
     * @param serverConfig
     */
    public void parseMatchList(String data, int[] serverConfig) {
        // An empty record string or missing server values leaves the current schedule and index
        // untouched.
        if (data == null || data.equals("") || serverConfig.length == 0) {
            return;
        }
        // Read once per parse; a match is flagged top only if its id appears in this
        // comma-separated value.
        String setTopList = ScoreApplication.getStringSetting(null, "Key_Going_SetTop", "");
        List<MatchItem3> newMatches = new ArrayList<MatchItem3>();
        Map<String, MatchItem3> newIdMap = new ArrayMap<String, MatchItem3>();
        // Both splits use -1, which keeps empty trailing fields, so a record needs at least 41
        // fields (indices 0 to 40) or it is skipped.
        String[] matches = data.split("\\!", -1);
        for (String match : matches) {
            String[] fields = match.split("\\^", -1);
            if (fields.length < 41) {
                continue;
            }
            // The id is not read from the record: AppUtils.formatScore builds it from field 0,
            // parsed as a long (0 if unreadable), and the two server values. The odds and live
            // sections must use this same id to find the match.
            long timestamp = AppUtils.parseLongOrDefault(fields[0], 0L);
            String matchId = AppUtils.formatScore(timestamp, serverConfig[0], serverConfig[1]);
            // Wrapping both sides in commas stops partial matches: for the list "5,123", the id
            // "12" is tested as ",12," against ",5,123," and is not found.
            boolean matched = ("," + setTopList + ",").contains("," + matchId + ",");
            // Fields 33 and 34 are not passed on, and fields 35 to 40 become true only when they
            // equal "1" exactly.
            MatchItem3 m2 = new MatchItem3(0, matchId, fields[1], fields[2], fields[3], fields[4], fields[5],
                    fields[6], fields[7], fields[8], fields[9], fields[10], fields[11], fields[12],
                    fields[13], fields[14], fields[15], fields[16], fields[17], fields[18],
                    fields[19], fields[20], fields[21], AppUtils.parseIntSafe(fields[22]), AppUtils.parseIntSafe(fields[23]),
                    fields[24], fields[25], fields[26], fields[27], fields[28], fields[29], fields[30],
                    fields[31], fields[32], fields[35].equals("1"), fields[36].equals("1"), fields[37].equals("1"),
                    fields[38].equals("1"), fields[39].equals("1"), fields[40].equals("1"), matched
            );
            newMatches.add(m2);
            // If two records produce the same id, both rows stay in the list but the index keeps
            // only the later one.
            newIdMap.put(m2.getMatchKey(), m2);
        }
        // When every record was skipped, the method returns here and the previous schedule stays
        // on screen.
        if (newMatches.size() <= 0 || newIdMap.size() <= 0) {
            return;
        }
        if (newMatches.size() > 0) {
            // 在头部添加分隔符
            newMatches.add(0, new MatchItem3(1));
        }
        // The lists are refilled in place rather than replaced, so references already handed out
        // by getBaseMatches see the new rows.
        baseMatches.clear();
        matchById.clear();
        baseMatches.addAll(newMatches);
        matchById.putAll(newIdMap);
    }

    /**
     * 解析赔率信息资料
     *
     * @param sections
     * @param filterType
     */
    public String parseOddsSection(String[] sections, int filterType) {
        //全场让球
        String[] items4 = sections[0].split("\\!", -1);
        // Each record needs six "^" fields: field 0 is the id looked up in matchById, fields 2 to
        // 4 are the new values and field 5 is a flag. When the flag is "1", the row's flag is set
        // and its old values are kept. Only base rows are touched here, not half or full list
        // rows.
        for (int i = 0; i < items4.length; i++) {
            String[] itm = items4[i].split("\\^", -1);
            if (itm.length < 6) {
                continue;
            }
            MatchItem3 ti = matchById.get(itm[0]);
            if (ti == null) {
                continue;
            }
            if (itm[5].equals("1")) {
                ti.setHandicapFlag(true);
                continue;
            } else {
                ti.setHandicapFlag(false);
            }
            // countWin receives the option, the new value and the current stored value, so it must
            // run before the setters below overwrite the old value. Full-time sections count only
            // when filterType is 1.
            if (filterType == 1) {
                ti.countWin(OddsOption.yp_home.getValue(), itm[2], ti.getHandicapHome());
                ti.countWin(OddsOption.yp_pankou.getValue(), itm[3], ti.getHandicapPankou());
                ti.countWin(OddsOption.yp_guest.getValue(), itm[4], ti.getHandicapGuest());
            }
            ti.setHandicapHome(itm[2]);
            ti.setHandicapPankou(itm[3]);
            ti.setHandicapGuest(itm[4]);
        }

        //半场让球
        String[] items5 = sections[3].split("\\!", -1);
        // Section 3 holds the half-time handicap, with the same six-field layout; it counts
        // changes only when filterType is 2.
        for (int i = 0; i < items5.length; i++) {
            String[] itm = items5[i].split("\\^", -1);
            if (itm.length < 6) {
                continue;
            }
            MatchItem3 ti = matchById.get(itm[0]);
            if (ti == null) {
                continue;
            }
            if (itm[5].equals("1")) {
                ti.setHalfHandicapFlag(true);
                continue;
            } else {
                ti.setHalfHandicapFlag(false);
            }

            if (filterType == 2) {
                ti.countWin(OddsOption.yp_home_h.getValue(), itm[2], ti.getHalfHandicapHome());
                ti.countWin(OddsOption.yp_pankou_h.getValue(), itm[3], ti.getHalfHandicapPankou());
                ti.countWin(OddsOption.yp_guest_h.getValue(), itm[4], ti.getHalfHandicapGuest());
            }
            ti.setHalfHandicapHome(itm[2]);
            ti.setHalfHandicapPankou(itm[3]);
            ti.setHalfHandicapGuest(itm[4]);
        }

        //全场大小
        String[] items6 = sections[1].split("\\!", -1);
        // Section 1 holds the full-time over and under values; changes count under filterType 1.
        for (int i = 0; i < items6.length; i++) {
            String[] itm = items6[i].split("\\^", -1);
            if (itm.length < 6) {
                continue;
            }
            MatchItem3 ti = matchById.get(itm[0]);
            if (ti == null) {
                continue;
            }
            if (ti.getMatchKey().equals(itm[0])) {
                if (itm[5].equals("1")) {
                    ti.setOverFlag(true);
                    continue;
                } else {
                    ti.setOverFlag(false);
                }
                if (filterType == 1) {
                    ti.countWin(OddsOption.dx_da.getValue(), itm[2], ti.getOverHome());
                    ti.countWin(OddsOption.dx_pankou.getValue(), itm[3], ti.getOverPankou());
                    ti.countWin(OddsOption.dx_xiao.getValue(), itm[4], ti.getOverUnder());
                }
                ti.setOverHome(itm[2]);
                ti.setOverPankou(itm[3]);
                ti.setOverUnder(itm[4]);
            }
        }

        //半场大小
        String[] items7 = sections[4].split("\\!", -1);
        // Section 4 holds the half-time over and under values, counted under filterType 2.
        for (int i = 0; i < items7.length; i++) {
            String[] itm = items7[i].split("\\^", -1);
            if (itm.length < 6) {
                continue;
            }
            MatchItem3 ti = matchById.get(itm[0]);
            if (ti == null)
                continue;
            if (itm[5].equals("1")) {
                ti.setHalfOverFlag(true);
                continue;
            } else {
                ti.setHalfOverFlag(false);
            }
            if (filterType == 2) {
                ti.countWin(OddsOption.dx_da_h.getValue(), itm[2], ti.getHalfOverHome());
                ti.countWin(OddsOption.dx_pankou_h.getValue(), itm[3], ti.getHalfOverPankou());
                ti.countWin(OddsOption.dx_xiao_h.getValue(), itm[4], ti.getHalfOverUnder());
            }
            ti.setHalfOverHome(itm[2]);
            ti.setHalfOverPankou(itm[3]);
            ti.setHalfOverUnder(itm[4]);
        }

        //全场独赢
        String[] items8 = sections[2].split("\\!", -1);
        // Section 2 holds the full-time three-way values, with home, draw and guest in fields 2 to
        // 4.
        for (int i = 0; i < items8.length; i++) {
            String[] itm = items8[i].split("\\^", -1);
            if (itm.length < 6) {
                continue;
            }
            MatchItem3 ti = matchById.get(itm[0]);
            if (ti == null)
                continue;
            if (itm[5].equals("1")) {
                ti.setWinFlag(true);
                continue;
            } else {
                ti.setWinFlag(false);
            }

            if (filterType == 1) {
                ti.countWin(OddsOption.op_home.getValue(), itm[2], ti.getWinHome());
                ti.countWin(OddsOption.op_draw.getValue(), itm[3], ti.getWinDraw());
                ti.countWin(OddsOption.op_guest.getValue(), itm[4], ti.getWinGuest());
            }
            ti.setWinHome(itm[2]);
            ti.setWinDraw(itm[3]);
            ti.setWinGuest(itm[4]);
        }

        //半场独赢
        String[] items9 = sections[5].split("\\!", -1);
        // Section 5 holds the half-time three-way values, counted under filterType 2.
        for (int i = 0; i < items9.length; i++) {
            String[] itm = items9[i].split("\\^", -1);
            if (itm.length < 6) {
                continue;
            }
            MatchItem3 ti = matchById.get(itm[0]);
            if (ti == null)
                continue;
            if (itm[5].equals("1")) {
                ti.setHalfWinFlag(true);
                continue;
            } else {
                ti.setHalfWinFlag(false);
            }

            if (filterType == 2) {
                ti.countWin(OddsOption.op_home_h.getValue(), itm[2], ti.getHalfWinHome());
                ti.countWin(OddsOption.op_draw_h.getValue(), itm[3], ti.getHalfWinDraw());
                ti.countWin(OddsOption.op_guest_h.getValue(), itm[4], ti.getHalfWinGuest());
            }
            ti.setHalfWinHome(itm[2]);
            ti.setHalfWinDraw(itm[3]);
            ti.setHalfWinGuest(itm[4]);
        }

        // Both live sections are always applied, after the odds, and both change stored rows. Only
        // one result string is returned: section 6's when filterType is 3, and section 7's
        // otherwise.
        String fullResult = parseMatches(sections[6], true, true);
        String halfResult = parseMatches(sections[7], false, true);

        if (filterType == 3) {
            return fullResult;
        } else {
            return halfResult;
        }
    }

    /**
     * 解析赛程信息
     *
     * @param content
     * @param isFullUnstart
     * @param isAuto  自動刷新
     */
    public String parseMatches(String content, boolean isFullUnstart, boolean isAuto) {
        // Each flag becomes 1 once any line in this call replaces data for an id already in
        // matchById.
        int fullUpdateCount = 0;
        int halfUpdateCount = 0;

        // A non-auto call rebuilds the target list from scratch, while an auto call returns ""
        // rather than "0,0,0" when the target list is still empty, because there are no rows yet
        // to update.
        if (!isAuto) {
            if (isFullUnstart) {
                halfMatches.clear();
                halfById = new HashMap<String, MatchItem3>();
            } else {
                fullMatches.clear();
                fullById = new HashMap<String, MatchItem3>();
            }
        } else {
            if (isFullUnstart) {
                if (halfMatches.size() == 0) {
                    return "";
                }
            } else {
                if (fullMatches.size() == 0) {
                    return "";
                }
            }
        }

        List<MatchItem3> newMatchList = new ArrayList<MatchItem3>();
        Map<String, MatchItem3> newMatchMap = new HashMap<String, MatchItem3>();
        List<MatchItem3> newMatchListo = new ArrayList<MatchItem3>();
        Map<String, MatchItem3> newMatchMapo = new HashMap<String, MatchItem3>();

        // The set-top list is read once and passed to addMatchEntryToLists for every line.
        String setTopList = ScoreApplication.getStringSetting(null, "Key_Going_SetTop", "");
        boolean hasNewMatch = false;

        // Groups are split on "!" and their entries on ","; entry 0 is the match id and each later
        // entry is one "^"-separated line.
        String[] matchGroups = content.split("\\!", -1);

        for (int i = 0; i < matchGroups.length; i++) {

            String[] entries = matchGroups[i].split("\\,", -1);
            String id = entries[0];
            // Tracks line ids already used in this group, including partner lines consumed by
            // pairing, so no line is processed twice.
            List<String> handledIds = new ArrayList<String>();
            // Numbers lines within a group for non-auto parses; it moves on only when a line for a
            // known id is added.
            int sequence = 1;

            for (int j = 1; j < entries.length; j++) {
                String[] fields = entries[j].split("\\^", -1);
                // Field 11 is read below, so shorter lines are skipped.
                if (fields.length < 12) {
                    continue;
                }
                if (handledIds.contains(fields[0])) {
                    continue;
                }
                handledIds.add(fields[0]);

                int count = 0;
                String currentScore = fields[1];
                String matchStatus = fields[11];
                String score = "";
                // Fields 2 and 3 form the score, so "1" and "0" give "1-0"; an empty field 2
                // leaves the score empty.
                if (!fields[2].equals("")) {
                    score = fields[2] + "-" + fields[3];
                }
                String half = "";
                // Lines sharing fields 1 to 3 describe the same moment. A partner is found by
                // substring, so "a^45^1^0^半^..." pairs with "b^45^1^0^全^...".
                String matchKey = fields[1] + "^" + fields[2] + "^" + fields[3];
                String full = "";
                String halfTag = "";
                String halfNote = "";
                String halfMemo = "";
                String fullHome = "";
                String fullPankou = "";
                String fullGuest = "";
                String fullTag = "";
                String fullNote = "";
                String fullMemo = "";
                String halfHome = "";
                String halfPankou = "";
                String halfGuest = "";
                // 是否找到同一赛程的另一半(半场/全场)数据
                boolean isHalfFound = false;

                if (fields[4].equals("半")) {
                    // 半场数据
                    half = fields[0];
                    halfTag = fields[5];
                    halfNote = fields[6];
                    halfMemo = fields[7];
                    halfHome = fields[8];
                    halfPankou = fields[9];
                    halfGuest = fields[10];
                    //檢查全場是否存在
                    isHalfFound = false;
                    // The scan covers every entry in the group, including entry 0, and accepts
                    // partners with at least 11 fields; if several match, the last one's values
                    // win.
                    for (int k = 0; k < entries.length; k++) {
                        if (entries[k].contains(matchKey + "^全")) {
                            String[] itm = entries[k].split("\\^", -1);
                            if (itm.length >= 11) {
                                isHalfFound = true;
                                handledIds.add(itm[0]);
                                full = itm[0];
                                fullTag = itm[5];
                                fullNote = itm[6];
                                fullMemo = itm[7];
                                fullHome = itm[8];
                                fullPankou = itm[9];
                                fullGuest = itm[10];
                            }
                        }
                    }
                } else if (fields[4].equals("全")) {

                    full = fields[0];
                    fullTag = fields[5];
                    fullNote = fields[6];
                    fullMemo = fields[7];
                    fullHome = fields[8];
                    fullPankou = fields[9];
                    fullGuest = fields[10];

                    // Mirror of the search above for a full-time line that looks for its half-time
                    // partner; if field 4 is neither marker, all half and full values stay empty.
                    for (int k = 0; k < entries.length; k++) {
                        if (entries[k].contains(matchKey + "^半")) {
                            String[] items = entries[k].split("\\^", -1);
                            if (items.length >= 11) {
                                isHalfFound = true;
                                handledIds.add(items[0]);
                                half = items[0];
                                halfTag = items[5];
                                halfNote = items[6];
                                halfMemo = items[7];
                                halfHome = items[8];
                                halfPankou = items[9];
                                halfGuest = items[10];
                            }
                        }
                    }
                }

                boolean existing = false;
                // Auto mode updates rows already in the target list instead of rebuilding it, and
                // it skips rows of type 1 and 3.
                if (isAuto) {
                    List<MatchItem3> ms = null;
                    if (isFullUnstart) {
                        ms = halfMatches;
                    } else {
                        ms = fullMatches;
                    }
                    for (int k = 0; k < ms.size(); k++) {
                        MatchItem3 m = ms.get(k);
                        if (m.getMatchKey().equals(id) && m.getType() != 1 && m.getType() != 3) {
                            // count ends up as the highest sort order among this id's rows,
                            // whether or not the filter accepts them.
                            if (count <= m.getSortOrder()) {
                                count = m.getSortOrder();
                            }
                            // Only rows that AppUtils.matchesFilter accepts for this status and
                            // score are updated; any accepted row marks the line as existing,
                            // which blocks it from being added again below.
                            boolean valid = AppUtils.matchesFilter(m, matchStatus, currentScore, score);
                            if (valid) {
                                existing = true;
                                if (fields[4].equals("半")) {
                                    m.setResultTime(currentScore);
                                    m.setResultStatus(score);
                                    // Half values pass through the homeScore, guestScore and
                                    // analysisId fields. Each countWin runs before its setter so
                                    // it can compare the new value with the old one.
                                    m.countWin(OddsOption.h_home.getValue(), halfHome, m.getHomeScore());
                                    m.countWin(OddsOption.h_pankou.getValue(), halfPankou, m.getGuestScore());
                                    m.countWin(OddsOption.h_guest.getValue(), halfGuest, m.getAnalysisId());
                                    // Text fields are set only while empty, so the first non-empty
                                    // value is kept, whereas the odds fields are overwritten every
                                    // time.
                                    if (m.getResultScore().equals("")) {
                                        m.setResultScore(halfTag);
                                    }
                                    if (m.getHomeHalf().equals("")) {
                                        m.setHomeHalf(halfNote);
                                    }
                                    if (m.getGuestHalf().equals("")) {
                                        m.setGuestHalf(halfMemo);
                                    }
                                    m.setHomeScore(halfHome);
                                    m.setGuestScore(halfPankou);
                                    m.setAnalysisId(halfGuest);

                                    if (isHalfFound) {
                                        // Full values pass through the teamIndex, totalScore and
                                        // notice fields; they are updated only when a full-time
                                        // partner line was found.
                                        m.countWin(OddsOption.a_home.getValue(), fullHome, m.getTeamIndex());
                                        m.countWin(OddsOption.a_pankou.getValue(), fullPankou, m.getTotalScore());
                                        m.countWin(OddsOption.a_guest.getValue(), fullGuest, m.getNotice());
                                        if (m.getHomeHalfScore().equals("")) {
                                            m.setHomeHalfScore(fullTag);
                                        }
                                        if (m.getGuestHalfScore().equals("")) {
                                            m.setGuestHalfScore(fullNote);
                                        }
                                        if (m.getDetailState().equals("")) {
                                            m.setDetailState(fullMemo);
                                        }
                                        m.setTeamIndex(fullHome);
                                        m.setTotalScore(fullPankou);
                                        m.setNotice(fullGuest);
                                    }
                                } else if (fields[4].equals("全")) {
                                    m.setResultTime(currentScore);
                                    m.setResultStatus(score);

                                    // For a full-time line, the half values are applied only if a
                                    // half-time partner was paired, but the full values are always
                                    // applied.
                                    if (isHalfFound) {
                                        m.countWin(OddsOption.h_home.getValue(), halfHome, m.getHomeScore());
                                        m.countWin(OddsOption.h_pankou.getValue(), halfPankou, m.getGuestScore());
                                        m.countWin(OddsOption.h_guest.getValue(), halfGuest, m.getAnalysisId());
                                        if (m.getResultScore().equals("")) {
                                            m.setResultScore(halfTag);
                                        }
                                        if (m.getHomeHalf().equals("")) {
                                            m.setHomeHalf(halfNote);
                                        }
                                        if (m.getGuestHalf().equals("")) {
                                            m.setGuestHalf(halfMemo);
                                        }
                                        m.setHomeScore(halfHome);
                                        m.setGuestScore(halfPankou);
                                        m.setAnalysisId(halfGuest);
                                    }
                                    m.countWin(OddsOption.a_home.getValue(), fullHome, m.getTeamIndex());
                                    m.countWin(OddsOption.a_pankou.getValue(), fullPankou, m.getTotalScore());
                                    m.countWin(OddsOption.a_guest.getValue(), fullGuest, m.getNotice());
                                    if (m.getHomeHalfScore().equals("")) {
                                        m.setHomeHalfScore(fullTag);
                                    }
                                    if (m.getGuestHalfScore().equals("")) {
                                        m.setGuestHalfScore(fullNote);
                                    }
                                    if (m.getDetailState().equals("")) {
                                        m.setDetailState(fullMemo);
                                    }
                                    m.setTeamIndex(fullHome);
                                    m.setTotalScore(fullPankou);
                                    m.setNotice(fullGuest);
                                }
                            }
                        }
                    }
                }
                // In auto mode the new line sorts after its id's existing rows: with sort orders 1
                // and 2 present, count becomes 3, and with none it becomes 1. Non-auto mode uses
                // the group sequence instead.
                count = isAuto ? count + 1 : sequence;
                MatchItem3 m2 = new MatchItem3(id, count, currentScore, score, half, full,
                        halfTag, halfNote, halfMemo, halfHome, halfPankou, halfGuest, fullTag, fullNote,
                        fullMemo, fullHome, fullPankou, fullGuest, matchStatus);

                // Ids missing from the base index are kept only in non-auto mode, in today's list
                // for type 3 and the future list otherwise; auto refreshes drop them.
                MatchItem3 existingItem = matchById.get(id);
                if (existingItem == null) {
                    if (!isAuto) {
                        hasNewMatch = true;
                        if (isFullUnstart) {
                            todayMatches.add(m2);
                        } else {
                            futureMatches.add(m2);
                        }
                    }
                } else {
                    // 覆盖原有资料

                    boolean replace = false;
                    // Auto mode adds a line only when no accepted row already matched it, while
                    // non-auto mode always adds it.
                    if (isAuto) {
                        if (existing == false) {
                            replace = true;
                        }
                    } else {
                        replace = true;
                    }
                    if (replace == true) {
                        if (isFullUnstart) {
                            halfUpdateCount = 1;
                        } else {
                            fullUpdateCount = 1;
                        }
                    }
                    // Runs even when replace is false: a missing header row is still created and
                    // fields are still copied onto the line, but the line itself is not added.
                    addMatchEntryToLists(replace, isFullUnstart, m2, existingItem, setTopList);
                    if (isAuto == false) {
                        sequence++;
                    }
                }
            }
        }


        // The result is "half,full,new" as 0 or 1 flags; for example, "1,0,0" means the half list
        // gained a line. Auto calls never set the third flag.
        String result = (halfUpdateCount != 0 ? "1" : "0") + "," + (fullUpdateCount != 0 ? "1" : "0") + "," + (hasNewMatch != false ? "1" : "0");
        return result;
    }

    /**
     * 添加赛程内容
     *
     * @param duplicate       是否添加新赛程
     * @param isFullUnstart
     * @param newMatch        新赛程
     * @param existingMatch   存在的赛程
     * @param setTopList      置顶列表
     * @param newHalfMap      新增集合ID
     * @param newHalfItems    新增的信息
     * @param newFullMap      新增集合ID
     * @param newFullItems    新增的信息
     */
    public void addMatchEntry(boolean duplicate, boolean isFullUnstart, MatchItem3 newMatch, MatchItem3 existingMatch, String setTopList, Map<String, MatchItem3> newHalfMap, List<MatchItem3> newHalfItems, Map<String, MatchItem3> newFullMap, List<MatchItem3> newFullItems) {

        Log.d("ttc", "doit");
        // The top flag comes from the existing row's key in the set-top list, with the same comma
        // wrapping used in parseMatchList.
        boolean matched = ("," + setTopList + ",").contains("," + existingMatch.getMatchKey() + ",");
        // The header row (type 3, sort index 1 for the half list and 2 for the full list) is
        // created once per id per list. The by-id map records that it exists, so later entries
        // for the same id add only detail rows.
        if ((isFullUnstart && halfById.get(existingMatch.getMatchKey()) == null) ||
                ((!isFullUnstart && fullById.get(existingMatch.getMatchKey()) == null))) {
            MatchItem3 duplicateMatch = new MatchItem3(existingMatch.getMatchKey(), existingMatch.getHomeTeam(),
                    existingMatch.getHomeNameDefault(), existingMatch.getHomeNameLang1(), existingMatch.getHomeNameLang2(),
                    existingMatch.getDrawOdds(), existingMatch.getAwayOdds(), existingMatch.getGuestNameDefault(),
                    existingMatch.getDrawNameDefault(), existingMatch.getGuestNameLang2(), existingMatch.getDrawNameLang2(), existingMatch.getGuestNameLang1(),
                    existingMatch.getDrawNameLang1(), existingMatch.getLeagueName(), existingMatch.getMatchDate(), existingMatch.getHomeOdds(), matched,
                    isFullUnstart ? 1 : 2
            );
            // New header rows go into the caller's map and list, while the check above reads
            // halfById and fullById.
            if (isFullUnstart && halfById.get(existingMatch.getMatchKey()) == null) {
                newHalfMap.put(existingMatch.getMatchKey(), duplicateMatch);
                newHalfItems.add(duplicateMatch);
            }
            if (!isFullUnstart && fullById.get(existingMatch.getMatchKey()) == null) {
                newFullMap.put(existingMatch.getMatchKey(), duplicateMatch);
                newFullItems.add(duplicateMatch);
            }
        }
        // The new line takes the existing row's top flag, round, league name and home team,
        // whether or not it is added.
        newMatch.setTopFlag(matched);
        newMatch.setRound(existingMatch.getRound());
        newMatch.setLeagueName(existingMatch.getLeagueName());
        newMatch.setHomeTeam(existingMatch.getHomeTeam());
        // The line is appended to the caller's list only when duplicate is true.
        if (duplicate) {
            if (isFullUnstart) {
                newHalfItems.add(newMatch);
            } else {
                newFullItems.add(newMatch);
            }
        }
    }

    /**
     * 添加赛事内容
     *
     * @param duplicate       是否添加新赛程
     * @param isFullUnstart
     * @param newMatch        新赛程
     * @param existingMatch   存在的赛程
     * @param setTopList      置顶列表
     *
     */
    public void addMatchEntryToLists(boolean duplicate, boolean isFullUnstart, MatchItem3 newMatch, MatchItem3 existingMatch, String setTopList) {

        // Copies the existing row's set-top status, so the header row and this line show the same
        // top state.
        boolean matched = ("," + setTopList + ",").contains("," + existingMatch.getMatchKey() + ",");
        // The header row (type 3, sort index 1 for the half list and 2 for the full list) is
        // added once per id.
        // halfById and fullById hold only these header rows, which keeps later entries for the
        // same id from adding another.
        if ((isFullUnstart && halfById.get(existingMatch.getMatchKey()) == null) ||
                ((!isFullUnstart && fullById.get(existingMatch.getMatchKey()) == null))) {
            MatchItem3 duplicateMatch = new MatchItem3(existingMatch.getMatchKey(), existingMatch.getHomeTeam(),
                    existingMatch.getHomeNameDefault(), existingMatch.getHomeNameLang1(), existingMatch.getHomeNameLang2(),
                    existingMatch.getDrawOdds(), existingMatch.getAwayOdds(), existingMatch.getGuestNameDefault(),
                    existingMatch.getDrawNameDefault(), existingMatch.getGuestNameLang2(), existingMatch.getDrawNameLang2(), existingMatch.getGuestNameLang1(),
                    existingMatch.getDrawNameLang1(), existingMatch.getLeagueName(), existingMatch.getMatchDate(), existingMatch.getHomeOdds(), matched,
                    isFullUnstart ? 1 : 2
            );
            // The title shows the score its line carries; live changes update it later.
            duplicateMatch.setResultStatus(newMatch.getPeriodScore());
            // The header is appended before the line below, so each id's header precedes its first
            // detail line in the list. For id X, the first replaced line adds a header and a line,
            // and later lines add only a line.
            if (isFullUnstart && halfById.get(existingMatch.getMatchKey()) == null) {
                halfById.put(existingMatch.getMatchKey(), duplicateMatch);
                halfMatches.add(duplicateMatch);
            }
            if (!isFullUnstart && fullById.get(existingMatch.getMatchKey()) == null) {
                fullById.put(existingMatch.getMatchKey(), duplicateMatch);
                fullMatches.add(duplicateMatch);
            }
        }
        // Copying the home team lets getVisibleMatches filter detail lines by league the same way
        // it filters header rows.
        newMatch.setTopFlag(matched);
        newMatch.setRound(existingMatch.getRound());
        newMatch.setLeagueName(existingMatch.getLeagueName());
        newMatch.setHomeTeam(existingMatch.getHomeTeam());
        // The state too, so a line sorts and filters with its title row.
        newMatch.setMatchDate(existingMatch.getMatchDate());
        // A line is appended only when replace was chosen in parseMatches; its sort order was
        // already set there.
        if (duplicate) {
            if (isFullUnstart) {
                halfMatches.add(newMatch);
            } else {
                fullMatches.add(newMatch);
            }
        }
    }

    /**
     * 将联赛信息赋给赛程
     *
     * @param source
     */
    public void applyOdds(MatchStore source) {

        // Each base row whose home team names a league in the source gets that league's title,
        // slug and stage, and the league's count rises by one. Rows without a league keep their
        // old values.
        for (int i = 0; i < baseMatches.size(); i++) {
            MatchItem3 d = baseMatches.get(i);
            League s = source.getMatch(d.getHomeTeam());
            if (s != null) {
                s.incrementCount();
                d.setLeagueTitle(s.getTitle());
                d.setLeagueSlug(s.getSlug());
                d.setLeagueStage(s.getStage());
            }
        }
    }

    /**
     * 赛程加载任务
     */
    private class MatchLoadTask extends AsyncTask<String, Void, String> {

        /**
         * 回调数据
         */
        ResultCallback callback;

        /**
         * 自动刷新
         */
        boolean autoRefresh;
        /**
         * 类型
         */
        int type;

        /**
         * 构造函数
         *
         * @param callback    回调
         * @param autoRefresh 自动刷新
         * @param type        类型
         */
        public MatchLoadTask(ResultCallback callback, boolean autoRefresh, int type) {
            // The task keeps the refresh mode and type, passing them to the request and to
            // parseMatchData and echoing them back to the callback.
            this.callback = callback;
            this.autoRefresh = autoRefresh;
            this.type = type;
        }

        /**
         * Runs on a worker thread; the returned text is what onPostExecute parses, so null and the
         * two error markers are handled there.
         */
        @Override
        protected String doInBackground(String... params) {

            return ServerUrls.getNowOddsAnalyUrl(autoRefresh, type);
        }


        /**
         * Runs on the main thread, so parsing, list mutation and the callback all happen there, in
         * that order.
         */
        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // Tells the callback whether the call came from an auto refresh: "1" for auto and "0"
            // otherwise.
            String error = (autoRefresh == true) ? "1" : "0";
            if (result == null) {
                callback.onRequestResult("NO_DATA", "", error, type, "", "");
                return;
            }
            if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // Error text is shown only for manual refreshes; auto refresh failures pass an
                // empty message.
                callback.onRequestResult("NO_DATA", autoRefresh ? "" : NetErrors.errorMessage(result), error, type, "", "");
            } else {

                // Returns "" or a "half,full,new" flag string, which the callback receives along
                // with status "100".
                String extraInfo = parseMatchData(result, autoRefresh, type);
                callback.onRequestResult("100", "", error, type, "", extraInfo);
            }
        }
    }
}
