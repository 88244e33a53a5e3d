/*
 * Keeps the football match list for the UI. A FootballMatchManager, created with this presenter as
 * its listener, reports matches through the callbacks below. Each report is run through the
 * current filter mode and the followed state, then handed to a ListCallback after a refresh
 * broadcast. The filter setters change filterMode and its criteria before calling reloadMatchType.
 * Score, red-card and state changes also become MatchDetail records stored through AppConfig2, and
 * followed matches get a comma-joined notification broadcast. A per-match check inside a block
 * synchronized on this presenter stops the same notification from being sent twice.
 */
package com.braviro.livescorelibrary.match;

import android.content.Context;
import android.content.Intent;

import com.braviro.livescore.update.data.model.Language;
import com.braviro.livescore.update.data.model.LeagueCategory;
import com.braviro.livescore.update.data.model.LeagueCategory.LeagueGroup;
import com.braviro.livescore.update.MatchProto;
import com.braviro.livescore.update.MatchUpdateMessage;
import com.braviro.livescore.update.OddsLine;
import com.braviro.livescore.update.OddsType;
import com.braviro.livescore.update.TeamInfo;
import com.braviro.proto.core.socket.PacketProto;
import com.braviro.proto.core.socket.TopicProto;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.PushSubscriber;
import com.braviro.livescorelibrary.ScoreSettings;
import com.braviro.livescorelibrary.SocketClient;
import com.braviro.livescorelibrary.condition.ConditionGroup;
import com.braviro.livescorelibrary.condition.ConditionMatch;
import com.braviro.livescorelibrary.condition.ConditionOption;
import com.braviro.livescorelibrary.ui.MatchFilterFragment;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.braviro.livescorelibrary.util.PrefStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Except for onMatchesUpdate, which does nothing, every listener callback can end in
 * notifyListChanged. Some callbacks skip that call when the list they built is empty.
 */
public class MatchListPresenter implements FootballMatchManager.FootballMatchListener {
    private Context context;
    private FootballMatchManager repository;
    /**
     * This is the list handed to the callback. Filter results replace its contents in place, so
     * the list object stays the same, and it is left untouched when a filter pass keeps nothing.
     */
    private List<MatchItem> liveMatches;
    /**
     * Holds matches pinned by addFollowed, identified by getLeague().getId(). notifyListChanged
     * swaps each entry for the manager's current copy of that match.
     */
    private List<MatchItem> followedMatches;

    private ListCallback callback;

    /**
     * Used by modes 55, 66 and 77. In mode 55 it holds league or country ids; in modes 66 and 77
     * it holds handicap strings. An empty list lets every match through in those modes.
     */
    private ArrayList<String> filterIds;
    /**
     * Mode 88 compares this list with the handicap under odds key "0". Empty means no restriction
     * on that side.
     */
    private ArrayList<String> selectedKeys;
    /**
     * Mode 88 compares this list with the handicap under odds key "2". Empty means no restriction
     * on that side.
     */
    private ArrayList<String> selectedOdds;
    /**
     * Selects the branch taken in filterMatches. setFilterIds sets 55, setHomeOddsFilter 66,
     * setAwayOddsFilter 77, setFilterKeys 88 and setSelectedGroup 99. No other value adds any
     * match.
     */
    private int filterMode = 55;
    /**
     * Kept only in memory. It is separate from followedMatches and from the isFollowedZq check
     * used for pinning.
     */
    private List<String> favoriteIds;

    /**
     * Read only by mode 99, which keeps the matches whose ids appear in this option's matches
     * list.
     */
    public ConditionOption selectedGroup;

    public MatchListPresenter(Context context) {
        this.context = context;
        this.liveMatches = new ArrayList<>();
        this.followedMatches = new ArrayList<>();
        this.filterIds = new ArrayList<>();
        this.selectedKeys = new ArrayList<>();
        this.selectedOdds = new ArrayList<>();
        this.favoriteIds = new ArrayList<>();
        // Passes this presenter as the listener, so every FootballMatchManager callback below
        // comes back to this instance.
        this.repository = new FootballMatchManager(context, this);
    }

    public List<ConditionGroup> getCategories() {
        return categories;
    }

