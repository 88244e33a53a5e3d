/*
 * Keeps an in-memory cache of football leagues, league holders, matches and per-match odds
 * snapshots, and updates it from pushed protobuf batches. onMessage accepts only topic pushes for
 * SPORT_NAME and passes their data to applyUpdates. applyUpdates can clear every cache, then sends
 * each event by kind to a handler that rebuilds the affected immutable Match and stores it back in
 * its MatchItem. After new matches, removals or state changes, the filtered list is rebuilt for
 * the match type read from the "MATCHTYPESELECT" cache entry and sorted. Callbacks go to the
 * FootballMatchListener given to the constructor.
 */
package com.braviro.livescorelibrary.match;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.Int32Value;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.PushSubscriber;
import com.braviro.livescorelibrary.SocketClient;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.braviro.livescore.update.LeagueInfo;
import com.braviro.livescore.update.MatchProto;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent.Event;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent.Event.NewContent;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent.Event.RemoveContent;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent.Event.TeamChangeContent;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent.Event.StateChangeContent;
import com.braviro.livescore.update.OddsLine.OddsValue;
import com.braviro.livescore.update.OddsType;
import com.braviro.livescore.update.TeamInfo;
import com.braviro.proto.core.socket.PacketProto.Packet;
import com.braviro.proto.core.socket.TopicProto.TopicMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the message listener of a PushSubscriber in subscribe, so the socket client
 * delivers packets through onMessage.
 */
public class FootballMatchManager implements SocketClient.MessageListener {
    /**
     * Compared with the topic of each pushed TopicMessage; pushes for any other topic are dropped.
     */
    public static final String SPORT_NAME= "livescore.football";
    /**
     * These values are what the "MATCHTYPESELECT" cache entry is expected to hold; filterMatches
     * maps each one to the match category a match must carry.
     */
    public static int TYPE_TODAY = 1; //今日比赛
    public static int TYPE_FOLLOWED= 2;//关注比赛
    public static int TYPE_FOOTBALL_LOTTERY= 3;//竞彩
    public static int TYPE_SPORT_LOTTERY= 4;//体彩
    public static int TYPE_SINGLE_LOTTERY= 5;//单场
    public static int TYPE_ALL= 6;//所有
    /**
     * Holds the update time of the last parsed batch; it is also saved through
     * AppConfig.saveVersion before the batch's events run.
     */
    private long version;
    /**
     * Re-read from the cache before each refilter, so a selection saved elsewhere takes effect on
     * the next new-match, removal or state event, or on reloadMatchType.
     */
    private int matchType;
    /**
     * Keyed by the id of the TeamInfo.Team that built each holder. updateMatches and filterMatches
     * look it up by a match's league id, so the two id spaces are expected to coincide.
     */
    private Map<Integer, MatchListHolder> teams; // 缓存联赛 - 队伍列表集合
    /**
     * Keyed by match id; each MatchItem is kept and reused across updates, and only the Match it
     * wraps is replaced.
     */
    private Map<Integer, MatchItem> matches; // 缓存比赛
    /**
     * Keyed by the league id from LeagueInfo.League, filled by updateLeagues.
     */
    private Map<Integer, LeagueEntry> leagues; // 缓存联赛
    /**
     * Keyed by the match id written as a decimal string, for example "1234" for match 1234;
     * rebuildOddsMap fills it and updateOdds shifts its maps.
     */
    private Map<String, MatchFilter> oddsByMatch; // 筛选赔率
    private FootballMatchListener listener;
    /**
     * One list instance is cleared and refilled on every filter pass, and the same instance is
     * passed to the listener and returned by getFilteredMatches.
     */
    private List<MatchItem> filteredMatches;



    /**
     * Smallest value parsed from match times during the last filter pass; 0 means no value has
     * been seen yet.
     */
    protected int minStartTime= 0;
    private Context context;

    public FootballMatchManager(Context context, FootballMatchListener listener) {
        this.context = context;
        // The selected match type persists in the cache under "MATCHTYPESELECT", with TYPE_TODAY
        // used when nothing is stored.
        matchType=com.braviro.livescorelibrary.AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT",TYPE_TODAY);
        this.listener = listener;
        teams = new HashMap<>();
        matches = new HashMap<>();
        leagues = new HashMap<>();
        filteredMatches = new ArrayList<>();
        oddsByMatch = new HashMap<>();
    }


    /**
     * Returns the live map itself, so callers see later updates and anything they change alters
     * the cache.
     */
    public Map<String, MatchFilter> getOddsByMatch() {
        return oddsByMatch;
    }

    public int getMatchType() {
        return matchType;
    }

    /**
     * 订阅实时数据
     */
    public void subscribe(SocketClient socketClient, PushSubscriber subscriber) {
        // A null subscriber does nothing. Otherwise the listener is set before the subscription is
        // added and sent, so pushes that arrive after the send already reach onMessage.
        if (subscriber != null) {
            subscriber.setMessageListener(this);
            socketClient.addSubscription(subscriber);
            socketClient.sendSubscription();
        }
    }

