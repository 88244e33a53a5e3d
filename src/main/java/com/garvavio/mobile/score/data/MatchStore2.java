/*
 * Parses caret-delimited feed lines into in-memory matches, match infos, display groups, notices
 * and odds, and serves filtered views of them. The load methods replace their collections from
 * whole feeds. applyInfoUpdates, applyGroupUpdates and updateOdds change already-loaded objects in
 * place from incremental feeds. loadOdds looks up each record's match in the index that
 * loadMatches builds, so matches must be loaded first. filterIds, the selected league ids, is the
 * state that getFilteredGroups, filterOddsByType and getInfoByLeague filter by. Loading also
 * increments per-league counts on League objects owned by the MatchStore passed in.
 */
package com.garvavio.mobile.score.data;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.DateUtils;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.MatchCategory;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.model.Notice;
import com.garvavio.mobile.score.model.OverUnderOdds;
import com.garvavio.mobile.score.model.OddsItem2;
import com.garvavio.mobile.score.model.OupeiOdds;
import com.garvavio.mobile.score.model.AsianOdds;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchStore2 {
    private static String TAG = MatchStore2.class.getName();
    /**
     * Matches in feed order as loaded by loadMatches; getMatchNameById scans this list, while
     * lookups by id use matchesById, which is rebuilt alongside it.
     */
    List<Zq_Match> matches = new ArrayList<>();
    Map<String, Zq_Match> matchesById = new HashMap<>();
    /**
     * Despite the name, keys are match ids (field 0 of each loadInfos line), filled by
     * loadLeagues; getLeagueById and addInfoToMap look items up by match id.
     */
    Map<String, MatchItem> leaguesById = new HashMap<>();
    List<MatchInfo> matchInfos = new ArrayList<>();
    Map<String, MatchInfo> matchInfosById = new HashMap<>();
    /**
     * Filled by loadGroups, where each group holds exactly one MatchInfo and a display title built
     * from the same line.
     */
    List<ItemGroup<MatchInfo>> groups = new ArrayList<>();
    // 亚盘
    List<AsianOdds> asianOdds = new ArrayList<>();
    // 欧盘
    List<OupeiOdds> europeOdds = new ArrayList<>();
    // 大小
    List<OverUnderOdds> overUnderOdds = new ArrayList<>();

    /**
     * Selected league ids; every filtered view tests membership here with List.contains, so
     * lookups are linear in the number of selected leagues.
     */
    List<String> filterIds = new ArrayList<>();
    Map<String, OddsItem2> oddsByKey = new HashMap<>();
    /**
     * Defaults used until setCategory or setSport is called.
     */
    MatchType category = MatchType.FIRST;
    MatchCategory sport = MatchCategory.FIRST;

    List<Notice> notices = new ArrayList<>();

    public List<AsianOdds> getAsianOdds() {
        return asianOdds;
    }

    public List<OupeiOdds> getEuropeOdds() {
        return europeOdds;
    }

    public List<OverUnderOdds> getOverUnderOdds() {
        return overUnderOdds;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public List<ItemGroup<MatchInfo>> getGroups() {
        return groups;
    }

    /**
     * Builds a new list on each call, keeping group order; a group is kept when its first item's
     * league id is selected, which is enough because loadGroups puts a single item in each group.
     */
    public List<ItemGroup<MatchInfo>> getFilteredGroups() {
        List<ItemGroup<MatchInfo>> filteredGroups = new ArrayList<>();

        for (ItemGroup<MatchInfo> g : groups) {
            // 当前筛选项
            if (filterIds.contains(g.items.get(0).getLeagueId())) {
                filteredGroups.add(g);
            }
        }
        return filteredGroups;
    }

    public MatchType getCategory() {
        return category;
    }

    /**
     * Maps feed codes 1 to 4 onto match types; any other value, including 0 or negatives, falls
     * through to ALL.
     */
    public MatchType parseCategory(int category) {
        if (category == 1) return MatchType.FIRST;
        if (category == 2) return MatchType.ZUCAI;
        if (category == 3) return MatchType.JINGCAI;
        if (category == 4) return MatchType.DANCHANGE;
        return MatchType.ALL;
    }

    /**
     * Codes 1 to 3 select a specific category; anything else yields ALL, so unknown codes never
     * fail.
     */
    public MatchCategory parseSport(int cat) {
        if (cat == 1) return MatchCategory.NBA;
        if (cat == 2) return MatchCategory.JINGCAI;
        if (cat == 3) return MatchCategory.FIRST;
        return MatchCategory.ALL;
    }

    public MatchCategory getSport() {
        return sport;
    }

    public void setCategory(MatchType category) {
        this.category = category;
    }

    /**
     * The league selection is dropped only when the sport actually changes, so a selection made
     * under one sport is not applied to another; setting the same sport again keeps it.
     */
    public void setSport(MatchCategory matchCategory) {
        if (sport != matchCategory) {
            filterIds.clear();
        }
        sport = matchCategory;
    }

    /**
     * Stores the caller's list itself, so later clear and add calls in setSport,
     * setFilterIdsFromTeams and replaceFilterIds also change the list the caller holds.
     */
    public void setFilterIds(List<String> filterIds) {
        this.filterIds = filterIds;
    }

    /**
     * Returns the live list, not a copy; use copyFilterIds or getFilterIdSet when the caller needs
     * a snapshot.
     */
    public List<String> getFilterIds() {
        return this.filterIds;
    }

    public ArrayList<String> copyFilterIds() {
        ArrayList<String> list = new ArrayList();
        for (String id : filterIds) {
            list.add(id);
        }
        return list;
    }

    /**
     * Replaces the selection with each league's id in the given order; duplicates are kept, which
     * does not change contains checks.
     */
    public void setFilterIdsFromTeams(List<League> leagues) {
        filterIds.clear();
        for (League t : leagues) {
            filterIds.add(t.leagueId);
        }
    }

    /**
     * A detached set copy, so duplicate ids collapse and later edits to filterIds do not affect
     * it.
     */
    public Set<String> getFilterIdSet() {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < filterIds.size(); i++) {
            set.add(filterIds.get(i));
        }
        return set;
    }

    /**
     * Copies into the existing list rather than replacing it, so anyone holding the reference from
     * getFilterIds sees the new selection.
     */
    public void replaceFilterIds(ArrayList<String> selectedLeagueIds) {
        filterIds.clear();
        for (String id : selectedLeagueIds) {
            filterIds.add(id);
        }
    }

    /**
     * Returns the league id of the first match whose id equals matchId, which filterOddsByType
     * compares against the selected league ids; null or empty input, or an unknown id, yields
     * null.
     */
    public String getMatchNameById(String matchId) {
        if (matchId == null || matchId.length() == 0) {
            return null;
        }
        for (Zq_Match match : matches) {
            if (match.getMatchId().equals(matchId))
                return match.getLeagueId();
        }
        return null;
    }

    /**
     * Appends the odds to the list kept for its match, creating the list on first use; odds whose
     * match id is not in matchesById are dropped.
     */
    public void addOddsToMap(OddsItem2 odds, Map<Zq_Match, List<OddsItem2>> map) {
        Zq_Match match = getMatchById(odds.getMatchId());
        if (match == null || odds == null) return;
        List<OddsItem2> list;
        if (!map.containsKey(match)) {
            list = new ArrayList<>();
            list.add(odds);
        } else {
            list = map.get(match);
            list.add(odds);
        }
        map.put(match, list);
    }

    /**
     * The lookup key is the info's match id, matching how loadLeagues keys leaguesById; one info
     * is stored per item, so a later info for the same item replaces the earlier one.
     */
    private void addInfoToMap(MatchInfo info, Map<MatchItem, MatchInfo> map) {
        MatchItem league = getLeagueById(info.getMatchId());
        if (league == null || info == null) return;
        map.put(league, info);
    }

    /**
     * Returns odds of the chosen type grouped by match, keeping only those whose league is
     * selected and whose odds id is in the comma-separated subOdds list; a type outside the three
     * cases gives an empty map.
     */
    public Map<Zq_Match, List<OddsItem2>> filterOddsByType(OddsType type, String subOdds) {
        Map<Zq_Match, List<OddsItem2>> map = new HashMap<>();
        switch (type) {
            case YAPEI: // 亚盘
                for (OddsItem2 o : asianOdds) {
                    String matchName = getMatchNameById(o.getMatchId());
                    // 当前筛选项
                    if (filterIds.contains(matchName) && ("," + subOdds + ",").contains("," + o.getOddsId() + ",")) {
                        addOddsToMap(o, map);
                    }
                }
                break;
            case OUPEI: // 欧赔
                for (OddsItem2 o : europeOdds) {
                    String matchName = getMatchNameById(o.getMatchId());
                    // 当前筛选项
                    if (filterIds.contains(matchName) && ("," + subOdds + ",").contains("," + o.getOddsId() + ",")) {
                        addOddsToMap(o, map);
                    }
                }
                break;
            case DAXIAO: // 大小球
                for (OddsItem2 o : overUnderOdds) {
                    String matchName = getMatchNameById(o.getMatchId());
                    // 当前筛选项
                    if (filterIds.contains(matchName) && ("," + subOdds + ",").contains("," + o.getOddsId() + ",")) {
                        addOddsToMap(o, map);
                    }
                }
                break;
        }
        return map;
    }

    /**
     * Keys come from leaguesById, so loadInfos must have run; infos in unselected leagues are
     * skipped, as are those with no matching item.
     */
    public Map<MatchItem, MatchInfo> getInfoByLeague() {
        Map<MatchItem, MatchInfo> map = new HashMap<>();
        for (MatchInfo info : matchInfos) {
            // 当前筛选项
            if (filterIds.contains(info.getLeagueId())) {
                addInfoToMap(info, map);
            }
        }
        return map;
    }

    /**
     * Each line holds at least eight caret fields; a null or empty array leaves previously loaded
     * matches untouched instead of clearing them.
     */
    public void loadMatches(String[] lines, MatchStore database) {
        if (lines == null || lines.length == 0) return;
        matches.clear();
        matchesById.clear();
        for (int i = 0; i < lines.length; i++) {
            // The limit of -1 keeps trailing empty fields, so "a^b^" gives three parts instead of
            // two and the field-count check sees empty scores.
            String[] parts = lines[i].split("\\^", -1);
            if (parts.length < 8) continue;
            String matchId = parts[0];
            String leagueId = parts[1];
            // AppUtils.toInt converts the sixth field into the state passed to Zq_Match; the other
            // fields are kept as raw strings: id^league^time^home^away^state^home score^away score.
            Zq_Match match = new Zq_Match(matchId, leagueId, AppUtils.toInt(parts[5]), parts[2], parts[3], parts[4], parts[6], parts[7]);
            matches.add(match);
            matchesById.put(matchId, match);
            // League counts are only incremented here, never reset, so reloading without resetting
            // them in the MatchStore counts each match again.
            League league = database.getMatch(leagueId);
            if (league != null) {
                match.setLeagueName(league.name);
                league.incrementCount();
            }
        }
    }

    /**
     * The line holds '!'-separated records of at least four caret fields; the list is cleared even
     * when no valid record follows, so an empty line leaves no notices.
     */
    public void loadNotices(String line) {
        notices.clear();
        String[] lines = line.split("\\!", -1);
        for (String s : lines) {
            String[] parts = s.split("\\^", -1);
            if (parts.length < 4) continue;
            Notice notice = new Notice(parts[0], parts[1], parts[2], parts[3]);
            notices.add(notice);
        }
    }

    /**
     * Every record needs at least nine caret fields: match id, odds id, book name, three current
     * values and three earlier values, whose meaning depends on oddsType.
     */
    public void loadOdds(String[] lines, OddsType oddsType) {
        if (lines == null || lines.length == 0) return;
        // All three lists are cleared whatever oddsType is, so loading one odds type also empties
        // the other two.
        asianOdds.clear();
        europeOdds.clear();
        overUnderOdds.clear();
        for (String s : lines) {
            String[] parts = s.split("\\^", -1);
            if (parts.length < 9) continue;

            String matchId = parts[0];
            String oddsId = parts[1];
            String bookName = parts[2];
            // Matches must already be loaded: a record whose match id is not in matchesById is
            // skipped, because its league id comes from the match.
            Zq_Match match = matchesById.get(matchId);
            switch (oddsType) {
                case YAPEI:
                    if (match == null) continue;
                    String homeOdds = parts[3];
                    String pointOdds = parts[4];
                    String guestOdds = parts[5];
                    String beforeHome = parts[6];
                    String beforePoint = parts[7];
                    String beforeGuest = parts[8];
                    AsianOdds odds = new AsianOdds(matchId, match.getLeagueId(), oddsId,
                            bookName, homeOdds, pointOdds, guestOdds,
                            beforeHome, beforePoint, beforeGuest);
                    asianOdds.add(odds);
                    break;
                case OUPEI:
                    if (match == null) continue;
                    String win = parts[3];
                    String even = parts[4];
                    String lose = parts[5];
                    String beforeWin = parts[6];
                    String beforeEven = parts[7];
                    String beforeLose = parts[8];
                    OupeiOdds oOdds = new OupeiOdds(matchId, match.getLeagueId(), oddsId,
                            bookName, win, even, lose, beforeWin, beforeEven, beforeLose);
                    europeOdds.add(oOdds);
                    break;
                case DAXIAO:
                    if (match == null) continue;
                    String homeOverOdds = parts[3];
                    String pointOverOdds = parts[4];
                    String underOdds = parts[5];
                    String beforeOver = parts[6];
                    String beforePointOver = parts[7];
                    String beforeUnder = parts[8];
                    OverUnderOdds dxOdds = new OverUnderOdds(matchId, match.getLeagueId(), oddsId,
                            bookName, homeOverOdds, pointOverOdds, underOdds, beforeOver, beforePointOver, beforeUnder);
                    overUnderOdds.add(dxOdds);
                    break;
            }
        }
    }

    /**
     * Lines need at least 24 caret fields; fields 0 to 7 feed the match-keyed item built by
     * loadLeagues, and fields 0, 1 and 8 to 23 feed the MatchInfo.
     */
    public void loadInfos(String[] lines, MatchStore database) {
        if (lines == null || lines.length == 0) return;
        matchInfos.clear();
        matchInfosById.clear();
        leaguesById.clear();
        for (String s : lines) {
            String[] parts = s.split("\\^", -1);
            if (parts.length < 24) continue;
            // Called for each accepted line before the info is built, so leaguesById holds an
            // entry for every info in matchInfos.
            loadLeagues(parts, database.getMatchList());

            String mId = parts[0];
            String lId = parts[1];
            String pk = parts[8];
            String matchStateId = parts[9];
            String homeRed = parts[10];
            String guestRed = parts[11];
            String scoreFullHome = parts[12];
            String scoreFullGuest = parts[13];
            String scoreHalfHome = parts[14];
            String scoreHalfGuest = parts[15];
            String MODateTime = parts[16];
            String hourAwayCheckId = parts[17];
            String theTurnHome = parts[18];
            String theTurnGuest = parts[19];
            String turnTheScore = parts[20];
            String undoTime = parts[21];
            String intervenePanKou = parts[22];
            String guestHour = parts[23];

            MatchInfo info = new MatchInfo(mId, lId, pk, matchStateId, homeRed, guestRed, scoreFullHome,
                    scoreFullGuest, scoreHalfHome, scoreHalfGuest, MODateTime, hourAwayCheckId, theTurnHome,
                    theTurnGuest, turnTheScore, undoTime, intervenePanKou, guestHour);
            matchInfos.add(info);
            matchInfosById.put(mId, info);
            League league = database.getMatch(lId);
            if (league != null)
                league.incrementCount();
        }
    }

    /**
     * Each accepted line becomes its own group, whose title carries league name, field 2, both
     * teams, score or "VS", and the time from field 11 as MM-dd HH:mm.
     */
    public void loadGroups(String[] lines, MatchStore provider) {
        if (lines == null || lines.length == 0) return;
        groups.clear();
        for (String s : lines) {
            String[] parts = s.split("\\^", -1);
            // A line with fewer than 31 fields is skipped.
            if (parts.length < 31) continue;

            String mId = parts[0];
            String lId = parts[1];
            String pk = parts[15];
            // The fields go into MatchInfo as read: the adapter shows the handicap and total-games
            // lines as plain text.
            String kickoffTime = parts[16];
            String retFsHome = parts[17];
            String retFsAway = parts[18];
            String rightKickOffTime = parts[19];
            String reTeamHomeId = parts[20];
            String reTeamAwayId = parts[21];
            String resultHomeHalf = parts[22];
            String resultAwayHalf = parts[23];
            String winState = parts[24];
            String runState = parts[25];
            String problemId = parts[26];
            String guestHome = parts[27];
            String guestAway = parts[28];
            String gcHome = parts[29];
            String gcAway = parts[30];

            MatchInfo info = new MatchInfo(mId, lId, pk, kickoffTime, retFsHome, retFsAway, rightKickOffTime, reTeamHomeId, reTeamAwayId, resultHomeHalf, resultAwayHalf, winState, runState, problemId, guestHome, guestAway, gcHome, gcAway);
            List<MatchInfo> subInfos = new ArrayList<>();
            subInfos.add(info);
            // 联赛比赛计数
            League league = provider.getMatch(lId);
            if (league != null)
                league.incrementCount();
            // 球队显示
            String home = !ThemeUtils.useAltTeamName() ? parts[3] : parts[4];
            String away = !ThemeUtils.useAltTeamName() ? parts[7] : parts[8];
            if (!ThemeUtils.useAltTeamName()) {
                // A non-empty suffix is appended after a slash, so home "A" with suffix "B" shows
                // "A/B"; an empty suffix leaves the name alone.
                if (!parts[5].equals("")) {
                    home = home + "/" + parts[5];
                }
                if (!parts[9].equals("")) {
                    away = away + "/" + parts[9];
                }
            } else {
                if (!parts[6].equals("")) {
                    home = home + "/" + parts[6];
                }
                if (!parts[10].equals("")) {
                    away = away + "/" + parts[10];
                }
            }
            // 比分显示
            String scoreState = "VS";
            // Only when field 12 is exactly "-1" are fields 13 and 14 shown, as "2-1" for 2 and 1;
            // any other value shows "VS".
            if (parts[12].equals("-1")) {
                scoreState = parts[13] + "-" + parts[14];
            }
            // 分组标题
            String title = (league != null ? league.getName() : "") + " " + parts[2] + " " + home + " " + scoreState + " " + away + " " + AppUtils.formatDate(parts[11], "MM-dd HH:mm");

            ItemGroup<MatchInfo> group = new ItemGroup<>(title, subInfos);
            groups.add(group);
        }
    }

    /**
     * lines[0] and lines[1] hold '!'-separated records of match id plus three values, and lines[2]
     * records of match id plus two values; records of any other length are ignored.
     */
    public void applyInfoUpdates(String[] lines) {
        if (lines.length < 3) return;

        String[] homeUpdates = lines[0].split("\\!", -1);
        String[] awayUpdates = lines[1].split("\\!", -1);
        String[] ouUpdates = lines[2].split("\\!", -1);

        // Each record list is re-split for every loaded info, so the work grows with infos times
        // records; only records whose match id equals the info's are applied.
        for (int i = 0; i < matchInfos.size(); i++) {
            // An exception while updating one info is caught, and the loop moves on to the next
            // info.
            try {
                MatchInfo info = matchInfos.get(i);
                // rf 赔率更新
                for (int id = 0; id < homeUpdates.length; id++) {
                    String[] parts = homeUpdates[id].split("\\^", -1);
                    if (parts.length != 4) continue;
                    if (!parts[0].equals(info.getMatchId())) continue;

                    // isUp is recomputed for each changed field, so each flag passed to setChanged
                    // reflects only its own field's direction.
                    boolean isUp = false;
                    // An empty value means no change. A changed value records whether it went up,
                    // compared numerically by AppUtils.compareNumbers, so the view can mark the
                    // direction.
                    if (!parts[1].equals("") && !info.getRfHome().equals(parts[1])) {
                        isUp = AppUtils.compareNumbers(parts[1], info.getRfHome()) > 0;
                        info.setRfHome(parts[1]);
                        info.setChanged(MatchInfo.OddsFlag.rf_js_hometeam.getValue(), isUp);
                    }
                    if (!parts[2].equals("") && !info.getRfPk().equals(parts[2])) {
                        isUp = AppUtils.compareNumbers(parts[2], info.getRfPk()) > 0;
                        info.setRfPk(parts[2]);
                        info.setChanged(MatchInfo.OddsFlag.rf_js_pk.getValue(), isUp);
                    }
                    if (!parts[3].equals("") && !info.getRfGuest().equals(parts[3])) {
                        isUp = AppUtils.compareNumbers(parts[3], info.getRfGuest()) > 0;
                        info.setRfGuest(parts[3]);
                        info.setChanged(MatchInfo.OddsFlag.rf_js_guestteam.getValue(), isUp);
                    }
                }
                // zf 赔率更新
                for (int id = 0; id < awayUpdates.length; id++) {
                    String[] parts = awayUpdates[id].split("\\^", -1);
                    if (parts.length != 4) continue;
                    if (!parts[0].equals(info.getMatchId())) continue;

                    boolean isUp = false;
                    if (!parts[1].equals("") && !info.getZfHome().equals(parts[1])) {
                        isUp = AppUtils.compareNumbers(parts[1], info.getZfHome()) > 0;
                        info.setZfHome(parts[1]);
                        info.setChanged(MatchInfo.OddsFlag.zf_js_hometeam.getValue(), isUp);
                    }
                    if (!parts[2].equals("") && !info.getZfPk().equals(parts[2])) {
                        isUp = AppUtils.compareNumbers(parts[2], info.getZfPk()) > 0;
                        info.setZfPk(parts[2]);
                        info.setChanged(MatchInfo.OddsFlag.zf_js_pk.getValue(), isUp);
                    }
                    if (!parts[3].equals("") && !info.getZfGuest().equals(parts[3])) {
                        isUp = AppUtils.compareNumbers(parts[3], info.getZfGuest()) > 0;
                        info.setZfGuest(parts[3]);
                        info.setChanged(MatchInfo.OddsFlag.zf_js_guestteam.getValue(), isUp);
                    }
                }
                // op 赔率更新
                for (int id = 0; id < ouUpdates.length; id++) {
                    String[] parts = ouUpdates[id].split("\\^", -1);
                    if (parts.length != 3) continue;
                    if (!parts[0].equals(info.getMatchId())) continue;

                    boolean isUp = false;
                    // Only two values are tracked for this feed, so it has no middle field, unlike
                    // the other two feeds.
                    if (!parts[1].equals("") && !info.getOpHome().equals(parts[1])) {
                        isUp = AppUtils.compareNumbers(parts[1], info.getOpHome()) > 0;
                        info.setOpHome(parts[1]);
                        info.setChanged(MatchInfo.OddsFlag.op_js_hometeam.getValue(), isUp);
                    }
                    if (!parts[2].equals("") && !info.getOpGuest().equals(parts[2])) {
                        isUp = AppUtils.compareNumbers(parts[2], info.getOpGuest()) > 0;
                        info.setOpGuest(parts[2]);
                        info.setChanged(MatchInfo.OddsFlag.op_js_guestteam.getValue(), isUp);
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Applies the same three feeds as applyInfoUpdates to the MatchInfo objects inside groups,
     * which are separate objects from matchInfos; there is no catch here, so an exception reaches
     * the caller.
     */
    public void applyGroupUpdates(String[] lines) {
        if (lines.length < 3) return;

        String[] homeUpdates = lines[0].split("\\!", -1);
        String[] awayUpdates = lines[1].split("\\!", -1);
        String[] ouUpdates = lines[2].split("\\!", -1);

        // Every item of every group is checked against every record, so one record can update
        // several items if they share a match id.
        for (int i = 0; i < groups.size(); i++) {
            List<MatchInfo> subInfos = groups.get(i).items;
            for (int j = 0; j < subInfos.size(); j++) {
                MatchInfo info = subInfos.get(j);
                // rf 赔率更新
                for (int id = 0; id < homeUpdates.length; id++) {
                    String[] parts = homeUpdates[id].split("\\^", -1);
                    if (parts.length != 4) continue;
                    if (!parts[0].equals(info.getMatchId())) continue;

                    boolean isUp = false;
                    if (!parts[1].equals("") && !info.getRfHome().equals(parts[1])) {
                        isUp = AppUtils.compareNumbers(parts[1], info.getRfHome()) > 0;
                        info.setRfHome(parts[1]);
                        info.setChanged(MatchInfo.OddsFlag.rf_js_hometeam.getValue(), isUp);
                    }
                    if (!parts[2].equals("") && !info.getRfPk().equals(parts[2])) {
                        isUp = AppUtils.compareNumbers(parts[2], info.getRfPk()) > 0;
                        info.setRfPk(parts[2]);
                        info.setChanged(MatchInfo.OddsFlag.rf_js_pk.getValue(), isUp);
                    }
                    if (!parts[3].equals("") && !info.getRfGuest().equals(parts[3])) {
                        isUp = AppUtils.compareNumbers(parts[3], info.getRfGuest()) > 0;
                        info.setRfGuest(parts[3]);
                        info.setChanged(MatchInfo.OddsFlag.rf_js_guestteam.getValue(), isUp);
                    }
                }
                // zf 赔率更新
                for (int id = 0; id < awayUpdates.length; id++) {
                    String[] parts = awayUpdates[id].split("\\^", -1);
                    if (parts.length != 4) continue;
                    if (!parts[0].equals(info.getMatchId())) continue;

                    boolean isUp = false;
                    if (!parts[1].equals("") && !info.getZfHome().equals(parts[1])) {
                        isUp = AppUtils.compareNumbers(parts[1], info.getZfHome()) > 0;
                        info.setZfHome(parts[1]);
                        info.setChanged(MatchInfo.OddsFlag.zf_js_hometeam.getValue(), isUp);
                    }
                    if (!parts[2].equals("") && !info.getZfPk().equals(parts[2])) {
                        isUp = AppUtils.compareNumbers(parts[2], info.getZfPk()) > 0;
                        info.setZfPk(parts[2]);
                        info.setChanged(MatchInfo.OddsFlag.zf_js_pk.getValue(), isUp);
                    }
                    if (!parts[3].equals("") && !info.getZfGuest().equals(parts[3])) {
                        isUp = AppUtils.compareNumbers(parts[3], info.getZfGuest()) > 0;
                        info.setZfGuest(parts[3]);
                        info.setChanged(MatchInfo.OddsFlag.zf_js_guestteam.getValue(), isUp);
                    }
                }
                // op 赔率更新
                for (int id = 0; id < ouUpdates.length; id++) {
                    String[] parts = ouUpdates[id].split("\\^", -1);
                    if (parts.length != 3) continue;
                    if (!parts[0].equals(info.getMatchId())) continue;

                    boolean isUp = false;
                    if (!parts[1].equals("") && !info.getOpHome().equals(parts[1])) {
                        isUp = AppUtils.compareNumbers(parts[1], info.getOpHome()) > 0;
                        info.setOpHome(parts[1]);
                        info.setChanged(MatchInfo.OddsFlag.op_js_hometeam.getValue(), isUp);
                    }
                    if (!parts[2].equals("") && !info.getOpGuest().equals(parts[2])) {
                        isUp = AppUtils.compareNumbers(parts[2], info.getOpGuest()) > 0;
                        info.setOpGuest(parts[2]);
                        info.setChanged(MatchInfo.OddsFlag.op_js_guestteam.getValue(), isUp);
                    }
                }
            }
        }
    }

    /**
     * Builds a match-keyed item from fields 0 to 7 of an info line, taking the league name from
     * the first League whose id equals field 1; with no match the name is left unset.
     */
    private void loadLeagues(String[] parts, List<League> leagues) {
        for (int i = 0; i < parts.length; i++) {
            MatchItem league = new MatchItem();
            league.setMatchId(parts[0]);
            league.setLeagueId(parts[1]);
            for (League l : leagues) {
                if (l.getLeagueId().equals(parts[1])) {
                    league.setLeagueName(l.getName());
                    break;
                }
            }
            league.setMatchTime(parts[2]);
            league.setHomeTeam(parts[3]);
            league.setGuestTeam(parts[4]);
            // The state field is converted with AppUtils.toInt, as in loadMatches; the other
            // fields stay as raw strings.
            league.setMatchState(AppUtils.toInt(parts[5]));
            league.setHomeScore(parts[6]);
            league.setGuestScore(parts[7]);

            // Keyed by match id, so a later line for the same match replaces the earlier item.
            leaguesById.put(parts[0], league);
        }
    }

    /**
     * Returns null for ids not loaded by the latest loadMatches.
     */
    public Zq_Match getMatchById(String matchId) {
        return matchesById.get(matchId);
    }

    public MatchItem getLeagueById(String leagueId) {
        return leaguesById.get(leagueId);
    }

    /**
     * Hiding applies only when date is today's date: then a null match, or one whose display state
     * is -1, is hidden. For any other date the result is true, even for a null match.
     */
    public boolean isMatchVisible(Zq_Match match, String date) {
        boolean isMatchVisible = true;
        // 当天日期需要过滤隐藏联赛
        if (isToday(date)) {
            if (match == null) {
                // 比赛不存在则不显示
                isMatchVisible = false;
            } else {
                // 状态为 -1 时不显示
                if (match.getDisplayState() == -1) {
                    isMatchVisible = false;
                }
            }
        }
        return isMatchVisible;
    }

    /**
     * Compares text exactly against the device's current date as yyyy-MM-dd, so a date in any
     * other format is never treated as today.
     */
    private boolean isToday(String date) {
        return date.equals(DateUtils.format(new Date(), "yyyy-MM-dd"));
    }

    /**
     * Linear search for the first odds with both this odds id and match id; returns null if none
     * is found or the type is outside the three cases.
     */
    public OddsItem2 findOdds(String matchId, String key, OddsType type) {
        switch (type) {
            case YAPEI:
                for (AsianOdds o : asianOdds) {
                    if (o.getOddsId().equals(key) && o.getMatchId().equals(matchId)) {
                        return o;
                    }
                }
                break;
            case OUPEI:
                for (OupeiOdds o : europeOdds) {
                    if (o.getOddsId().equals(key) && o.getMatchId().equals(matchId)) {
                        return o;
                    }
                }
                break;
            case DAXIAO:
                for (OverUnderOdds o : overUnderOdds) {
                    if (o.getOddsId().equals(key) && o.getMatchId().equals(matchId)) {
                        return o;
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Each array needs at least five entries: match id, odds id, then three values; odds not found
     * in the loaded lists are skipped.
     */
    public void updateOdds(List<String[]> updateOdds, OddsType type) {
        if (updateOdds == null || updateOdds.size() == 0)
            return;

        for (int i = 0; i < updateOdds.size(); i++) {
            String[] parts = updateOdds.get(i);
            if (parts.length < 5)
                continue;
            OddsItem2 odds = findOdds(parts[0], parts[1], type);
            if (odds != null) {
                // The three values are passed in a different order for each type: parts 3, 4, 2
                // for YAPEI and DAXIAO, but parts 2, 4, 3 for OUPEI, following each class's
                // updateOdds parameters.
                switch (type) {
                    case YAPEI:
                        ((AsianOdds) odds).updateOdds(parts[3], parts[4], parts[2]);
                        break;
                    case OUPEI:
                        ((OupeiOdds) odds).updateOdds(parts[2], parts[4], parts[3]);
                        break;
                    case DAXIAO:
                        ((OverUnderOdds) odds).updateOdds(parts[3], parts[4], parts[2]);
                        break;
                }
            }
        }
    }
}