    /**
     * Public and mutable. buildCategories rebuilds it in place, so a reference taken from
     * getCategories sees the new contents.
     */
    public List<ConditionGroup> categories = new ArrayList<>();
    /**
     * Converts league groups into a ConditionGroup → ConditionOption → ConditionMatch tree holding
     * only match ids. A null lgs keeps the old categories; otherwise they are cleared and rebuilt.
     * For example, if groupOptions has group title "A" and title "B", the rebuilt option A/B is
     * marked selected again.
     */
    public void buildCategories(List<LeagueGroup> lgs, ConditionOption groupOptions) {
        if (lgs != null) {
            categories.clear();
            for (int i = 0; i < lgs.size(); i++) {
                LeagueGroup leagueGroup = lgs.get(i);

                ConditionGroup group = new ConditionGroup();
                // Every group built here gets a count of 1, whatever number of options it holds.
                group.count = 1;
                group.title = leagueGroup.getTitle();

                List<ConditionOption> or = new ArrayList<>();
                for (int j = 0; j < leagueGroup.getOptionCount(); j++) {
                    LeagueCategory.Option option = leagueGroup.getOption(j);
                    ConditionOption co = new ConditionOption();
                    co.groupTitle = group.title;
                    co.title = option.getTitle();

                    List<ConditionMatch> oms = new ArrayList<>();
                    List<LeagueCategory.MatchEntry> lgms = option.getMatchList();
                    for (int z = 0; z < lgms.size(); z++) {
                        LeagueCategory.MatchEntry lgm = lgms.get(z);
                        ConditionMatch om = new ConditionMatch();
                        om.matchId = lgm.getMatchId();
                        oms.add(om);
                    }
                    co.matches = oms;
                    // Selection is matched by both titles rather than by object, so a selection
                    // made before a rebuild carries over to the new option objects.
                    co.selected = groupOptions != null
                            && co.groupTitle.equals(groupOptions.groupTitle)
                            && co.title.equals(groupOptions.title);
                    or.add(co);
                }
                group.options = or;
                categories.add(group);
            }
        }
    }

    public FootballMatchManager getRepository() {
        return repository;
    }

    public List<MatchItem> getLiveMatches() {
        // Never returns null. While liveMatches is set, this returns the live list itself, not a
        // copy.
        return liveMatches != null ? liveMatches : new ArrayList<>();
    }

    public List<MatchItem> getFollowedMatches() {
        // An empty followed list comes back as a new list, so anything a caller adds to it is not
        // kept here.
        return followedMatches != null && followedMatches.size() > 0 ? followedMatches : new ArrayList<>();
    }

    public boolean isFavorite(String matchId) {
        return favoriteIds.contains(matchId);
    }

    public void addFavorite(String uuid) {
        // Duplicates are not checked. removeFavorite drops only the first equal entry, so an id
        // added twice stays a favourite after one removal.
        favoriteIds.add(uuid);
    }

    public void removeFavorite(String uuid) {
        favoriteIds.remove(uuid);
    }

    /**
     * 添加指定的收藏比赛
     */
    public void addFollowed(MatchItem matchItem) {
        // A match is added only when no followed entry has the same match id. It is pinned only
        // when it is actually added.
        boolean Isfollowed = false;
        Iterator<MatchItem> iterator = followedMatches.iterator();
        while (iterator.hasNext()) {
            MatchItem item = iterator.next();
            if (item.getLeague().getId() == matchItem.getLeague().getId()) {
                Isfollowed = true;
                break;
            }
        }
        if (!Isfollowed) {
            matchItem.setPinned(true);
            followedMatches.add(matchItem);
        }
    }

    /**
     * 清空收藏集合
     */
    public void clearFollowed() {
        if (followedMatches != null && followedMatches.size() > 0) {
            followedMatches.clear();
        }
    }

    /**
     * [单一] 取消已收藏的比赛
     */
    public void removeFollowed(int id) {
        // Removes the first entry whose match id equals id. An id that is not present changes
        // nothing.
        for (int i = 0; i < followedMatches.size(); i++) {
            MatchItem item = followedMatches.get(i);
            if (item.getLeague().getId() == id) {
                followedMatches.remove(i);
                break;
            }
        }
    }

    /**
     * 设置本地自定义联赛过滤条件
     */
    public void setFilterIds(ArrayList<String> ids) {
        // Stores the caller's list object, not a copy, so later changes the caller makes to ids
        // affect filtering. The criteria are set before reloadMatchType so any filter pass it
        // leads to sees them.
        filterMode = 55;
        this.filterIds = ids;
        repository.reloadMatchType();
    }

    /**
     * 设置滚球赔率分类过滤
     */
    public void setSelectedGroup(ConditionOption selectedGroupTitle) {
        // Mode 99 ignores filterIds and the odds keys and uses only this option's match ids.
        filterMode = 99;
        this.selectedGroup = selectedGroupTitle;
        repository.reloadMatchType();
    }

    /**
     * 设置主客队初盘过滤条件(主/客 = 0/2)
     */
    public void setFilterKeys(ArrayList<String> homeKeys, ArrayList<String> awayKeys) {
        // homeKeys are tested against the odds entry under "0" and awayKeys against the entry
        // under "2", each through getOddsValue.
        filterMode = 88;
        this.selectedKeys = homeKeys;
        this.selectedOdds = awayKeys;
        repository.reloadMatchType();
    }

    /**
     * 设置主队初盘过滤条件
     */
    public void setHomeOddsFilter(ArrayList<String> ids) {
        // Shares filterIds with modes 55 and 77, so switching modes reuses whichever list was
        // stored last.
        filterMode = 66;
        this.filterIds = ids;
        repository.reloadMatchType();
    }