    @Override
    public void onMessage(SocketClient socketClient, Packet.PacketType packetType, byte[] payload) {
        // 处理推送内容
        if (packetType == Packet.PacketType.TOPIC_PUSH) {
            Logger.log("足球模块接收推送内容");
            // Empty payloads are skipped. A payload that fails to parse leaves envelope null, so
            // the packet is dropped without an error.
            if (payload != null && payload.length > 0) {
                TopicMessage envelope = null;
                try {
                    envelope = TopicMessage.parseFrom(payload);
                } catch (Exception e) {
                    // ignore
                }
                // The string constant is on the left, so a message with no topic simply fails the
                // check.
                if (envelope != null && SPORT_NAME.equals(envelope.getTopic())) {
                    ByteString message = envelope.getData();
                    if (message != null && !message.isEmpty()) {
                        applyUpdates(message);
                    }
                }
            }
        }
    }

    /**
     * 将PB编码的更新内容解码，并应用在缓存上
     */
    public void applyUpdates(ByteString payload) {
        try {
            // If the batch itself fails to parse, the catch below skips all of its events. Each
            // handler catches its own exceptions, so one bad event does not stop the events after
            // it.
            UpdateContent updateBatch = UpdateContent.parseFrom(payload);
            if (updateBatch != null) {
                /**
                 * Apply reset first.
                 */
                version=updateBatch.getUpdateTime();
                // The version is saved before any event is applied, even if a later event fails.
                AppConfig.saveVersion(version);
                // The reset runs before the events, so a batch that sets isRemoveAll and also
                // carries NEW events rebuilds the caches from empty.
                if (updateBatch.getIsRemoveAll()) {
                    matches.clear();
                    teams.clear();
                    leagues.clear();
                    oddsByMatch.clear();
                }
                /**
                 * Apply all other updates in this batch.
                 */
                for (Event update : updateBatch.getEventsList()) {
                    // Each event carries its own encoded content; the kind decides which message
                    // type the handler parses it as.
                    ByteString updatePayload = update.getContent();
                    if (update.getKind() == Event.Kind.NEW) {
                        Logger.log("新比赛或更新比赛");
                        handleNewMatches(updatePayload);
                    } else if (update.getKind() == Event.Kind.REMOVE) {
                        Logger.log("移除比赛");
                        handleRemovedMatches(updatePayload);
                    } else if (update.getKind() == Event.Kind.STATE) {
                        Logger.log("比赛状态变化");
                        handleStateChange(updatePayload);
                    } else if (update.getKind() == Event.Kind.TEAM_DATA) {
                        Logger.log("球队数据变化");
                        handleTeamDataChange(updatePayload);
                    }else if(!AppConfig2.getInstance(context).isLiveMode()
                            &&update.getKind() == Event.Kind.ODDS){
                        Logger.log("赔率数据变化");
                        updateOdds(updatePayload);
                    }else if(update.getKind() == Event.Kind.START_TIME){
                        Logger.log("开场时间变化");
                        updateStartTime(updatePayload);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the start time of a cached match. Unknown match ids and parse failures are
     * silently ignored, and no listener is called and no refilter runs.
     */
    private void updateStartTime(ByteString updatePayload) {
        try {
            Event.StartTimeChangeContent startTimeChange=Event.StartTimeChangeContent.parseFrom(updatePayload);
            if (startTimeChange!=null) {
                int matchId=startTimeChange.getMatchId();
                MatchItem matchItem=matches.get(matchId);
                if (matchItem!=null) {
                    long startTime=startTimeChange.getStartTime();
                    // Match is immutable, so a copy with the new start time is built and swapped
                    // into the item.
                    MatchProto.Match match=matchItem.getLeague().toBuilder()
                            .setStartTime(startTime)
                            .build();
                    matchItem.setLeague(match);
                    // The rebuilt match keeps its id, so this puts the same item back under the
                    // key it was found by.
                    matches.put(matchItem.getLeague().getId(),matchItem);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 赔率变化回调
     */
    private void updateOdds(ByteString updatePayload) {
        try {
            // The four odds kinds are stored in the match's live odds map under the keys "0"
            // (HANDICAP), "1" (ODDS_1X2), "2" (OVER_UNDER) and "3" (CORNER_KICK); any other kind
            // leaves match null and changes nothing.
            Event.OddsChangeContent oddsChange=Event.OddsChangeContent.parseFrom(updatePayload);
            if (oddsChange!=null) {
                int matchId=oddsChange.getMatchId();
                MatchItem matchItem=matches.get(matchId);
                if (matchItem!=null) {
                    MatchProto.Match match=null;
                    Logger.log(matchItem.getLeague().getHomeTeam().getName()+
                            "VS"+matchItem.getLeague().getGuestTeam().getName()+"的赔率发送变化");
                    // Heads, handicap, tails and the suspended flag are copied into a fresh
                    // OddsValue, which replaces any earlier line under the same key.
                    if (oddsChange.getKind()== OddsType.Param.HANDICAP) {//亚赔
                        Logger.log("亚赔发送变化");
                        float value1=oddsChange.getValue().getHeads();
                        float value2=oddsChange.getValue().getHandicap();
                        float value3=oddsChange.getValue().getTails();
                        Logger.log(value1+" "+value2+" "+value3);
                        boolean flag=oddsChange.getValue().getIsSuspended();
                        OddsValue line=OddsValue.getDefaultInstance().toBuilder()
                                .setHeads(value1)
                                .setHandicap(value2)
                                .setTails(value3)
                                .setIsSuspended(flag)
                                .build();
                        match=matchItem.getLeague().toBuilder()
                                .putLiveOdds(String.valueOf(0),line)
                                .build();
                    }else
                        if (oddsChange.getKind()== OddsType.Param.ODDS_1X2) {//欧赔
                        Logger.log("欧赔发送变化");
                        float value1=oddsChange.getValue().getHeads();
                        float value2=oddsChange.getValue().getHandicap();
                        float value3=oddsChange.getValue().getTails();
                            Logger.log(value1+" "+value2+" "+value3);
                        boolean flag=oddsChange.getValue().getIsSuspended();
                        OddsValue line=OddsValue.getDefaultInstance().toBuilder()
                                .setHeads(value1)
                                .setHandicap(value2)
                                .setTails(value3)
                                .setIsSuspended(flag)
                                .build();
                        match=matchItem.getLeague().toBuilder()
                                .putLiveOdds(String.valueOf(1),line)
                                .build();
                    }else
                        if (oddsChange.getKind()== OddsType.Param.OVER_UNDER) {//大小
                        Logger.log("大小赔率发送变化");
                        float value1=oddsChange.getValue().getHeads();
                        float value2=oddsChange.getValue().getHandicap();
                        float value3=oddsChange.getValue().getTails();
                            Logger.log(value1+" "+value2+" "+value3);
                        boolean flag=oddsChange.getValue().getIsSuspended();
                        OddsValue line=OddsValue.getDefaultInstance().toBuilder()
                                .setHeads(value1)
                                .setHandicap(value2)
                                .setTails(value3)
                                .setIsSuspended(flag)
                                .build();
                        match=matchItem.getLeague().toBuilder()
                                .putLiveOdds(String.valueOf(2),line)
                                .build();
                    }else
                        if (oddsChange.getKind()== OddsType.Param.CORNER_KICK){//角球
                        Logger.log("角球赔率发送变化");
                        // For corner kicks only the handicap and suspended flag are copied, so
                        // heads and tails keep their proto default values.
                        float value2=oddsChange.getValue().getHandicap();
                        boolean flag=oddsChange.getValue().getIsSuspended();
                        OddsValue line=OddsValue.getDefaultInstance().toBuilder()
                                .setHandicap(value2)
                                .setIsSuspended(flag)
                                .build();
                        match=matchItem.getLeague().toBuilder()
                                .putLiveOdds(String.valueOf(3),line)
                                .build();
                    }
                    // The item gets the new match, then any odds snapshot for the match is shifted
                    // one step before the listener is told.
                    if (match!=null) {
                        matchItem.setLeague(match);
                        matches.put(matchItem.getLeague().getId(),matchItem);
                        MatchFilter filter=oddsByMatch.get("" + match.getId());
                        if (filter!=null) {
                            // On the first change after rebuildOddsMap, top is null and is set to
                            // the initial odds. On later changes, top takes the previous live map,
                            // which also holds the initial odds.
                            if (filter.getTopMap()==null) {
                                filter.setTopMap(match.getInitialOddsMap());
                            } else {
                                filter.setTopMap(filter.getLiveMap());
                            }
                            filter.setLiveMap(match.getInitialOddsMap());
                            // Follow keeps the live odds from one change back. On the first change
                            // it is null, so it takes the current live odds, including the line
                            // just written. On the second change it takes the oddsMap from the
                            // first change, while oddsMap takes the newest odds.
                            if (filter.getFollowMap()==null) {
                                filter.setFollowMap(match.getLiveOddsMap());
                            } else {
                                filter.setFollowMap(filter.getOddsMap());
                            }
                            filter.setOddsMap(match.getLiveOddsMap());
                            // Marks the snapshot as changed and stamps it with the wall-clock time
                            // of this update.
                            filter.setEnabled(true);
                            filter.setUpdateTime(System.currentTimeMillis());
                        }
                        // Only the single rebuilt match is reported; the filtered list is not
                        // rebuilt for odds changes.
                        listener.onMatchUpdate(match);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<Integer, LeagueEntry> getLeagueMap() {
        return leagues;
    }

    /**
     * The size check gives null on an empty map, which is the same result HashMap.get gives for a
     * missing key.
     */
    public LeagueEntry getLeague(int leagueId) {
        return leagues.size() > 0 ? leagues.get(leagueId) : null;
    }

    public Map<Integer, MatchListHolder> getTeamMap() {
        return teams;
    }

    /**
     * Looks up a league holder; updateMatches and filterMatches pass a match's league id here.
     */
    public MatchListHolder getTeam(int leagueId) {
        return teams.size() > 0 ? teams.get(leagueId) : null;
    }

    public MatchItem getMatch(int mid) {
        return matches.get(mid);
    }

    public Map<Integer, MatchItem> getMatchMap() {
        return matches;
    }

    /**
     * Inserts new leagues and replaces existing ones by id; an empty or null list leaves the cache
     * unchanged.
     */
    private void updateLeagues(List<LeagueInfo.League> leagueList) {
        if (leagueList != null && leagueList.size() > 0) {
            // When the cache is empty every entry is inserted directly, and a later duplicate id
            // in the list overwrites the earlier one.
            if (leagues.size() <= 0) {
                for (LeagueInfo.League league : leagueList) {
                    LeagueEntry leagueEntry = new LeagueEntry(league.getId(), league.getName(), league.getRank());
                    leagues.put(league.getId(), leagueEntry);
                }
            } else {
                // 添加新的缓存
                List<LeagueEntry> newNodes = new ArrayList<>();
                // For each incoming league, every cached entry whose key differs is counted. If
                // the count equals the map size, no key matched and the league is new. Example:
                // cache {5, 7} and incoming 7 gives count 1 of 2, so entry 7 is replaced; incoming
                // 9 gives count 2 of 2, so 9 is queued as new.
                for (int i = 0; i < leagueList.size(); i++) {
                    LeagueInfo.League league = leagueList.get(i);
                    int count = 0;
                    for (Map.Entry<Integer, LeagueEntry> node : leagues.entrySet()) {
                        // Both sides are compared as int values after unboxing, so equal ids match
                        // even when they are separate Integer objects.
                        if (node.getKey() == league.getId()) {
                            // Replacing a value through the entry is allowed while iterating a
                            // HashMap, unlike a put of a new key.
                            node.setValue(new LeagueEntry(league.getId(), league.getName(), league.getRank()));
                        } else {
                            count++;
                        }
                    }
                    if (count == leagues.size()) {
                        newNodes.add(new LeagueEntry(league.getId(), league.getName(), league.getRank()));
                    }
                }
                // New entries are put only after the iteration finishes, because adding keys while
                // iterating entrySet would throw ConcurrentModificationException.
                for (LeagueEntry entry : newNodes) {
                    leagues.put(entry.getId(), entry);
                }
            }
        }
    }

    /**
     * Follows the same insert-or-replace scheme as updateLeagues, keyed by TeamInfo.Team id.
     */
    private void updateTeams(List<TeamInfo.Team> teamList) {
        if (teamList != null && teamList.size() > 0) {
            // An empty cache is filled directly, keyed by each team's id.
            if (teams.size() <= 0) {
                for (TeamInfo.Team team : teamList) {
                    MatchListHolder matchListHolder = new MatchListHolder(team);
                    teams.put(team.getId(), matchListHolder);
                }
            } else {
                // 添加新的缓存
                List<MatchListHolder> newNodes = new ArrayList<>();
                for (int i = 0; i < teamList.size(); i++) {
                    TeamInfo.Team team = teamList.get(i);
                    int count = 0;
                    // Uses the same count-the-mismatches test as updateLeagues to tell a
                    // replacement from a new entry.
                    for (Map.Entry<Integer, MatchListHolder> node : teams.entrySet()) {
                        if (node.getKey() == team.getId()) {
                            node.setValue(new MatchListHolder(team));
                        } else {
                            count++;
                        }
                    }
                    if (count == teams.size()) {
                        newNodes.add(new MatchListHolder(team));
                    }
                }
                // New holders are keyed by the id from their own getLeague(), not by the
                // TeamInfo.Team id used in the lookups above.
                for (MatchListHolder holder : newNodes) {
                    teams.put(holder.getLeague().getId(), holder);
                }
            }
        }
    }

    /**
     * Builds a fresh MatchFilter for every cached match and replaces whatever was stored under
     * that id, so any top and follow history from earlier odds changes is dropped for all matches.
     */
    private void rebuildOddsMap(Map<Integer, MatchItem> matchItemMap) {
        for (Integer mid : matchItemMap.keySet()) {
            MatchItem item = matchItemMap.get(mid);
            if (item != null) {
                MatchProto.Match match = item.getLeague();
                if (match != null) {
                    Map<String, OddsValue> topOddsMap = match.getInitialOddsMap();
                    Map<String, OddsValue> oddsMap = match.getLiveOddsMap();
                    MatchFilter matchFilter = new MatchFilter();
                    // The filter's live map starts as the match's initial odds and its odds map as
                    // the match's live odds; updateOdds later shifts these into top and follow.
                    matchFilter.setLiveMap(topOddsMap);
                    matchFilter.setOddsMap(oddsMap);
                    oddsByMatch.put("" + match.getId(), matchFilter);
                }
            }
        }
    }

    /**
     * Adds or refreshes matches. A new match is kept only when a holder exists for its league id,
     * so updateTeams must run first.
     */
    private void updateMatches(List<MatchProto.Match> matchList) {
        if (matchList != null && matchList.size() > 0) {
            // On an empty cache each match also gets a null check, and its item takes the name
            // from the holder's getLeague().
            if (matches.size() <= 0) {
                for (MatchProto.Match match : matchList) {
                    MatchListHolder holder = getTeam(match.getLeagueId());
                    if (holder != null && match != null) {
                        MatchItem item = new MatchItem(holder.getLeague().getName(), match);
                        String key = String.valueOf(item.getLeague().getId());
                        // Items whose key is found in the collection from LiveScoreUtils.getTopZq
                        // start out selected.
                        if (LiveScoreUtils.getTopZq(context).contains(key)) {
                            item.setSelected(true);
                        }
                        matches.put(match.getId(), item);
                    }
                }
            } else {
                for (int n = 0; n < matchList.size(); n++) {
                    MatchProto.Match match = matchList.get(n);
                    // An existing item keeps its name and selected flag and only has its match
                    // swapped; its league holder is not checked again.
                    if (matches.containsKey(match.getId())) {
                        MatchItem item = matches.get(match.getId());
                        item.setLeague(match);
                    } else {
                        // A new match without a holder for its league id is dropped and does not
                        // appear until a later batch supplies the holder.
                        MatchListHolder holder = getTeam(match.getLeagueId());
                        if (holder != null) {
                            MatchItem item = new MatchItem(holder.getLeague().getName(), match);
                            String key = String.valueOf(match.getId());
                            // Here the key is the incoming match's id, written as a string, before
                            // it is checked against the selected set.
                            if (LiveScoreUtils.getTopZq(context).contains(key)) {
                                item.setSelected(true);
                            }
                            matches.put(match.getId(), item);
                        }
                    }
                }
            }
        }
    }
    /**
     * Filtering must come before sorting because filterMatches clears and refills the list that
     * sortMatches then orders.
     */
    private void refreshFilteredMatches() {
        filterMatches();
        LiveScoreUtils.sortMatches(context, filteredMatches);
    }

    /**
     * Formats the match time, takes its first 8 characters as an int (0 if that fails) and keeps
     * the smallest value seen in this pass. Strings shorter than 9 characters are skipped.
     * Example: minStartTime 0 then 300 gives 300, and a later 250 gives 250.
     */
    private void updateMinStartTime (MatchProto.Match match) {
        final String startTime = LiveScoreUtils.formatDefaultTimestamp(match.getMatchTime());
        if (startTime.length() >= 9) {
            int month = LiveScoreUtils.parseIntOrDefault(startTime.substring(0, 8), 0);
            // Zero marks the field as unset, so the first parsed value replaces it instead of
            // taking the minimum against 0.
            minStartTime = minStartTime != 0 ? Math.min(minStartTime, month) : month;
        }
    }

    /**
     * Rebuilds filteredMatches from every cached match for the current matchType and recomputes
     * minStartTime from the matches it keeps. The result is not sorted here.
     */
    public void filterMatches(){
        if (filteredMatches.size()>0) {
            filteredMatches.clear();
        }
        // Reset for each pass so the minimum covers only the matches kept this time.
        minStartTime= 0;
        for (MatchItem matchItem: matches.values()) {
            List<MatchProto.Match.Category> categories=matchItem.getLeague().getCategoriesList();
            // TODAY, FOLLOWED and ALL all require the CURRENT_PERIOD category. FOLLOWED also
            // requires the league holder to be active, and the three lottery types each require
            // their own category. Any other matchType value keeps nothing.
            if (matchType==TYPE_TODAY
                    &&categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)) {
                if (matchItem.getLeague()!=null) {
                    updateMinStartTime(matchItem.getLeague());
                }
                filteredMatches.add(matchItem);
            }else
                if (matchType==TYPE_FOLLOWED
                    &&categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)) {
                // The holder is looked up by the match's league id, matching the key used when
                // matches were admitted in updateMatches.
                MatchListHolder matchListHolder = getTeam(matchItem.getLeague().getLeagueId());
                if (matchListHolder.getLeague().getActive()) {
                    if (matchItem.getLeague() != null) {
                        updateMinStartTime(matchItem.getLeague());
                    }
                        filteredMatches.add(matchItem);
                }
            }else
                if (matchType==TYPE_FOOTBALL_LOTTERY
                    &&categories.contains(MatchProto.Match.Category.FOOTBALL_LOTTERY)) {
                if (matchItem.getLeague()!=null) {
                    updateMinStartTime(matchItem.getLeague());
                }
                filteredMatches.add(matchItem);
            }else
                if (matchType==TYPE_SPORT_LOTTERY
                    &&categories.contains(MatchProto.Match.Category.SPORT_LOTTERY)) {
                if (matchItem.getLeague()!=null) {
                    updateMinStartTime(matchItem.getLeague());
                }
                filteredMatches.add(matchItem);
            }else
                if (matchType==TYPE_SINGLE_LOTTERY
                    &&categories.contains(MatchProto.Match.Category.SINGLE_LOTTERY)) {
                if (matchItem.getLeague()!=null) {
                    updateMinStartTime(matchItem.getLeague());
                }
                filteredMatches.add(matchItem);
            }else
                if (matchType==TYPE_ALL
                    &&categories.contains(MatchProto.Match.Category.CURRENT_PERIOD)){
                if (matchItem.getLeague()!=null) {
                    updateMinStartTime(matchItem.getLeague());
                }
                filteredMatches.add(matchItem);
            }
        }
    }

    /**
     * Re-reads the saved match type, then refilters and sorts. An empty result sends no callback,
     * so the listener keeps whatever list it last received.
     */
    public void reloadMatchType(){
        int type=AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT",TYPE_TODAY);
        matchType=type;
        filterMatches();
        LiveScoreUtils.sortMatches(context, filteredMatches);
        if (listener!=null&&filteredMatches.size()>0) {
            listener.onMatchesFiltered(filteredMatches);
        }
    }

    /**
     * 处理新比赛（包括新比赛数据，新球队数据，新联赛数据）
     */
    private void handleNewMatches(ByteString payload) {
        // Applies one NEW event in order: leagues, then holders, then matches. Holders must exist
        // before updateMatches looks them up by league id.
        try {
            NewContent newMatches = NewContent.parseFrom(payload);
            List<MatchProto.Match> matchList = newMatches.getNewMatchesList();
            List<TeamInfo.Team> teamList = newMatches.getNewLeaguesList();
            // The countries list feeds the league cache and the leagues list feeds the holder
            // cache.
            updateLeagues(newMatches.getNewCountriesList());
            updateTeams(teamList);
            updateMatches(matchList);
            // Runs over every cached match, not only the new ones, so all odds snapshots are
            // rebuilt after each NEW event.
            rebuildOddsMap(matches);
            matchType=AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT",TYPE_TODAY);
            refreshFilteredMatches();
            // The listener is called only when the filtered list is non-empty.
            if (listener!=null&&filteredMatches.size()>0) {
                listener.onMatchesFiltered(filteredMatches);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理移除比赛
     */
    private void handleRemovedMatches(ByteString payload) {
        try {
            // Nothing is parsed when the match cache is empty, so removal events that arrive
            // before any matches are dropped.
            if (matches.size() > 0) {
                RemoveContent removedMatches = RemoveContent.parseFrom(payload);
                List<Integer> matchIdList = removedMatches.getRemoveMatchIdsList();
                if (matchIdList != null && matchIdList.size() > 0) {
                    List<MatchItem> removeItem = new ArrayList<>();
                    // Ids not in the cache are skipped here. Items are gathered first and then
                    // removed by their match's id.
                    for (int i = 0; i < matchIdList.size(); i++) {
                        int mid = matchIdList.get(i).intValue();
                        if (matches.containsKey(mid)) {
                            removeItem.add(matches.get(mid));
                        }
                    }
                    if (removeItem.size() > 0) {
                        for (MatchItem item : removeItem) {
                            matches.remove(item.getLeague().getId());
                        }
                    }
                    // The filtered list is rebuilt without calling onMatchesFiltered, and the
                    // listener gets only the removal notice.
                    matchType=AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT",TYPE_TODAY);
                    refreshFilteredMatches();
                    if (listener != null) {
                        // The full requested id list is passed on, including ids that were not
                        // cached.
                        listener.onMatchesRemoved(matchIdList);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理比赛状态变化
     */
    private void handleStateChange(ByteString payload) {
        // Sets the new state code on a cached match. Unknown ids still cause a refilter, and
        // exceptions are ignored without logging.
        try {
            StateChangeContent stateChange = StateChangeContent.parseFrom(payload);
            if (stateChange != null) {
                // Holds the item only when its new code is one of the codes listed below. Other
                // codes still update the cached match but leave this list empty.
                List<MatchItem> changeItems = new ArrayList<>();
                int mid = stateChange.getMatchId();
                MatchItem matchItem = matches.get(mid);
                if (matchItem != null && matchItem.getLeague() != null) {
                    int stateCode = stateChange.getMatchStateCode();
                    MatchProto.Match match = matchItem.getLeague().toBuilder().setStateCode(stateCode).build();
                    matchItem.setLeague(match);
                    // The stored match is updated before this check, so the item in changeItems
                    // already carries the new code.
                    if (stateCode == -11
                            || stateCode == -12
                            || stateCode == -14
                            || stateCode == -13
                            || stateCode == -10
                            || stateCode == 2
                            || stateCode == -1) {
                        changeItems.add(matchItem);
                    }
                    matches.put(match.getId(), matchItem);
                }
                // The match type is re-read and the list rebuilt because a state change can move a
                // match in or out of its category filter.
                matchType=AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT",TYPE_TODAY);
                refreshFilteredMatches();
                // No callback is sent when the filtered list is empty, even if changeItems is not.
                if (listener != null&&filteredMatches.size()>0) {
                    listener.onFilteredMatchesChanged(filteredMatches, changeItems);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理球队数据变化（比分、上半场比分、红牌数、黄牌数、角球数、半场角球数）
     */
    private void handleTeamDataChange(ByteString payload) {
        // Home and guest values arrive as encoded Int32Value messages and are decoded before the
        // kind is checked. A decode failure ends the handler through the catch below.
        try {
            TeamChangeContent scoreChange = TeamChangeContent.parseFrom(payload);
            if (scoreChange != null) {
                int mid = scoreChange.getMatchId();
                ByteString home = scoreChange.getHomeValue();
                ByteString away = scoreChange.getGuestValue();
                Int32Value homeProto = Int32Value.parseFrom(home.toByteArray());
                Int32Value awayProto = Int32Value.parseFrom(away.toByteArray());
                int homeValue = homeProto.getValue();
                int awayValue = awayProto.getValue();
                // Stays null when the match is not cached, and that null is what keeps the
                // listener from being called for unknown ids.
                MatchProto.Match changedMatch = null;
                TeamChangeContent.DataKind scoreType = scoreChange.getKind();
                if (scoreType == TeamChangeContent.DataKind.SCORE) {
                    // Each kind rebuilds both Team messages with one field changed and swaps the
                    // rebuilt match into the cached item.
                    if (matches.get(mid) != null) {
                        MatchItem matchItem = matches.get(mid);
                        MatchProto.Match.Builder matchBuilder = matchItem.getLeague().toBuilder();
                        MatchProto.Match.Team homeTeam = matchBuilder.getHomeTeam().toBuilder().setScore(homeValue).build();
                        MatchProto.Match.Team awayTeam = matchBuilder.getGuestTeam().toBuilder().setScore(awayValue).build();
                        changedMatch = matchBuilder.setHomeTeam(homeTeam).setGuestTeam(awayTeam).build();
                        matchItem.setLeague(changedMatch);
                        matches.put(changedMatch.getId(), matchItem);
                        Logger.log(changedMatch.getHomeTeam().getName() + "vs" + changedMatch.getGuestTeam().getName() + "比分发生变化");
                    }
                    // The side given by getWhichChange and the data kind are passed through
                    // unchanged, together with the rebuilt match.
                    if (listener != null && changedMatch != null) {
                        listener.onScoreUpdate(scoreChange.getWhichChange(), scoreType, changedMatch);
                    }
                } else if (scoreType == TeamChangeContent.DataKind.FIRST_HALF_SCORE) {
                    if (matches.get(mid) != null) {
                        MatchItem matchItem = matches.get(mid);
                        MatchProto.Match.Builder matchBuilder = matchItem.getLeague().toBuilder();
                        MatchProto.Match.Team homeTeam = matchBuilder.getHomeTeam().toBuilder().setFirstHalfScore(homeValue).build();
                        MatchProto.Match.Team awayTeam = matchBuilder.getGuestTeam().toBuilder().setFirstHalfScore(awayValue).build();
                        changedMatch = matchBuilder.setHomeTeam(homeTeam).setGuestTeam(awayTeam).build();
                        matchItem.setLeague(changedMatch);
                        matches.put(changedMatch.getId(), matchItem);
                        Logger.log(changedMatch.getHomeTeam().getName() + "vs" + changedMatch.getGuestTeam().getName() + "上半场比分发生变化");
                    }
                    if (listener != null && changedMatch != null) {
                        listener.onScoreUpdate(scoreChange.getWhichChange(), scoreType, changedMatch);
                    }
                } else if (scoreType == TeamChangeContent.DataKind.RED_CARD_NUMBER) {
                    if (matches.get(mid) != null) {
                        MatchItem matchItem = matches.get(mid);
                        MatchProto.Match.Builder matchBuilder = matchItem.getLeague().toBuilder();
                        MatchProto.Match.Team homeTeam = matchBuilder.getHomeTeam().toBuilder().setRedCardNumber(homeValue).build();
                        MatchProto.Match.Team awayTeam = matchBuilder.getGuestTeam().toBuilder().setRedCardNumber(awayValue).build();
                        changedMatch = matchBuilder.setHomeTeam(homeTeam).setGuestTeam(awayTeam).build();
                        matchItem.setLeague(changedMatch);
                        matches.put(changedMatch.getId(), matchItem);
                        Logger.log(changedMatch.getHomeTeam().getName() + "vs" + changedMatch.getGuestTeam().getName() + "红牌数发生变化");
                    }
                    if (listener != null && changedMatch != null) {
                        listener.onScoreUpdate(scoreChange.getWhichChange(), scoreType, changedMatch);
                    }
                } else if (!AppConfig2.getInstance(context).isLiveMode()
                        &&scoreType == TeamChangeContent.DataKind.YELLOW_CARD_NUMBER) {
                    // Yellow cards, corner kicks and first-half corner kicks are applied only
                    // outside live mode; in live mode these kinds match no branch and nothing
                    // changes.
                    if (matches.get(mid) != null) {
                        MatchItem matchItem = matches.get(mid);
                        MatchProto.Match.Builder matchBuilder = matchItem.getLeague().toBuilder();
                        MatchProto.Match.Team homeTeam = matchBuilder.getHomeTeam().toBuilder().setYellowCardNumber(homeValue).build();
                        MatchProto.Match.Team awayTeam = matchBuilder.getGuestTeam().toBuilder().setYellowCardNumber(awayValue).build();
                        changedMatch = matchBuilder.setHomeTeam(homeTeam).setGuestTeam(awayTeam).build();
                        matchItem.setLeague(changedMatch);
                        matches.put(changedMatch.getId(), matchItem);
                        Logger.log(changedMatch.getHomeTeam().getName() + "vs" + changedMatch.getGuestTeam().getName() + "黄牌数发生变化");
                    }
                    if (listener != null && changedMatch != null) {
                        listener.onScoreUpdate(scoreChange.getWhichChange(), scoreType, changedMatch);
                    }
                } else if (!AppConfig2.getInstance(context).isLiveMode()
                        &&scoreType == TeamChangeContent.DataKind.CORNER_KICKS_NUMBER) {
                    if (matches.get(mid) != null) {
                        MatchItem matchItem = matches.get(mid);
                        MatchProto.Match.Builder matchBuilder = matchItem.getLeague().toBuilder();
                        MatchProto.Match.Team homeTeam = matchBuilder.getHomeTeam().toBuilder().setCornerKicksNumber(homeValue).build();
                        MatchProto.Match.Team awayTeam = matchBuilder.getGuestTeam().toBuilder().setCornerKicksNumber(awayValue).build();
                        changedMatch = matchBuilder.setHomeTeam(homeTeam).setGuestTeam(awayTeam).build();
                        matchItem.setLeague(changedMatch);
                        matches.put(changedMatch.getId(), matchItem);
                        Logger.log(changedMatch.getHomeTeam().getName() + "vs" + changedMatch.getGuestTeam().getName() + "角球数发生变化");
                    }
                    if (listener != null && changedMatch != null) {
                        listener.onScoreUpdate(scoreChange.getWhichChange(), scoreType, changedMatch);
                    }
                }else if (!AppConfig2.getInstance(context).isLiveMode()
                        &&scoreType == TeamChangeContent.DataKind.FIRST_HALF_CORNER_KICKS_NUMBER) {
                    if (matches.get(mid) != null) {
                        MatchItem matchItem = matches.get(mid);
                        MatchProto.Match.Builder matchBuilder = matchItem.getLeague().toBuilder();
                        MatchProto.Match.Team homeTeam = matchBuilder.getHomeTeam().toBuilder().setFirstHalfCornerKicksNumber(homeValue).build();
                        MatchProto.Match.Team awayTeam = matchBuilder.getGuestTeam().toBuilder().setFirstHalfCornerKicksNumber(awayValue).build();
                        changedMatch = matchBuilder.setHomeTeam(homeTeam).setGuestTeam(awayTeam).build();
                        matchItem.setLeague(changedMatch);
                        matches.put(changedMatch.getId(), matchItem);
                        Logger.log(changedMatch.getHomeTeam().getName() + "vs" + changedMatch.getGuestTeam().getName() + "半场角球数发生变化");
                    }
                    if (listener != null && changedMatch != null) {
                        listener.onScoreUpdate(scoreChange.getWhichChange(), scoreType, changedMatch);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same list instance that each filter pass clears and refills, so its contents
     * change under the caller.
     */
    public List<MatchItem> getFilteredMatches () {
        return filteredMatches;
    }
    /**
     * Callbacks sent by this class: onFilteredMatchesChanged from state changes, onMatchesFiltered
     * from new matches and reloadMatchType, onMatchesRemoved from removals, onScoreUpdate from
     * team data changes, and onMatchUpdate from odds changes.
     */
    public interface FootballMatchListener {
        /**
         * 监听比赛状态变化后筛选比赛数据的改变
         */
        void onFilteredMatchesChanged (List<MatchItem> filteredMatches, List<MatchItem> changedItems);

        /**
         * 监听全部比赛数据的改变
         */
        void onMatchesUpdate (List<MatchProto.Match> matches);

        /**
         * 监听筛选后的比赛数据的改变
         */
        void onMatchesFiltered (List<MatchItem> filteredMatches);

        /**
         * 监听比赛移除
         */
        void onMatchesRemoved (List<Integer> matchIdList);

        /**
         * 监听比赛比分变化
         */
        void onScoreUpdate (TeamChangeContent.WhichChange scoreTarget, TeamChangeContent.DataKind scoreType, MatchProto.Match changedMatch);

        /**
         * 监听单场比赛的数据变化
         */
        void onMatchUpdate (MatchProto.Match match);
    }
}