    /**
     * 设置客队初盘过滤条件
     */
    public void setAwayOddsFilter(ArrayList<String> ids) {
        // Same as setHomeOddsFilter except that mode 77 reads the odds entry under key "2".
        filterMode = 77;
        this.filterIds = ids;
        repository.reloadMatchType();
    }

    /**
     * 取消订阅数据
     */
    public void unsubscribeFootball(SocketClient client) {
        // Uses the same topic string as subscribeFootball. The topic message is serialized into
        // the data of a TOPIC_UNSUBSCRIBE packet.
        TopicProto.TopicMessage socketPacket = TopicProto.TopicMessage.newBuilder().setTopic("livescore.football").build();
        PacketProto.Packet packet = PacketProto.Packet.newBuilder()
                .setType(PacketProto.Packet.PacketType.TOPIC_UNSUBSCRIBE)
                .setData(socketPacket.toByteString())
                .build();
        client.send(packet);
    }

    /**
     * 订阅数据
     */
    public void subscribeFootball(SocketClient client, ListCallback callback) {
        // Replaces any callback given earlier through setCallback.
        this.callback = callback;
        // oddsList holds four odds types, including corner kicks. subscribedOdds below holds the
        // first three only. Both go to the PushSubscriber.
        List<OddsType.Param> oddsList = new ArrayList<>();
        List<OddsType.Param> subscribedOdds = new ArrayList<>();
        oddsList.add(OddsType.Param.ODDS_1X2);
        oddsList.add(OddsType.Param.HANDICAP);
        oddsList.add(OddsType.Param.OVER_UNDER);
        oddsList.add(OddsType.Param.CORNER_KICK);
        subscribedOdds.add(OddsType.Param.ODDS_1X2);
        subscribedOdds.add(OddsType.Param.HANDICAP);
        subscribedOdds.add(OddsType.Param.OVER_UNDER);
        // Maps the app language setting to a Language.Code. Any setting other than the three
        // checked keeps the CN default.
        int languageSetting = AppConfig.getLanguage();
        Language.Code language = Language.Code.CN;
        if (languageSetting == AppConfig.LANGUAGE_CN) {
            language = Language.Code.CN;
        } else if (languageSetting == AppConfig.LANGUAGE_BIG) {
            language = Language.Code.BIG;
        } else if (languageSetting == AppConfig.LANGUAGE_SB) {
            language = Language.Code.SB;
        }
        PushSubscriber subscriber = new PushSubscriber("livescore.football",
                language,
                oddsList,
                subscribedOdds);
        repository.subscribe(client, subscriber);
    }

    /**
     * 更新指定的比赛信息
     */
    private void updateMatch(MatchProto.Match match) {
        // Does nothing when there is no live list yet or the update is null.
        if (liveMatches == null || liveMatches.size() == 0) {
            return;
        }
        if (match == null) {
            return;
        }
        int mId = match.getId();
        int position = -1;
        // Finds the first live item whose current match id equals the update's id. Items whose
        // getLeague() is null are skipped.
        for (int i = 0; i < liveMatches.size(); i++) {
            if (liveMatches.get(i).getLeague() != null && liveMatches.get(i).getLeague().getId() == mId) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            MatchItem item = liveMatches.get(position);
            if (item != null) {
                // Replaces only the Match inside the existing item, so the item's other state
                // (pinned, visible, timestamp) is kept.
                item.setLeague(match);
                liveMatches.set(position, item);
            }
        }
    }

    private List<MatchItem> filterMatches(List<MatchItem> matches) {
        List<MatchItem> filteredMatches = new ArrayList<>();
        // Read on every pass, with TYPE_TODAY as the default. It decides both which id mode 55
        // compares and which post-pass runs below.
        int matchTypeId = AppConfig2.getInstance(context).getCache().getInt(
                "MATCHTYPESELECT",
                FootballMatchManager.TYPE_TODAY);
        MatchItem item;
        for (int i = 0; i < matches.size(); i++) {
            item = matches.get(i);
            if (item == null || item.getLeague() == null) {
                continue;
            }
            if (filterMode == 55) {
                // With MatchFilterFragment.TYPE_SELECTION the country id is compared, otherwise
                // the league id. For example, filterIds ["8"] in selection type keeps only matches
                // whose getCountryId() is 8.
                String targetValue = matchTypeId == MatchFilterFragment.TYPE_SELECTION
                        ? String.valueOf(item.getLeague().getCountryId())
                        : String.valueOf(item.getLeague().getLeagueId());
                if (filterIds.size() <= 0) {
                    filteredMatches.add(item);
                } else {
                    if (filterIds.contains(targetValue)) {
                        filteredMatches.add(item);
                    }
                }
            } else if (filterMode == 66) {
                Map<String, OddsLine.OddsValue> initialOddsMap = item.getLeague().getInitialOddsMap();
                OddsLine.OddsValue homeInitialLine = null;
                if (initialOddsMap != null) {
                    /**
                     * 设置主客队过滤初盘 - 开始
                     */
                    homeInitialLine = initialOddsMap.get("" + 0);
                    /**
                     * 设置主客队过滤初盘 - 结束
                     */
                }
                // A match without an initial odds entry under "0" gets an empty target. It is
                // dropped whenever filterIds is non-empty and holds no empty string.
                String targetValue = "";
                if (homeInitialLine != null) {
                    targetValue = String.valueOf(homeInitialLine.getHandicap());
                }

                if (filterIds.size() <= 0) {
                    filteredMatches.add(item);
                } else {
                    if (filterIds.contains(targetValue)) {
                        MatchProto.Match league = item.getLeague();
                        if (league != null) {
                            //判断是否为关注
                            String isFollowed = "" + league.getId();
                            // Pinning follows the followed state stored through LiveScoreUtils.
                            // The post-pass below pins every kept item again for this mode,
                            // including items let through by the empty-filter branch.
                            if (LiveScoreUtils.isFollowedZq(context, isFollowed)) {
                                item.setPinned(true);
                            } else {
                                item.setPinned(false);
                            }
                            filteredMatches.add(item);
                        }
                    }
                }
            } else if (filterMode == 77) {
                Map<String, OddsLine.OddsValue> initialOddsMap = item.getLeague().getInitialOddsMap();
                OddsLine.OddsValue homeInitialLine = null;
                if (initialOddsMap != null) {
                    /**
                     * 设置主客队过滤初盘 - 开始
                     */
                    homeInitialLine = initialOddsMap.get("" + 2);
                    /**
                     * 设置主客队过滤初盘 - 结束
                     */
                }
                String targetValue = "";
                if (homeInitialLine != null) {
                    targetValue = String.valueOf(homeInitialLine.getHandicap());
                }

                if (filterIds.size() <= 0) {
                    filteredMatches.add(item);
                } else {
                    if (filterIds.contains(targetValue)) {
                        MatchProto.Match league = item.getLeague();
                        if (league != null) {
                            //判断是否为关注
                            String isFollowed = "" + league.getId();
                            if (LiveScoreUtils.isFollowedZq(context, isFollowed)) {
                                item.setPinned(true);
                            } else {
                                item.setPinned(false);
                            }
                            filteredMatches.add(item);
                        }
                    }
                }
            } else if (filterMode == 88) {
                // 主客队过滤初盘
                Map<String, OddsLine.OddsValue> initialOddsMap = item.getLeague().getInitialOddsMap();

                // Each side is tested on its own. For example, selectedKeys ["0.5"] with an empty
                // selectedOdds keeps any match whose "0" handicap prints as "0.5", whatever its
                // "2" handicap is.
                String typeA = getOddsValue(0, initialOddsMap);
                String typeB = getOddsValue(2, initialOddsMap);

                if ((selectedKeys.size() <= 0 || selectedKeys.contains(typeA))
                        && (selectedOdds.size() <= 0 || selectedOdds.contains(typeB))) {
                    filteredMatches.add(item);
                }
            } else if (filterMode == 99) {
                // [滚球筛选] 根据选中的赔率类型做筛选
                boolean contains = false;
                // A linear scan over the option's matches for each item, so the cost grows with
                // items times option matches.
                for (int x = 0; x < selectedGroup.matches.size(); x++) {
                    int matchId = selectedGroup.matches.get(x).matchId;
                    if (item.getLeague().getId() == matchId) {
                        contains = true;
                        break;
                    }
                }
                if (contains) {
                    filteredMatches.add(item);
                }
            }
        }

        // In mode 55, TYPE_TODAY and TYPE_ALL hand the list to filterByTeam or filterByLeague.
        // Those build a new list and set pinning themselves; every other case keeps the list and
        // only resets pinning.
        if (matchTypeId == FootballMatchManager.TYPE_TODAY && filterMode == 55) {
            //今日赛事按用户选择过滤，未选择时取默认项并保存
            filteredMatches = filterByTeam(filteredMatches);
        } else if (matchTypeId == FootballMatchManager.TYPE_ALL && filterMode == 55) {
            //如果是全部赛事按用户关注的联赛进行过滤后判断是否加入列表中
            filteredMatches = filterByLeague(filteredMatches);
        } else {
            // 其他类型做关注处理
            for (MatchItem matchItem : filteredMatches) {
                if (matchItem != null && matchItem.getLeague() != null) {
                    //判断是否为本地关注
                    if (LiveScoreUtils.isFollowedZq(context, String.valueOf(matchItem.getLeague().getId()))) {
                        matchItem.setPinned(true);
                    } else {
                        matchItem.setPinned(false);
                    }
                }
            }
        }

        return filteredMatches;
    }

    /**
     * Returns the handicap of the entry stored under the string form of type, or "" when the map
     * or entry is missing.
     */
    private String getOddsValue(int type, Map<String, OddsLine.OddsValue> oddsMap) {
        OddsLine.OddsValue initialLine = null;
        if (oddsMap != null) {
            initialLine = oddsMap.get("" + type);
        }
        return initialLine != null ? String.valueOf(initialLine.getHandicap()) : "";
    }

    /**
     * Keeps a match only when repository.getLeague(countryId) returns an entry whose id is in the
     * comma-separated Key_UserArrId preference. A null preference store drops every match.
     */
    private List<MatchItem> filterByLeague(List<MatchItem> matches) {
        List<MatchItem> resultMatch = new ArrayList<>();
        PrefStore pref = AppConfig2.getInstance(context).getCache();
        if (pref == null) {
            return resultMatch;
        }
        String userIds = pref.getString("Key_UserArrId", "");
        List<String> matchlist = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            MatchItem matchItem = matches.get(i);
            if (matchItem != null) {
                MatchProto.Match league = matchItem.getLeague();
                if(league != null) {
                    // The limit of -1 keeps trailing empty parts. For example, "3,5," splits into
                    // "3", "5" and "", so the trailing comma written by filterByTeam does not hide
                    // the last id.
                    List<String> plus = Arrays.asList(userIds.split("\\,", -1));
                    LeagueEntry leagueEntry = repository.getLeague(league.getCountryId());
                    if (leagueEntry != null && plus.contains("" + leagueEntry.getId())) {
                            String key = String.valueOf(league.getId());
                            resultMatch.add(matchItem);
                            if (LiveScoreUtils.isFollowedZq(context, key)) {
                                matchItem.setPinned(true);
                            } else {
                                matchItem.setPinned(false);
                            }
                    }
                }
            }
        }
        return resultMatch;
    }

    /**
     * Has two cases. With no saved selection, it keeps matches whose team from
     * repository.getTeam(leagueId) is marked default and saves those team ids. With a saved
     * selection, it keeps matches whose team id is in it. A null preference store drops every
     * match.
     */
    private List<MatchItem> filterByTeam(List<MatchItem> matches) {
        List<MatchItem> resultMatch = new ArrayList<>();
        PrefStore pref = AppConfig2.getInstance(context).getCache();
        if (pref == null) {
            return resultMatch;
        }
        String userIds = pref.getString("Key_UserArrId", "");
        List<String> matchlist = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            MatchItem matchItem = matches.get(i);
            if (matchItem != null) {
                MatchProto.Match league = matchItem.getLeague();
                if(league != null) {
                    // For example, if default teams 3 and 5 are found here, "3,5," is saved. The
                    // next pass then takes the else branch and keeps both teams.
                    if(userIds.equals("")) {
                        MatchListHolder boardEntry = repository.getTeam(league.getLeagueId());
                        if (boardEntry != null) {
                            TeamInfo.Team team = boardEntry.getLeague();
                            // A holder without a team skips just this match, not the whole pass.
                            if (team == null) continue;
                            if (team.getDefault()) {
                                resultMatch.add(matchItem);
                                // The trailing comma is part of each entry, so the duplicate check
                                // and the saved string both use the "id," form.
                                if (!matchlist.contains(team.getId() + ",")) {
                                    matchlist.add(team.getId() + ",");
                                }
                                String key = String.valueOf(league.getId());
                                if(LiveScoreUtils.isFollowedZq(context, key)) {
                                    matchItem.setPinned(true);
                                }else {
                                    matchItem.setPinned(false);
                                }
                            }
                        }
                    }else{
                        List<String> plus = Arrays.asList(userIds.split("\\,", -1));
                        MatchListHolder boardEntry = repository.getTeam(league.getLeagueId());
                        if (boardEntry != null) {
                            TeamInfo.Team team = boardEntry.getLeague();
                            if (team == null) continue;
                            if(plus.contains(team.getId()+"")){
                                String mkey = String.valueOf(league.getId());
                                resultMatch.add(matchItem);
                                if(LiveScoreUtils.isFollowedZq(context, mkey)) {
                                    matchItem.setPinned(true);
                                }else {
                                    matchItem.setPinned(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Writes only when at least one default team was found. Otherwise the preference stays
        // empty and the next pass takes the default path again.
        if(matchlist.size() > 0) {
            String data = "";
            Iterator iterator = matchlist.iterator();
            while (iterator.hasNext()) {
                data += (String)iterator.next();
            }
            pref.putString("Key_UserArrId",data);
        }
        return resultMatch;
    }

    /**
     * 通知比赛信息更新
     */
    private void notifyListChanged(int type, List<MatchItem> matches) {
        // Callers often pass liveMatches itself. filterMatches always returns a different list, so
        // clearing liveMatches below does not wipe the items being copied back.
        List<MatchItem> filteredMatches;
        filteredMatches = filterMatches(matches);
        // A pass that keeps nothing leaves the previous live contents in place, yet the broadcast
        // and callback below still run.
        if (filteredMatches.size() > 0) {
            liveMatches.clear();
            liveMatches.addAll(filteredMatches);
        }

        // 根据收藏比赛 ID 集合整理收藏比赛信息
        List<MatchItem> targetList = new ArrayList<>();
        for (MatchItem item : followedMatches) {
            // Each followed entry is replaced by repository.getMatch for the same id, and entries
            // the manager no longer has are dropped. If none are found, the old followed list is
            // kept as it is.
            MatchItem mItem = repository.getMatch(item.getLeague().getId());
            if (mItem != null) {
                mItem.setPinned(true);
                targetList.add(mItem);
            }
        }

        if (targetList.size() > 0) {
            followedMatches.clear();
            followedMatches.addAll(targetList);
        }

        //发送列表刷新广播
        Intent intent = new Intent(AppConfig.ACTION_SCORE_REFRESH);
        // Sent on every call, before the callback. The callback then receives liveMatches itself.
        context.sendBroadcast(intent);

        if (callback != null) {
            // 刷新所有的数据，更新整体列表
            callback.onResultList(type, liveMatches);
        }
    }

    @Override
    public void onMatchesUpdate(List<MatchProto.Match> matches) {
        // 此处不更新界面
    }

    @Override
    public void onMatchesFiltered(List<MatchItem> list) {
        // Copies the incoming items, so the manager's list is never the one cleared or filtered
        // here.
        List<MatchItem> liveList = new ArrayList<>();
        for (MatchItem item : list) {
            liveList.add(item);
        }
        if (liveList.size() > 0) {
            liveMatches.clear();
            liveMatches.addAll(liveList);

            // 时间切换时，清空所有已设置的过滤条件
            PrefStore pref = AppConfig2.getInstance(context).getCache();
            // The last minStartTime is kept in preferences. When a stored non-zero value differs
            // from the manager's current one, all filter criteria and the saved team selection are
            // cleared. filterMode is left as it was. A stored 0 clears nothing.
            int minStartTime = pref.getInt("Key_Score_Min_Date", 0);
            if (minStartTime != 0 && minStartTime != repository.minStartTime) {
                filterIds.clear();
                selectedOdds.clear();
                selectedKeys.clear();
                pref.putString("Key_UserArrId","");
            }
            // Written after the comparison so the next call compares against this value.
            pref.putInt("Key_Score_Min_Date", repository.minStartTime);


            // The copy placed in liveMatches goes through the filters again inside
            // notifyListChanged.
            notifyListChanged(
                    101,
                    liveMatches);
        }
    }

    @Override
    public void onMatchUpdate(MatchProto.Match match) {
        // 用于接收到比赛更新结果后通知
        if (match != null) {

            // The list is refreshed only when it already has items; an update for an empty list is
            // dropped.
            updateMatch(match);
            if (liveMatches != null && liveMatches.size() > 0) {
                notifyListChanged(
                        101,
                        liveMatches);
            }
        }
    }

    /**
     * Builds 14 comma-separated fields in this order: item name, start time as HH:mm, home and
     * guest names, state code, match minute, home and guest scores, home and guest red cards, side
     * (1 when isHome, else 2), type, match time, and match id. Missing team objects give empty
     * fields, so the field count stays the same.
     */
    private String buildNotificationData(MatchItem item, boolean isHome, int type) {
        //用于标题显示,联赛名称
        String notificationData = "";
        notificationData += item.getName() + ",";
        //用于标题显示,比赛时间
        notificationData += LiveScoreUtils.reformatTimestamp(item.getLeague().getStartTime(), "HH:mm") + ",";
        //用于标题显示,主队名称
        notificationData += (item.getLeague().getHomeTeam() == null ? "" : item.getLeague().getHomeTeam().getName()) + ",";
        //用于标题显示,客队名称
        notificationData += (item.getLeague().getGuestTeam() == null ? "" : item.getLeague().getGuestTeam().getName()) + ",";
        //用于标题显示,比赛状态
        notificationData += item.getLeague().getStateCode() + ",";
        //用于标题显示,比赛进行时间(分钟)
        notificationData += LiveScoreUtils.formatMatchMinute(item.getLeague().getStateCode(), item.getLeague().getStartTime() + "") + ",";
        //用于标题显示,主队比分
        notificationData += (item.getLeague().getHomeTeam() == null ? "" : item.getLeague().getHomeTeam().getScore()) + ",";
        //用于标题显示,客队比分
        notificationData += (item.getLeague().getGuestTeam() == null ? "" : item.getLeague().getGuestTeam().getScore()) + ",";
        //用于标题显示,主队红牌
        notificationData += (item.getLeague().getHomeTeam() == null ? "" : item.getLeague().getHomeTeam().getRedCardNumber()) + ",";
        //用于标题显示,客队红牌
        notificationData += (item.getLeague().getGuestTeam() == null ? "" : item.getLeague().getGuestTeam().getRedCardNumber()) + ",";
        //用于消息点击跳转对应关键页
        notificationData += (isHome == true ? 1 : 2) + ",";
        //用于消息点击跳转对应关键页
        notificationData += type + ",";
        notificationData += item.getLeague().getMatchTime() + ",";
        notificationData += item.getLeague().getId();

        return notificationData;
    }

    /**
     * Updates the stored match, then handles only SCORE and RED_CARD_NUMBER changes. The matching
     * item is marked visible and timestamped, a MatchDetail is built and stored, and a
     * notification may be broadcast. The list refresh at the end runs for every change kind.
     */
    @Override
    public void onScoreUpdate(MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.WhichChange oddsOption,
                              MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind stateType,
                              MatchProto.Match match) {
        // 收到比分或红牌变化后更新比赛
        updateMatch(match);

        if (stateType == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.SCORE || stateType == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.RED_CARD_NUMBER) {
            for (MatchItem item : liveMatches) {
                if(item.getLeague() == null){
                    continue;
                }
                if (item.getLeague().getId() == match.getId()) {
                    item.setVisible(true);
                    item.setTimestamp(System.currentTimeMillis());
                    MatchDetail info = null;
                    // With onlyFollow set, no detail is built for matches that are not
                    // followed, so nothing is stored or pushed for them.
                    if (ScoreSettings.onlyFollow) { // 是否只推关注
                        if (LiveScoreUtils.isFollowedZq(context, String.valueOf(match.getId()))) {
                            info = new MatchDetail(oddsOption, stateType, item); //封装数据
                            AppConfig2.getInstance(context).setLastTime(new Date().getTime());
                        }
                    } else {
                        info = new MatchDetail(oddsOption, stateType, item);
                        AppConfig2.getInstance(context).setLastTime(new Date().getTime());
                    }
                    // pushNotify gates all pushes. pushRedCard and pushScore then gate each change
                    // kind separately.
                    if (ScoreSettings.pushNotify && info != null) {
                        boolean is_red = false;
                        boolean is_score = false;
                        if (stateType == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.RED_CARD_NUMBER) {
                            if (AppConfig.pushRedCard) {
                                is_red = true;
                            }
                        }
                        if (stateType == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.SCORE) {
                            if (AppConfig.pushScore) {
                                is_score = true;
                            }
                        }
                        if (is_score || is_red) {
                            // Checked again whatever onlyFollow is set to, so notifications go
                            // only to followed matches even when a detail was built for all of
                            // them.
                            if (LiveScoreUtils.isFollowedZq(context, String.valueOf(match.getId()))) {
                                // Synchronized on this presenter, like the state-change block
                                // below, so the matchesItem check and the putItem that follows it
                                // run as one step. When matchesItem reports true, nothing is sent.
                                synchronized (this) {
                                    if (AppConfig2.getInstance(context).matchesItem(match.getId(), match)) {
                                        //已经发过了
                                    }else {
                                        AppConfig2.getInstance(context).putItem(match.getId(), info); //封装数据
                                        String data = "";
                                        // A WhichChange number of 1 makes isHome true, which
                                        // becomes side field 1; any other number gives 2. Type is
                                        // 0 for a score change and 1 for a red card.
                                        boolean isHome = oddsOption.getNumber() == 1;
                                        int type = 0; //推关注默认显示的是比分
                                        if (stateType == MatchUpdateMessage.UpdateContent.Event.TeamChangeContent.DataKind.RED_CARD_NUMBER) {
                                            type = 1;
                                        }
                                        String logMsg = "比分和红牌推送-" + item.getLeague().getHomeTeam().getName() + "VS" + item.getLeague().getGuestTeam().getName()
                                        + ",比分是" + item.getLeague().getHomeTeam().getScore() + ":" + item.getLeague().getGuestTeam().getScore()
                                        + ",红牌数是" + item.getLeague().getHomeTeam().getRedCardNumber() + ":" + item.getLeague().getGuestTeam().getRedCardNumber()
                                        + ",状态是" +item.getLeague().getStateCode();
                                        Logger.logPush(logMsg);
                                        Logger.log("发更新广播-比分");
                                        data = buildNotificationData(item, isHome, type);
                                        //构造广播发送出去
                                        Intent mIntent = new Intent("com.almerex.bigdata.receiver.ScoreNotification");
                                        //比分和红牌数据
                                        mIntent.putExtra("scoredate", data);
                                        //发送广播
                                        context.sendBroadcast(mIntent);
                                    }
                                }
                            }
                        }
                    }
                    if (info != null) {
                        AppConfig2.getInstance(context).addPrimaryItem(info); //保存变化数据
                        // The loop stops at the first matching item only when a detail was built.
                        // If the match is not followed and onlyFollow is set, scanning
                        // continues over the remaining items.
                        break;
                    }
                }
            }
            // Sent whenever AppConfig2 holds any primary items, including ones stored on earlier
            // calls, not only when this call added one.
            if (AppConfig2.getInstance(context).getPrimaryItems() != null && AppConfig2.getInstance(context).getPrimaryItems().size() > 0) {
                //有变化数据时发送通知广播
                Intent intent = new Intent(AppConfig.ACTION_MATCH_EVENT);
                context.sendBroadcast(intent);
            }
        }

        notifyListChanged(101, liveMatches);
    }

    /**
     * Returns true only when matchStateType is 3 and the match's state code is one of the seven
     * listed. A null match returns false.
     */
    public boolean isAbnormalStatus(int matchStateType, MatchProto.Match match) {
        if (match == null) {
            return false;
        }
        if (matchStateType == 3) {
            if (match.getStateCode() == -11 || match.getStateCode() == -12 || match.getStateCode() == -14 || match.getStateCode() == -13 || match.getStateCode() == -10 || match.getStateCode() == 2 || match.getStateCode() == -1) {

                return true;
            }
        }
        return false;
    }

    @Override
    public void onMatchesRemoved(List<Integer> ids) {
        // Keeps items whose match id is not in ids. For example, ids [7] with live ids 5 and 7
        // leaves only 5. If every item is removed, liveList is empty, so the live list is left
        // unchanged and no refresh happens.
        Logger.log("执行删除");
        List<MatchItem> liveList = new ArrayList<>();
        for (MatchItem item : liveMatches) {
            MatchProto.Match match = item.getLeague();
            if (ids.contains(match.getId())) {

            } else {
                item.setLeague(match);
                liveList.add(item);
            }
        }
        if (liveList.size() > 0) {
            liveMatches.clear();
            liveMatches.addAll(liveList);

            notifyListChanged(101,
                    liveMatches);
        }
    }

    @Override
    public void onFilteredMatchesChanged(List<MatchItem> changedList, List<MatchItem> updatedList) {
        // A non-empty changedList replaces the live contents. An empty one leaves them as they
        // are.
        if (changedList.size() > 0) {
            liveMatches.clear();
        }

        for (MatchItem item : changedList) {
            liveMatches.add(item);
        }

        // State-change pushes need both pushNotify and pushStateChange, and they go only to
        // followed matches.
        if (updatedList.size() > 0 && ScoreSettings.pushNotify == true && AppConfig.pushStateChange == true) {
            for (MatchItem item : updatedList) {
                if (item != null) {
                    MatchProto.Match m = item.getLeague();
                    if (m != null) {
                        // Builds a detail from the current Match fields, using the setters as
                        // named, for storage with putItem.
                        MatchDetail info = new MatchDetail();
                        info.setHomeScoreValue(m.getId());
                        info.setLeagueId(m.getLeagueId());
                        info.setHomeScore(m.getHomeTeam().getScore());
                        info.setGuestScore(m.getGuestTeam().getScore());
                        info.setHomeRed(m.getHomeTeam().getRedCardNumber());
                        info.setAwayRed(m.getGuestTeam().getRedCardNumber());
                        info.setState(m.getStateCode());
                        info.setMatchTime(LiveScoreUtils.reformatTimestamp(m.getStartTime(), "HH:mm"));

                        if (LiveScoreUtils.isFollowedZq(context, String.valueOf(m.getId()))) {
                            synchronized (this) {
                                if (AppConfig2.getInstance(context).matchesItem(m.getId(), m)) {
                                } else {
                                    AppConfig2.getInstance(context).putItem(m.getId(), info);
                                    String data = "";
                                    boolean isHome = false;
                                    // State-change notifications always send side 2 (isHome false)
                                    // and type 3.
                                    int type = 3;
                                    data = buildNotificationData(item, isHome, type);
                                    Logger.log("发更新广播-状态");
                                    String logMsg = "状态变化推送-" + m.getHomeTeam().getName() + "VS" + m.getGuestTeam().getName()
                                            + ",比分是" + m.getHomeTeam().getScore() + ":" + m.getGuestTeam().getScore()
                                            + ",红牌数是" + m.getHomeTeam().getRedCardNumber() + ":" + m.getGuestTeam().getRedCardNumber()
                                            + ",状态是" + m.getStateCode();
                                    Logger.logPush(logMsg);
                                    //构造广播发送出去
                                    Intent mIntent = new Intent("com.almerex.bigdata.receiver.ScoreNotification");
                                    mIntent.putExtra("scoredate", data);
                                    //发送广播
                                    context.sendBroadcast(mIntent);


                                }
                            }

                        }
                    }
                }

            }
        }

        // Refreshes only when the live list has items after the replacement above.
        if (liveMatches != null && liveMatches.size() > 0) {
            notifyListChanged(101,
                    liveMatches);
        }
    }

    /**
     * subscribeFootball also sets the callback, so whichever of the two runs last wins.
     */
    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    public interface ListCallback {
        /**
         * Every call in this class passes 101 as actionType, and matches is always the live list
         * itself.
         */
        void onResultList(int actionType, List<MatchItem> matches);
    }
}
