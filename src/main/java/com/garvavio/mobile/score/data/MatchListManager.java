/*
 * Holds the in-memory match data that the score screens read, for three client types chosen by
 * ScoreApplication.clientType: Zq_Match entries for type 1, MatchItem entries for type 2 and Match
 * entries for type 3. Each collection is a list paired with an id-keyed map, and the two must be
 * changed together. Loader methods split caret-separated server records into model objects, fill
 * the all, followed, listed and ranked collections, bump per-league counts in a MatchStore, and
 * tally handicap and over/under FilterOptions. The UI sets the selection state (league ids,
 * handicap and over/under keys, type, category and status filters), which the getFiltered and
 * refreshVisibleMatches methods then read to build sorted views. Follow and unfollow calls keep
 * the followed lists in step with comma-separated id lists in shared preferences, and live updates
 * are routed by id to every collection that holds the match.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.TextFormatter;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.MatchCategory;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.model.FilterOption;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Match;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.TagItem;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every list or set getter returns the live field, not a copy, so a caller that changes a returned
 * collection changes this manager's state as well.
 */
public class MatchListManager {
	
	/**
	 * Full Zq_Match list for clientType 1, rebuilt by loadFollowList when isFollowed is false;
	 * matchById indexes the same objects.
	 */
	List<Zq_Match> matches = new ArrayList<Zq_Match>();
	/**
	 * Public and rebuilt in place by refreshVisibleMatches, so any holder of this reference sees
	 * each new result without fetching it again.
	 */
	public List<Zq_Match> visibleMatches = new ArrayList<Zq_Match>();
	List<MatchItem> basketballMatches = new ArrayList<MatchItem>();
	List<Match> worldMatches = new ArrayList<Match>();
	Map<String, Zq_Match> matchById = new HashMap<String, Zq_Match>();
	Map<String, MatchItem> basketballById = new HashMap<String, MatchItem>();
	Map<String, Match> worldById = new HashMap<String, Match>();

	/**
	 * Followed collections are filled by loadFollowList with isFollowed true and by the follow
	 * methods; the by-id maps serve isFollowed, the unfollow methods and applyScoreUpdate.
	 */
	List<Zq_Match> followedMatches = new ArrayList<Zq_Match>();
	List<MatchItem> followedBasketball = new ArrayList<MatchItem>();
	List<Match> followedWorld = new ArrayList<Match>();
	Map<String, Zq_Match> followedMatchById = new HashMap<String, Zq_Match>();
	Map<String, MatchItem> followedBasketballById = new HashMap<String, MatchItem>();
	Map<String, Match> followedWorldById = new HashMap<String, Match>();

	/**
	 * Filled by loadMatchList for indexes 1, 2 and 5, and read by id in applyScoreUpdate,
	 * applyMatchScores and followListedMatch.
	 */
	List<Zq_Match> listedMatches = new ArrayList<Zq_Match>();
	Map<String, Zq_Match> listedMatchById = new HashMap<String, Zq_Match>();
	
	/**
	 * Filled by loadMatchList with index 3, and read by id in applyScoreUpdate and
	 * followListedBasketball.
	 */
	List<MatchItem> listedBasketball = new ArrayList<MatchItem>();
	Map<String, MatchItem> listedBasketballById = new HashMap<String, MatchItem>();

	public List<Zq_Match> getListedMatches() {
		return listedMatches;
	}
	
	public List<MatchItem> getListedBasketball() {
		return listedBasketball;
	}

	/**
	 * Filled by loadRankedBasketball and patched by id in updateRankedBasketball.
	 */
	List<MatchItem> rankedBasketball = new ArrayList<MatchItem>();
	Map<String, MatchItem> rankedBasketballById = new HashMap<String, MatchItem>();
	/**
	 * Starts as an empty MatchItem; updateRankedBasketball changes it only when its match id is
	 * set and equals the update's id.
	 */
	MatchItem selectedBasketball = new MatchItem();

	public MatchItem getSelectedBasketball() {
		return selectedBasketball;
	}

	/**
	 * Event timeline built by loadEvents; eventById lets append mode skip events it already holds.
	 */
	List<MatchEvent> events = new ArrayList<MatchEvent>();
	Map<String, MatchEvent> eventById = new HashMap<String, MatchEvent>();

	/**
	 * One FilterOption per distinct handicap key seen in the loaded records, each carrying how
	 * many records had that key, in first-seen order.
	 */
	List<FilterOption> handicapFilters = new ArrayList<FilterOption>();
	public List<FilterOption> getHandicapFilters() {
		return handicapFilters;
	}
	
	/**
	 * Lets loadFollowList find an existing handicap option in constant time, so each key gets only
	 * one option.
	 */
	Map<String, FilterOption> handicapFilterById = new HashMap<String, FilterOption>();
	

	/**
	 * Same tally as handicapFilters, keyed by the over/under key each record carries.
	 */
	List<FilterOption> overUnderFilters = new ArrayList<FilterOption>();
	public List<FilterOption> getOverUnderFilters() {
		return overUnderFilters;
	}
	
	Map<String, FilterOption> overUnderFilterById = new HashMap<String, FilterOption>();

	/**
	 * A List, not a Set: collapse does not check for duplicates and remove(Object) drops one
	 * occurrence, so a league collapsed twice needs two expand calls before isCollapsed returns
	 * false.
	 */
	List<String> collapsedIds = new ArrayList<String>();

	/**
	 * Outside the FOLLOWED status, a match appears in the filtered views only when its league id
	 * is in this set, so an empty set yields empty views.
	 */
	Set<String> selectedLeagueIds = new HashSet<String>();
	Set<String> selectedHandicaps = new HashSet<String>();
	Set<String> selectedOverUnders = new HashSet<String>();

	/**
	 * Starting filter values, changed through the setters or selectFilterTab.
	 */
	MatchType typeFilter = MatchType.FIRST;
	MatchCategory leagueFilter = MatchCategory.FIRST;
	MatchStatusFilter statusFilter = MatchStatusFilter.ALL;

	
	
	public boolean isCollapsed(String leagueId) {
		return collapsedIds.contains(leagueId);
	}

	public void collapse(String leagueId) {
		collapsedIds.add(leagueId);
	}
	
	public void expand(String leagueId) {
		collapsedIds.remove(leagueId);
	}
	
	/**
	 * Score events with the newest first; scoreUpdateById keeps the latest event per match id.
	 */
	List<MatchEvent2> scoreUpdates = new ArrayList<MatchEvent2>();
	HashMap<String, MatchEvent2> scoreUpdateById = new HashMap<String, MatchEvent2>();
	
	public List<MatchEvent2> getScoreUpdates()
	{
		return scoreUpdates;
	}
	
	/**
	 * Inserting at index 0 keeps the newest first. A second event for the same matchId adds
	 * another list entry but replaces the map entry, so the list can hold more entries than the
	 * map.
	 */
	public void addScoreUpdate(String matchId,MatchEvent2 event)
	{
		scoreUpdates.add(0, event);
		scoreUpdateById.put(matchId, event);
	}
	
	public void clearScoreUpdates()
	{
		scoreUpdates.clear();
		scoreUpdateById.clear();
	}
	
	public List<Zq_Match> getMatches() {
		return matches;
	}
	
	
	
	
	public List<MatchItem> getFollowedBasketball()
	{
		return followedBasketball;
	}

	
	/**
	 * clientType 2 counts followedBasketball and 3 counts followedWorld; any other value, 1
	 * included, counts followedMatches.
	 */
	public int getFollowedCount(int clientType)
	{
		if(clientType == 2)
		{
			return followedBasketball.size();
		}
		else if(clientType == 3)
		{
			return followedWorld.size();
		}
		else
		{
			return followedMatches.size();
		}
	}
	
	

	public List<MatchItem> getRankedBasketball() {
		return rankedBasketball;
	}

	public List<MatchEvent> getEvents() {
		return events;
	}

	public List<Zq_Match> getFollowedMatches() {
		return followedMatches;
	}

	

	/**
	 * Only the list is replaced; matchById is not rebuilt, so getMatchById keeps returning objects
	 * from the last loadFollowList.
	 */
	public void setMatches(List<Zq_Match> matches) {
		this.matches = matches;
	}

	public List<MatchItem> getBasketballMatches() {
		return basketballMatches;
	}
	
	public List<Match> getWorldMatches() {
		return worldMatches;
	}


	/**
	 * As with setMatches, basketballById is left as it was.
	 */
	public void setBasketballMatches(List<MatchItem> matches) {
		this.basketballMatches = matches;
	}

	public Set<String> getSelectedLeagueIds() {
		return selectedLeagueIds;
	}

	/**
	 * Replaces the selection with every given league, so all of their matches pass the league
	 * test.
	 */
	public void setSelectedLeagues(List<League> leagues) {
		selectedLeagueIds.clear();
		for (League m : leagues) {
			selectedLeagueIds.add(m.leagueId);
		}
	}
	
	/**
	 * Keeps only leagues whose top flag is set; leagues with the flag unset drop out of the
	 * selection.
	 */
	public void setCheckedLeagues(List<League> leagues) {
		selectedLeagueIds.clear();
		for (League m : leagues) {
			if (m.top)
				selectedLeagueIds.add(m.leagueId);
		}
	}
	
	/**
	 * A null list leaves the selection empty instead of throwing.
	 */
	public void setSelectedLeagueIds(ArrayList<String> leagueIds) {
		selectedLeagueIds.clear();
		if (leagueIds != null)
			selectedLeagueIds.addAll(leagueIds);
	}

	public void clearSelectedLeagues() {
		selectedLeagueIds.clear();
	}

	public Set<String> getSelectedHandicaps() {
		return selectedHandicaps;
	}

	public Set<String> getSelectedOverUnders() {
		return selectedOverUnders;
	}

	public void clearSelectedHandicaps() {
		selectedHandicaps.clear();
	}

	/**
	 * Selects every handicap key seen in the last load, so the handicap test in getFilteredMatches
	 * and refreshVisibleMatches then passes for each match from that load.
	 */
	public void resetSelectedHandicaps() {
		selectedHandicaps.clear();
		for (FilterOption m : handicapFilters) {
			selectedHandicaps.add(m.getKey());
		}
	}

	/**
	 * Selects every over/under key from the last load; paired with resetSelectedHandicaps, this
	 * lets every loaded match pass both key tests.
	 */
	public void resetSelectedOverUnders() {
		selectedOverUnders.clear();
		for (FilterOption m : overUnderFilters) {
			selectedOverUnders.add(m.getKey());
		}
	}

	
	
	/**
	 * A null list leaves the selection empty.
	 */
	public void setSelectedOverUnders(ArrayList<String> values) {
		selectedOverUnders.clear();
		if (values != null) {
			selectedOverUnders.addAll(values);
		}
	}

	/**
	 * Selects the keys of the given options, not of handicapFilters, so keys missing from the
	 * argument filter out their matches.
	 */
	public void setSelectedHandicaps(List<FilterOption> handicaps) {
		selectedHandicaps.clear();
		for (FilterOption m : handicaps) {
			selectedHandicaps.add(m.getKey());
		}
	}

	/**
	 * A null list leaves the selection empty.
	 */
	public void setSelectedHandicapIds(ArrayList<String> handicapIds) {
		selectedHandicaps.clear();
		if (handicapIds != null) {
			selectedHandicaps.addAll(handicapIds);
		}
	}
	public MatchType getTypeFilter() {
		return this.typeFilter;
	}
	
	/**
	 * Index 0 and any index outside 1 to 4 map to ALL; for example, 7 gives ALL and 1 gives FIRST.
	 */
	public MatchType toTypeFilter(int index) {
		switch (index) {
		case 0:
		default:
			return MatchType.ALL;
		case 1:
			return MatchType.FIRST;
		case 2:
			return MatchType.ZUCAI;
		case 3:
			return MatchType.JINGCAI;
		case 4:
			return MatchType.DANCHANGE;

		}
	}
	
	/**
	 * Index 0 and any index outside 1 to 3 map to ALL; 1 gives NBA, 2 JINGCAI and 3 FIRST.
	 */
	public MatchCategory toSportFilter(int index) {
		switch (index) {
		case 0:
		default:
			return MatchCategory.ALL;
		case 1:
			return MatchCategory.NBA;
		case 2:
			return MatchCategory.JINGCAI;
		case 3:
			return MatchCategory.FIRST;

		}
	}
	
	public MatchCategory getLeagueFilter() {
		return this.leagueFilter;
	}

	public void setTypeFilter(MatchType typeFilter) {
		this.typeFilter = typeFilter;
	}

	public void setLeagueFilter(MatchCategory leagueFilter) {
		this.leagueFilter = leagueFilter;
	}

	/**
	 * Maps a tab position to a filter for the current clientType and returns a label: type 1 sets
	 * typeFilter and returns an empty string, type 2 sets leagueFilter and returns the matching
	 * string resource, and any other type changes nothing and returns an empty string. A change of
	 * filter empties selectedLeagueIds, so the caller must select leagues again or the filtered
	 * views come out empty.
	 */
	public String selectFilterTab(Context context, int position) {
		String name = "";
		// Type filter
		if (ScoreApplication.clientType == 1) {
			// Position 0 and unknown positions keep FIRST; for example, position 9 gives FIRST,
			// position 1 gives ALL.
			MatchType tf = MatchType.FIRST;
			switch (position) {
			case 0:
			default:
				break;
			case 1:
				tf = MatchType.ALL;
				break;
			case 2:
				tf = MatchType.ZUCAI;
				break;
			case 3:
				tf = MatchType.JINGCAI;
				break;
			case 4:
				tf = MatchType.DANCHANGE;
				break;
			}

			// The comparison must come before the assignment below, or the change could not be
			// detected and the league selection would never be cleared.
			if (typeFilter != tf) {
				clearSelectedLeagues();
			}
			typeFilter = tf;
		}
		// Sport filter
		else if (ScoreApplication.clientType == 2) {
			MatchCategory sf = MatchCategory.FIRST;
			// This label stays for position 0 and any position that the switch does not match.
			name = ResourceUtil.getString(context, R.string.score2_type_first);
			switch (position) {
			case 1:
				sf = MatchCategory.ALL;
				name = ResourceUtil.getString(context, R.string.score2_type_all);
				break;
			case 2:
				sf = MatchCategory.JINGCAI;
				name = ResourceUtil.getString(context, R.string.score2_type_jingcai);
				break;
			case 3:
				sf = MatchCategory.NBA;
				name = ResourceUtil.getString(context, R.string.score2_type_NBA);
				break;
			}
			
			if (leagueFilter != sf) {
				clearSelectedLeagues();
			}
			this.leagueFilter = sf;
		}

		return name;

	}
	
	public MatchStatusFilter getStatusFilter() {
		return this.statusFilter;
	}

	public void setStatusFilter(MatchStatusFilter statusFilter) {
		this.statusFilter = statusFilter;
	}

	/**
	 * Status -1 marks these entries; the result is a new list, so removing from it leaves matches
	 * untouched.
	 */
	public List<Zq_Match> getPendingMatches() {
		List<Zq_Match> list = new ArrayList<Zq_Match>();
		for (Zq_Match m : matches) {
			if (m.getStatus() == -1) {
				list.add(m);
			}
		}
		return list;
	}

	/**
	 * Opposite status test to getPendingMatches, narrowed further to the selected leagues.
	 */
	public List<Zq_Match> getFollowedStartedMatches() {
		List<Zq_Match> list = new ArrayList<Zq_Match>();
		for (Zq_Match m : matches) {
			if (m.getStatus() != -1 && selectedLeagueIds.contains(m.getLeagueId())) {
				list.add(m);
			}
		}
		return list;
	}

	/**
	 * Uses the item's own status mapping rather than a raw status number.
	 */
	public List<MatchItem> getFollowedNotStartedBasketball() {
		List<MatchItem> list = new ArrayList<MatchItem>();
		for (MatchItem m : basketballMatches) {
			if (m.getStatusFilter() == MatchStatusFilter.NOT_STARTED &&
					selectedLeagueIds.contains(m.getLeagueId())) {
				list.add(m);
			}
		}
		return list;
	}
	
	/**
	 * Only the league test is applied; status is ignored.
	 */
	public List<Match> getFollowedWorldMatches() {
		List<Match> list = new ArrayList<Match>();
		for (Match m : worldMatches) {
			if (selectedLeagueIds.contains(m.getLeagueId())) {
				list.add(m);
			}
		}
		return list;
	}

	/**
	 * Null or empty ids and ids missing from matchById are ignored. Only the object held in
	 * matchById is updated; a separate object with the same id in the followed or listed
	 * collections is left as it was.
	 */
	public void updateMatchOdds(String id, String[] infos) {
		if(id == null || id.length() == 0 )return;
		Zq_Match match = getMatchById(id);
		if (match != null) {
			match.updateOdds(infos);
		}
	}

	// 足球关注列表
	// 篮球 关注，热门 列表
	public void loadFollowList(Context context, String[] details,  MatchStore dataStore, boolean isFollowed,
			boolean checkRemove, boolean isHot, int type) {
		// With isFollowed set, checkRemove true rebuilds the followed Zq_Match and MatchItem lists
		// from scratch, while false merges record by record; the followed Match lists are always
		// rebuilt. Without isFollowed, the full lists and both filter tallies are cleared.
		// Selection sets and MatchStore counts are not reset here.
		if (isFollowed) {
			if (checkRemove) {
				followedMatches.clear();
				followedMatchById.clear();
				followedBasketball.clear();
				followedBasketballById.clear();
			}
			followedWorld.clear();
			followedWorldById.clear();
		} else {
			// 所有列表
			handicapFilters.clear();
			matches.clear();
			basketballMatches.clear();
			worldMatches.clear();
			handicapFilterById.clear();
			matchById.clear();
			basketballById.clear();
			worldById.clear();
			overUnderFilterById.clear();
			overUnderFilters.clear();
		}

		// Clearing happens before this check, so null or empty details leave the targeted
		// collections empty.
		if (details == null || details.length == 0) {
			return;
		}

		// Follow ids are stored as comma-joined strings. Wrapping in commas makes contains match
		// whole ids only: ",12,345," contains ",345," but not ",34,".
		String followStr = ScoreApplication.getStringSetting(context, "ShareKey_Follow_Zq", "");
		String followStrTemp = "," + followStr + ",";
		String followStrLq = ScoreApplication.getStringSetting(context, "ShareKey_Follow_Lq", "");
		String followStrWq = ScoreApplication.getStringSetting(context, "ShareKey_Follow_Wq", "");
		// Composite leagues for clientType 3, built fresh on each call and pushed into dataStore
		// at the end.
		List<League> worldCupLeagues = new ArrayList<League>();
		Map<String, League> worldCupLeagueById = new HashMap<String, League>();
		
		for (int i = 0; i < details.length; ++i) {
			// The -1 limit keeps trailing empty fields, so "a^b^" splits into three items; the
			// minimum-length checks below rely on those empties being counted.
			String[] items = details[i].split("\\^", -1);
			// 足球
			if(ScoreApplication.clientType == 1)
			{
				// Type 1 records read columns up to 32, so they need 33 fields; other records read
				// up to column 22 directly, so they need 23. Short records are skipped silently.
				if(type==1){
					if (items.length < 33) continue;
				}else {
					if (items.length < 23) continue;
				}
				

				String id = items[0];
				String leagueId = items[1];
				// Column 15 is the key for the handicap tally and for the handicap filter.
				String hf = items[15];
				String hid = "";
				String htid = "";
				String hiturl = "";
				boolean hitoryUrlFlag = false;
				String ou = "";
				String f = "",A = "";
				boolean la = false;
				boolean ec = false;
				boolean h = false;
				String Ord = "";
				String color = "";
				String matchCloseContent = "";
				String ouKey;
				
				if(type==1){
					// For followed loads, hid comes from the object already in matchById rather
					// than column 16, so it depends on an earlier full load and stays empty if
					// that match is absent.
					if (!isFollowed) {
						hid = items[16];
					} else {
						Zq_Match fm = getMatchById(id);
						if (fm != null) {
							hid = fm.getHid();
						}
					}
					
					ou = items[17];
					// parseIntSafe turns the column into a number; only 1 sets the flag.
					hitoryUrlFlag = (AppUtils.parseIntSafe(items[18]) == 1) ? true	: false;
					f = items[22];
					la = items[23].equals("1") ? true : false;
					ec = items[24].equals("1") ? true : false;
					if("1".equals(AppUtils.getOrDefaultNonNull(items, 27,"0"))){
						h=true;
					}
					
					htid = AppUtils.getOrDefaultNonNull(items, 25,"");
					hiturl = AppUtils.getOrDefaultNonNull(items, 26,"");
					color = AppUtils.getOrDefaultNonNull(items, 29,"");
					A = AppUtils.getOrDefaultNonNull(items, 30,"");
					ouKey =  AppUtils.getOrEmpty(items,31);
					Ord = AppUtils.getOrDefaultNonNull(items, 32,"");
					
				} else {
					// Shorter layout: column 22 sets ec, column 23 gives the over/under key, and
					// the type-1-only fields keep their empty defaults.
					ec = items[22].equals("1") ? true : false;
					ouKey = AppUtils.getOrEmpty(items,23);
					h = false;
					hid = "";
				}
				
				
				// If formatScoreLine returns an empty string, column 28 is used when the record
				// has it; this applies to both layouts.
				String close = AppUtils.formatScoreLine(items[21],
						items[5], items[5], items[6], items[6]);
				if (close.equals("")) {
					if (items.length > 28) {
						matchCloseContent = AppUtils.getOrDefaultNonNull(items,28, "");
					}
				} else {
					matchCloseContent = close;
				}

				// Follow state is derived from the preference string for every record, including
				// records in the full list.
				boolean isFollow = ("," + followStr + ",").contains("," + id + ",");
				Zq_Match match = new Zq_Match(id, leagueId,
						AppUtils.parseIntSafe(items[2]), items[3], items[4],
						items[5], items[6], items[7], items[8], items[9],
						items[10], items[11], items[12], items[13], items[14],
						hf, hid, ou, hitoryUrlFlag, items[19], items[20],
						close,f, la, ec, isFollow,htid,hiturl,color,A,h,Ord,ouKey,matchCloseContent);

				// incrementCount runs once per parsed record, followed or not, so each load that
				// includes a league bumps that League again.
				League dataMatch = dataStore.getMatch(leagueId);
				if (dataMatch != null) {
					match.setLeagueName(dataMatch.name);
					match.setLeagueSlug(dataMatch.slug);
					dataMatch.incrementCount();
				}

				// First sighting of a key creates an option with count 1, and later sightings
				// increment it. For keys "0.5", "0.5", "" this gives two options with counts 2 and
				// 1, where the empty key gets the select_pankou_null label. Followed loads also
				// add to these tallies, because only a full load clears them.
				if (handicapFilterById.containsKey(hf)) {
					FilterOption f0 = handicapFilterById.get(hf);
					f0.incrementCount();
				} else {
					String name = "";
					if (hf.equals("")) {
						name = ResourceUtil.getString(R.string.select_pankou_null);
					} else {
						name = TextFormatter.formatHandicap(hf);
					}

					FilterOption f0 = new FilterOption(hf, name);
					f0.setCount(1);
					handicapFilters.add(f0);

					handicapFilterById.put(hf, f0);
				}
				
				// Same first-seen tally as above, keyed by ouKey; an empty key also gets the
				// select_pankou_null label.
				if (overUnderFilterById.containsKey(ouKey)) {
					FilterOption f0 = overUnderFilterById.get(ouKey);
					f0.incrementCount();
				} else {
					String name = "";
					if (ouKey.equals("")) {
						name = ResourceUtil.getString(R.string.select_pankou_null);
					} else {
						name = TextFormatter.formatOverUnder(ouKey);
					}

					FilterOption f0 = new FilterOption(ouKey, name);
					f0.setCount(1);
					overUnderFilters.add(f0);
					
					overUnderFilterById.put(ouKey, f0);
				}
				
				// checkRemove true simply appends. Otherwise any old entry for this id is dropped
				// and the new object is added only if the id is still in the preference string, so
				// unfollowed ids leave the list. Followed ids absent from details stay as they
				// were.
				if (isFollowed) {
					if (checkRemove) {
						followedMatches.add(match);
						followedMatchById.put(id, match);
					} else {
						String tag = "," + id + ",";
						followStrTemp = followStrTemp.replace(tag, ",");
						Zq_Match old = followedMatchById.get(id);
						if (old != null) {
							followedMatches.remove(old);
							followedMatchById.remove(id);
						}

						if (isFollow) {
							followedMatches.add(match);
							followedMatchById.put(id, match);
						}
					}
				} else {
					matches.add(match);
					matchById.put(id, match);
				}
			}
			// 篮球
			else if(ScoreApplication.clientType == 2)
			{
				// These records read columns 0 to 25, so anything shorter is skipped.
				if (items.length < 26) continue;
				String id = items[0];
				String leagueId = items[1];
				
				// With isHot set, only records whose league id is "1" are kept.
				if (isHot && !leagueId.equals("1")) {
					continue;
				}
				
				boolean isFollow = ("," + followStrLq + ",").contains("," + id
						+ ",");
				
				MatchItem followMatch = new MatchItem(id, leagueId, items[2],
						items[3],
						AppUtils.parseIntSafe(items[4]),
						items[5], items[6],
						items[7], items[8], items[9], items[10], items[11],
						items[12], items[13], items[14], "", "", items[15], items[16],
						items[17], items[18], items[19], items[20], items[21],
						items[22], items[23], items[24], items[25].equals("1") ? true
								: false,
						isFollow);
				

				League match = dataStore.getMatch(leagueId);
				if (match != null) {
					followMatch.setLeagueName(match.name);
					match.incrementCount();
				}

				// Same append-or-merge rule as the Zq_Match branch above.
				if (isFollowed) {
					if (checkRemove) {
						followedBasketball.add(followMatch);
						followedBasketballById.put(id, followMatch);
					} else {
						// 更新列表
						String tag1 = "," + id + ",";
						followStrTemp = followStrTemp.replace(tag1, ",");

						MatchItem old = followedBasketballById
								.get(id);
						if (old != null) {
							followedBasketball.remove(old);
							followedBasketballById.remove(id);
						}
						if (isFollow) {
							followedBasketball.add(followMatch);
							followedBasketballById.put(id, followMatch);
						}
					}

				} else {
					
					// 篮球全部列表
					basketballMatches.add(followMatch);
					basketballById.put(id, followMatch);
				}

			}
			else if (ScoreApplication.clientType == 3) {
				// These records read columns 0 to 38, so anything shorter is skipped.
				if (items.length < 39) continue;
				String id = items[0];

				String leagueId = items[1];
				String mtype = items[2];

				// Matches are grouped under leagueId followed by mtype, for example "12" plus "1"
				// gives "121", so one base league splits by mtype.
				String matchLeagueId = leagueId + mtype;
				
				
				boolean isFollow = ("," + followStrWq + ",").contains("," + id
						+ ",");

				Match followMatch = new Match(id,
						matchLeagueId,
						mtype,
						items[3],
						items[4],
						AppUtils.parseIntSafe(items[5]),
						items[6],
						items[7],
						items[8],
						items[9],
						items[10],
						items[11],
						items[12],
						items[13],
						items[14],
						items[15],
						items[16],
						items[17],
						items[18],
						items[19],
						items[20],
						items[21],
						items[22], items[23], items[24], items[25], items[26], 
						items[27],
						items[28],
						items[29],
						items[30], 
						items[31], 
						items[32], 
						items[33], 
						items[34],			   
						items[35], 
						items[36],
						items[37],
						items[38],
						isFollow);
				
				
				League match = dataStore.getMatch(leagueId);
				// A composite League is created only when the base league exists in dataStore; it
				// takes its name from Match.genderLabel of mtype plus the base title, and copies
				// the base slug and region. Records whose base league is missing stay ungrouped.
				League worldCupLeague = worldCupLeagueById.get(matchLeagueId);
				if (match != null) {
					if (worldCupLeague == null) {
						worldCupLeague = new League();
						worldCupLeague.setLeagueId(leagueId+mtype);
						worldCupLeague.setName(Match.genderLabel(AppUtils.parseIntSafe(mtype))+" - "+match.getTitle());
						worldCupLeague.setSlug(match.getSlug());
						worldCupLeague.setRegion(match.getRegion());
					}
					
					// The base league's title and slug are stored on the match through these two
					// setters.
					followMatch.setHomeScore(match.getTitle());
					followMatch.setAwayScore(match.getSlug());
					
					// The increment runs for every record, including the one that creates the
					// entry; the lookup below tells a new entry from an existing one.
					worldCupLeague.incrementCount();
					if(worldCupLeagueById.get(matchLeagueId) == null){
						worldCupLeagues.add(worldCupLeague);	
						worldCupLeagueById.put(matchLeagueId, worldCupLeague);
					}
				}
				
				
				// Followed Match lists were cleared at the start, so this always rebuilds them
				// rather than merging.
				if (isFollowed) {
					followedWorld.add(followMatch);
					followedWorldById.put(id, followMatch);
				} else {
					worldMatches.add(followMatch);
					worldById.put(id, followMatch);
				}
			}
		}
		// The store's contents are replaced by the composite leagues in first-seen order, even on
		// a followed load; an early return on empty details leaves the store untouched.
		if(ScoreApplication.clientType == 3){
			dataStore.clear();
			for (int j = 0; j < worldCupLeagues.size(); j++) {
				League league = worldCupLeagues.get(j);
				dataStore.addMatch(league);

			}
		}
	}

	/**
	 * The index picks both the record layout and the target list: 1, 2 and 5 fill listedMatches, 3
	 * fills listedBasketball, and any other value does nothing. Unlike loadFollowList, null or
	 * empty details return before clearing, so the previous lists survive.
	 */
	public void loadMatchList(String[] details,  MatchStore dataStore, int index) {

		if (details == null || details.length == 0) {
			return;
		}

		if (index == 1) {
			listedMatches.clear();
			listedMatchById.clear();
			for (int i = 0; i < details.length; ++i) {
				String[] items = details[i].split("\\^", -1);
				// Index 1 reads columns up to 21, so shorter records are skipped.
				if (items.length < 22) continue;
				String id = items[0];
				String leagueId = items[1];
				String leagueName = "";
				League leagueNode = dataStore.getMatch(leagueId);
				if (leagueNode != null) {
					leagueName = leagueNode.name;
				}

				// Columns 19 and 18 are passed in that order, and column 17 is not read in this
				// layout.
				Zq_Match item = new Zq_Match(id, leagueId, leagueName,
						AppUtils.parseIntSafe(items[2]), items[3], items[4],
						items[5], items[6], items[7], items[8], items[9],
						items[10], items[11], items[12], items[13],
						items[14], items[15], items[16], items[19],
						items[18], items[20].equals("1") ? true : false,
						items[21].equals("1") ? true : false);
				listedMatches.add(item);
				listedMatchById.put(id, item);
			}
		} else if (index == 2) {
			listedMatches.clear();
			listedMatchById.clear();
			for (int i = 0; i < details.length; ++i) {
				String[] items = details[i].split("\\^", -1);
				if (items.length < 22) continue;
				String id = items[0];
				String leagueId = items[1];
				String leagueName = "";
				League match = dataStore.getMatch(leagueId);
				if (match != null) {
					leagueName = match.name;
				}

				// This layout passes columns 3 to 18 as text and columns 19 to 21 as flags, true
				// only for "1".
				Zq_Match item = new Zq_Match(id, leagueId, leagueName, AppUtils.parseIntSafe(items[2]),
						items[3], items[4], items[5], items[6],
						items[7], items[8], items[9],
						items[10], items[11], items[12],
						items[13], items[14], items[15],
						items[16], items[17], items[18],
						items[19].equals("1") ? true : false,items[20].equals("1") ? true : false, items[21].equals("1") ? true : false);
				listedMatches.add(item);
				listedMatchById.put(id, item);
			}
		}
		else if (index == 3) {
			listedBasketball.clear();
			listedBasketballById.clear();
			for (int i = 0; i < details.length; ++i) {
				String[] items = details[i].split("\\^", -1);
				if(items.length < 25) continue;
				String id = items[0];
				String leagueId = items[1];
				String leagueName = "";
				League match = dataStore.getMatch(leagueId);
				if (match != null) {
					leagueName = match.name;
				}
				// A non-empty column 2 gets a "#" prefix, so "5" becomes "#5" while "" stays
				// empty; the followed flag always starts false here.
				MatchItem item = new MatchItem(id, leagueId,
						items[2].equals("") ? "" : "#"+items[2], items[3], AppUtils.parseIntSafe(items[4]),
						items[5], items[6], items[7], items[8], items[9],
						items[10], items[11], items[12], items[13],
						items[14], items[15], items[16], items[17],
						items[18], items[19], items[20], items[21],
						items[22], items[23].equals("1") ? true : false, leagueName, false, items[24].equals("1") ? true : false);
				listedBasketball.add(item);
				listedBasketballById.put(id, item);
			}
			
		} else if (index == 5) {
			listedMatches.clear();
			listedMatchById.clear();
			for (int i = 0; i < details.length; ++i) {
				String[] items = details[i].split("\\^", -1);
				// Short layout: columns 12 and 13 are flags, and anything under 14 fields is
				// skipped.
				if (items.length < 14) continue;
				String id = items[0];
				String leagueId = items[1];
				String leagueName = "";
				League match = dataStore.getMatch(leagueId);
				if (match != null) {
					leagueName = match.name;
				}

				Zq_Match item = new Zq_Match(id, leagueId, leagueName, AppUtils.parseIntSafe(items[2]),
						items[3], items[4], items[5], items[6],
						items[7], items[8], items[9],
						items[10], items[11], items[12].equals("1") ? true : false, items[13].equals("1") ? true : false);
				listedMatches.add(item);
				listedMatchById.put(id, item);
			}
		}
	}
	
	/**
	 * Only clientType 3 records are parsed. If details is not empty, worldMatches and dataStore
	 * are cleared for any clientType, so calling this under another type empties both. Unlike
	 * loadFollowList, nothing reads follow state here.
	 */
	public void loadWorldMatches( String[] details, MatchStore dataStore) {
		
		if (details == null || details.length == 0) {
			return;
		}

		
		worldMatches.clear();
		worldById.clear();
		List<League> worldCupLeagues = new ArrayList<League>();
		Map<String, League> worldCupLeagueById = new HashMap<String, League>();
		
		
		for (int i = 0; i < details.length; ++i) {
			String[] items = details[i].split("\\^", -1);
			if (ScoreApplication.clientType == 3) {
				// These records read columns 0 to 31, so shorter ones are skipped.
				if (items.length < 32) continue;
				String id = items[0];

				String leagueId = items[1];
				String mtype = items[2];

				String matchLeagueId = leagueId + mtype;

				Match followMatch = new Match(id,
						matchLeagueId,
						mtype,
						items[3],
						items[4],
						AppUtils.parseIntSafe(items[5]),
						items[6],
						items[7],
						items[8],
						items[9],
						items[10],
						items[11],
						items[12],
						items[13],
						items[14],
						items[15],
						items[16],
						items[17],
						items[18],
						items[19],
						items[20],
						items[21],
						items[22], items[23], items[24], items[25], items[26], 
						items[27],
						items[28],
						items[29],
						items[30], 
						items[31]
				);
				
				
				// Same composite league grouping as in loadFollowList.
				League match = dataStore.getMatch(leagueId);
				League worldCupLeague = worldCupLeagueById.get(matchLeagueId);
				if (match != null) {
					if (worldCupLeague == null) {
						worldCupLeague = new League();
						worldCupLeague.setLeagueId(leagueId+mtype);
						worldCupLeague.setName(Match.genderLabel(AppUtils.parseIntSafe(mtype))+" - "+match.getTitle());
						worldCupLeague.setSlug(match.getSlug());
						worldCupLeague.setRegion(match.getRegion());
					}
					
					followMatch.setHomeScore(match.getTitle());
					followMatch.setAwayScore(match.getSlug());
					
					worldCupLeague.incrementCount();
					if(worldCupLeagueById.get(matchLeagueId) == null){
						worldCupLeagues.add(worldCupLeague);	
						worldCupLeagueById.put(matchLeagueId, worldCupLeague);
					}
				}
				
				
				worldMatches.add(followMatch);
				worldById.put(id, followMatch);
			}
		}
		
		// The store keeps only the composite leagues built in this call.
		dataStore.clear();
		for (int j = 0; j < worldCupLeagues.size(); j++) {
			League league = worldCupLeagues.get(j);
			dataStore.addMatch(league);

		}
	}


	/**
	 * Clears first, so null or empty input leaves the ranked list empty. Columns 0 to 7 are read
	 * without a length check, so each record must have at least 8 fields; columns 8 to 11 are
	 * optional.
	 */
	public void loadRankedBasketball(String[] details) {
		rankedBasketball.clear();
		rankedBasketballById.clear();

		if (details == null || details.length == 0) {
			return;
		}

		for (int i = 0; i < details.length; ++i) {
			String[] items = details[i].split("\\^", -1);

			MatchItem item = new MatchItem();
			item.setMatchId(items[0]);
			item.setSortOrder(items[1]);
			item.setHomeRank(items[2]);
			item.setAwayRank(items[3]);
			item.setLeagueName(items[4]);
			item.setHomeTeam(items[5]);
			item.setAwayTeam(items[6]);
			item.setStatus(AppUtils.parseIntSafe(items[7]));
			if (items.length > 8) {
				item.setHomeScore(items[8]);
			}
			if (items.length > 9) {
				item.setAwayScore(items[9]);
			}
			if (items.length > 10) {
				item.setHomeFirst(items[10]);
			}
			if (items.length > 11) {
				item.setLeagueOrder(items[11]);
			}

			rankedBasketball.add(item);
			// A repeated match id adds a second list entry, while the map keeps only the later
			// one.
			rankedBasketballById.put(item.getMatchId(), item);
		}
	}

	/**
	 * With append set, details is one "!"-separated batch whose ids come from columns 5 and 6, and
	 * events already held are skipped. Otherwise details holds "$"-separated sections, the
	 * timeline is rebuilt, and ids are numbered per section. Blank input changes nothing in either
	 * mode.
	 */
	public void loadEvents(String details, String hn, String an,
			boolean append) {
		if (details == null || details.trim().equals("")) {
			return;
		}

		if (append) {
			String[] items = details.split("\\!", -1);
			for (int i = 0; i < items.length; ++i) {
				String[] infos = items[i].split("\\^", -1);

				if (infos.length < 7)
					continue;
				// The id joins column 5 and the padded column 6 with an underscore; reloads build
				// ids with the same padding call, so an appended event whose id matches a reloaded
				// one is skipped.
				String id = infos[5] + "_"
						+ AppUtils.padWithSeparator(infos[6], "0", 4, true);

				if (!eventById.containsKey(id)) {
					String desc = infos[4];

					int type = AppUtils.parseIntSafe(infos[1]);
					// Type 1 prefixes the description with hn and type 2 with an, each in an HTML
					// font tag; any other type leaves the text as it is.
					if (type == 1) {
						desc = "<font color=\"#DC5012\">" + hn
								+ "</font> " + desc;
					} else if (type == 2) {
						desc = "<font color=\"#006600\">" + an
								+ "</font> " + desc;
					}

					// formatRound takes a zero-based index, so column 5 is reduced by one: "1"
					// gives index 0, the first label, and "5" gives index 4, the label used above
					// index 3.
					MatchEvent e = new MatchEvent(id, infos[2], infos[3], desc,
							formatRound(AppUtils.parseIntSafe(infos[5]) - 1),  infos[0], AppUtils.parseIntSafe(infos[1]));
					// In append mode new events go to the head and the list is not re-sorted.
					events.add(0, e);
					eventById.put(id, e);
				}
			}
		} else {
			events.clear();
			eventById.clear();
			String[] sections = details.split("\\$", -1);
			for (int s = 0; s < sections.length; ++s) {
				String[] items = sections[s].split("\\!", -1);
				// The counter restarts for each section and only advances for records that pass
				// the length check, so the third valid record in the second section is numbered 2
				// under section 2.
				int count = 0;
				for (int i = 0; i < items.length; ++i) {
					String[] infos = items[i].split("\\^", -1);

					// Reloads need only columns 0 to 4, while appends also read columns 5 and 6.
					if (infos.length < 5)
						continue;
					String id = (s + 1) + "_"
							+ AppUtils.padWithSeparator("" + count, "0", 4, true);

					count++;

					String desc = infos[4];

					int type = AppUtils.parseIntSafe(infos[1]);
					if (type == 1) {
						desc = "<font color=\"#DC5012\">" + hn
								+ "</font> " + desc;
					} else if (type == 2) {
						desc = "<font color=\"#006600\">" + an
								+ "</font> " + desc;
					}

					// The section position is the round index here, so section 0 gets the first
					// round label.
					MatchEvent e = new MatchEvent(id, infos[2], infos[3], desc,
							formatRound(s), infos[0], type);
					events.add(e);
					eventById.put(id, e);
				}
			}

			// Order comes from MatchEvent's own comparison.
			Collections.sort(events);
		}
	}

	/**
	 * details[0] is the match id, [1] the status, and [3] and [4] the scores; [2] is not read, so
	 * at least five entries are needed. The ranked entry and selectedBasketball are patched
	 * independently.
	 */
	public void updateRankedBasketball(String[] details) {

		MatchItem i = rankedBasketballById.get(details[0]);
		if (i != null) {
			i.setStatus(AppUtils.parseIntSafe(details[1]));
			i.setHomeScore(details[3]);
			i.setAwayScore(details[4]);
		}

		if (selectedBasketball.getMatchId() != null
				&& selectedBasketball.getMatchId().equals(details[0])) {

			selectedBasketball.setStatus(AppUtils.parseIntSafe(details[1]));
			selectedBasketball.setHomeScore(details[3]);
			selectedBasketball.setAwayScore(details[4]);

		}
	}

	/**
	 * Indexes 0 to 3 produce a label holding the numbers 1 to 4, for example 2 gives a label with
	 * "3". Any index above 3 gives one fixed label, and negatives give "".
	 * ThemeUtils.isTraditional picks the character forms.
	 */
	private String formatRound(int index) {
		String rounds = "1^2^3^4";
		String[] items = rounds.split("\\^", -1);
		if (index >= 0 && index <= 3) {
			return "第" + items[index] + (ThemeUtils.isTraditional() ? "節" : "节");
		} else if (index > 3) {
			return "加" + (ThemeUtils.isTraditional() ? "時" : "时");
		} else {
			return "";
		}
	}

	/**
	 * In FOLLOWED mode, the live followedMatches list is sorted in place and returned. Otherwise a
	 * new sorted list holds matches that pass the status test and the league test, plus both key
	 * tests unless includeStandardHF is true. For example, a match whose handicap key is selected
	 * but whose over/under key is not appears only when includeStandardHF is true.
	 */
	public List<Zq_Match> getFilteredMatches(boolean includeStandardHF) {
		List<Zq_Match> matches2 = new ArrayList<Zq_Match>();
		
		switch(statusFilter) {
		case FOLLOWED:
			Collections.sort(followedMatches);
			matches2 = followedMatches;
			break;
		default:
			for (Zq_Match m : matches) {
				// ALL skips the status test; any other filter compares against the status mapped
				// by Zq_Match.toStatusFilter.
				if (statusFilter != MatchStatusFilter.ALL
						&& Zq_Match.toStatusFilter(m.getStatus()) != statusFilter) {
					continue;
				}
				if (selectedLeagueIds.contains(m.getLeagueId())) {
					if (includeStandardHF || (selectedHandicaps.contains(m.getHandicap()) && selectedOverUnders.contains(m.getPankouKey()))) {
						matches2.add(m);
					}
				}
			}
			Collections.sort(matches2);
			break;
		}

		return matches2;
	}

	/**
	 * Checks the league and the handicap key only; the over/under key and status are not tested.
	 */
	public boolean hasFollowedMatch(String id) {
		for (Zq_Match m : matches) {
			if (selectedLeagueIds.contains(m.getLeagueId())
					&& selectedHandicaps.contains(m.getHandicap())
					&& m.getMatchId().equals(id)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * In FOLLOWED mode the live followedBasketball list is sorted and returned; otherwise only the
	 * status and league tests apply, with no key tests.
	 */
	public List<MatchItem> getFilteredBasketball() {
		List<MatchItem> basketballMatches2 = new ArrayList<MatchItem>();

		switch(statusFilter) {
		case FOLLOWED:
			Collections.sort(followedBasketball);
			basketballMatches2 = followedBasketball;
			break;
		default:
			for (MatchItem m : basketballMatches) {
				if (statusFilter != MatchStatusFilter.ALL
						&& m.getStatusFilter() != statusFilter) {
					continue;
				}
				if (selectedLeagueIds.contains(m.getLeagueId())) {
					basketballMatches2.add(m);
				}
			}
			
			Collections.sort(basketballMatches2);
			break;
		}

		return basketballMatches2;
	}
	
	/**
	 * Unlike the other two filters, no sorting is done, and FOLLOWED returns the live
	 * followedWorld list.
	 */
	public List<Match> getFilteredWorld() {
		List<Match> worldMatches2 = new ArrayList<Match>();

		switch(statusFilter) {
		case FOLLOWED:
			worldMatches2 = followedWorld;
			break;
		default:
			for (Match m : worldMatches) {
				if (statusFilter != MatchStatusFilter.ALL
						&& m.getStatusFilter() != statusFilter) {
					continue;
				}
				if (selectedLeagueIds.contains(m.getLeagueId())) {
					worldMatches2.add(m);
				}
			}
			
			
			break;
		}

		return worldMatches2;
	}

	/**
	 * True when a match with this id exists in basketballMatches under a selected league.
	 */
	public boolean hasBasketballId(String id) {
		for (MatchItem m : basketballMatches) {
			if (selectedLeagueIds.contains(m.getLeagueId())
					&& m.getMatchId().equals(id)) {
				return true;
			}
		}

		return false;
	}

	public boolean hasWorldId(String id) {
		for (Match m : worldMatches) {
			if (selectedLeagueIds.contains(m.getLeagueId())
					&& m.getMatchId().equals(id)) {
				return true;
			}
		}
		
		return false;
	}
	public Zq_Match getMatchById (String id) {
		return matchById.get(id);
	}
	
	public MatchItem getBasketballById (String id) {
		return basketballById.get(id);
	}
	
	public Match getWorldById (String id) {
		return worldById.get(id);
	}

	public Zq_Match getListedMatchById (String id) {
		return listedMatchById.get(id);
	}
	
	public MatchItem getListedBasketballById (String id) {
		return listedBasketballById.get(id);
	}
	
	public Zq_Match getFollowedMatchById (String id) {
		return followedMatchById.get(id);
	}
	
	public MatchItem getFollowedBasketballById (String id) {
		return followedBasketballById.get(id);
	}

	public Match getFollowedWorldById (String id) {
		return followedWorldById.get(id);
	}
	
	
	// 这场比赛是否关注
	public boolean isFollowed(String id) {

		// clientType 2 checks the followed MatchItem map and 3 the followed Match map; any other
		// value checks the Zq_Match map.
		boolean isFollow = true;
		if (ScoreApplication.clientType == 2) {
			MatchItem followMatch = getFollowedBasketballById (id);
			if (followMatch == null) {
				isFollow = false;
			}
		} else if (ScoreApplication.clientType == 3) {
			Match followMatch = getFollowedWorldById (id);
			if (followMatch == null) {
				isFollow = false;
			}
		}

		else {
			Zq_Match followMatch = getFollowedMatchById (id);
			if (followMatch == null) {
				isFollow = false;
			}
		}
		return isFollow;
	}
	
	/**
	 * Clears the flag on the object in basketballById, removes the last list entry with this id by
	 * scanning from the end, and drops the id from both preference lists.
	 */
	public void unfollowBasketball(Context context, String id) {
		
		MatchItem m = getBasketballById(id);
		if (m != null) {
			m.setFollowed(false);
		}
		for (int j = followedBasketball.size() - 1; j >= 0; j--) {
			MatchItem m2 = followedBasketball.get(j);

			if (m2.getMatchId().equals(id)) {
				followedBasketball.remove(j);

				break;
			}
		}
		followedBasketballById.remove(id);
		

		AppUtils.removeFromPrefList(context, id, "ShareKey_Follow_Lq");

		AppUtils.removeFromPrefList(context, id, "Key_NeedPush_Tag");
	}
	
	/**
	 * Unlike the other unfollow methods, this one changes no follow flag and leaves the push-tag
	 * preference list untouched.
	 */
	public void unfollowWorld(Context context, String id) {
		for (int i = followedWorld.size() - 1; i >= 0; i--) {
			Match m2 = followedWorld.get(i);

			if (m2.getMatchId().equals(id)) {
				followedWorld.remove(i);

				break;
			}
		}

		followedWorldById.remove(id);

		AppUtils.removeFromPrefList(context, id, "ShareKey_Follow_Wq");
	}

	
	/**
	 * Same steps as unfollowBasketball, applied to the Zq_Match collections and the Zq_Match
	 * follow key.
	 */
	public void unfollowMatch(Context context, String id) {

		Zq_Match m = getMatchById(id);
		if (m != null) {
			m.setFollowed(false);
		}

		for (int j = followedMatches.size() - 1; j >= 0; j--) {
			Zq_Match m2 = followedMatches.get(j);

			if (m2.getMatchId().equals(id)) {
				followedMatches.remove(j);

				break;
			}
		}

		followedMatchById.remove(id);

		AppUtils
				.removeFromPrefList(context, id, "ShareKey_Follow_Zq");

		AppUtils.removeFromPrefList(context, id, "Key_NeedPush_Tag");
	}
	
	/**
	 * Only ids present in matchById can be followed, and an id already followed is a no-op. The
	 * same object is shared by both collections. The league is copied into followDicStore when it
	 * is not already there, and the id is queued in the push-tag list unless the match is marked
	 * notified or is pending in ScoreApplication.
	 */
	public void followMatch(Context context, String id, MatchStore dataStore, MatchStore followDicStore) {
		Zq_Match m = getMatchById(id);
		if (m != null) {
			Zq_Match m2 = followedMatchById.get(m.getMatchId());
			if (m2 == null) {
				followedMatches.add(m);
				followedMatchById.put(m.getMatchId(), m);

				Collections.sort(followedMatches);

				League node = followDicStore.getMatch(m.getLeagueId());
				
				League dicMatch = null;
				dicMatch = dataStore
						.getMatch(m.getLeagueId());
				
				if (node == null) {
					if (dicMatch != null) {
						followDicStore.addMatch(dicMatch);
					}
				}

				AppUtils.addToPrefList(context, id, "ShareKey_Follow_Zq");

				if (!m.isNotified()
						&& !ScoreApplication.pendingItems.contains(id)) {
					AppUtils.addToPrefList(context, id, "Key_NeedPush_Tag");
				}
			}
		}
	}
	
	
	/**
	 * Same as followMatch, but the match is taken from listedMatchById, so listed entries can be
	 * followed without a full load.
	 */
	public void followListedMatch(Context context, String id, MatchStore dataStore, MatchStore followDicStore) {
		
		
		
		Zq_Match m = getListedMatchById(id);
		if (m != null) {
			Zq_Match m2 = followedMatchById
					.get(m.getMatchId());
			if (m2 == null) {
				followedMatches.add(m);
				followedMatchById.put(m.getMatchId(), m);

				Collections.sort(followedMatches);

				League node = followDicStore
						.getMatch(m.getLeagueId());
				
				League dicMatch = null;
				dicMatch = dataStore
						.getMatch(m.getLeagueId());
				
				if (node == null) {
					if (dicMatch != null) {
						followDicStore.addMatch(dicMatch);
					}
				}

				AppUtils.addToPrefList(context, id,
						"ShareKey_Follow_Zq");

				if (!m.isNotified()
						&& !ScoreApplication.pendingItems.contains(id)) {
					AppUtils.addToPrefList(context, id,
							"Key_NeedPush_Tag");
				}
			}
		}
	}
	
	/**
	 * Same steps as followListedMatch, applied to the MatchItem collections and the MatchItem
	 * follow key.
	 */
	public void followListedBasketball(Context context, String id, MatchStore dataStore, MatchStore followDicStore) {
		MatchItem m = getListedBasketballById(id);
		if (m != null) {
			MatchItem m2 = followedBasketballById.get(m.getMatchId());
			if (m2 == null) {
				followedBasketball.add(m);
				followedBasketballById.put(m.getMatchId(), m);

				Collections.sort(followedBasketball);

				League node = followDicStore.getMatch(m.getLeagueId());
				League dicMatch = dataStore.getMatch(m.getLeagueId());
				if (node == null) {
					if (dicMatch != null) {
						followDicStore.addMatch(dicMatch);
					}
				}
				AppUtils.addToPrefList(context, id, "ShareKey_Follow_Lq");

				if (!m.isNotified()
						&& !ScoreApplication.pendingItems.contains(id)) {

					AppUtils.addToPrefList(context, id, "Key_NeedPush_Tag");
				}
			}
		}
	}
	
	/**
	 * Has no duplicate check, so following the same item twice adds two list entries while the map
	 * keeps only one.
	 */
	public void followBasketball(Context context, MatchItem m, MatchStore dataStore, MatchStore followDicStore) {
		followedBasketball.add(m);
		followedBasketballById.put(m.getMatchId(), m);

		Collections.sort(followedBasketball);
		League node = followDicStore.getMatch(m.getLeagueId());
		League dicMatch = dataStore.getMatch(m.getLeagueId());
		if (node == null) {
			if (dicMatch != null) {
				followDicStore.addMatch(dicMatch);
			}
		}
		AppUtils.addToPrefList(context, m.getMatchId(), "ShareKey_Follow_Lq");
		if (!m.isNotified() && !ScoreApplication.pendingItems.contains(m.getMatchId())) {
			AppUtils.addToPrefList(context, m.getMatchId(), "Key_NeedPush_Tag");
		}
	}
	
	/**
	 * Has no duplicate check and no sort, and does not write the push-tag preference list.
	 */
	public void followWorld(Context context, Match m, MatchStore dataStore, MatchStore followDicStore) {
		followedWorld.add(m);

		followedWorldById.put(m.getMatchId(), m);
		
		League node = followDicStore.getMatch(m.getLeagueId());
		League dicMatch = dataStore.getMatch(m.getLeagueId());
		if (node == null) {
			if (dicMatch != null) {
				followDicStore.addMatch(dicMatch);
			}
		}
		AppUtils.addToPrefList(context, m.getMatchId(), "ShareKey_Follow_Wq");
	}
	
	// 比分数据
	public void applyScoreUpdate(String[] details,  MatchEvent2 scoreMatchEvent) {
		// clientType 1 requires at least 12 entries, while the other types check no length. The
		// update reaches every collection holding the id, so an object shared between the full and
		// followed collections receives it twice.
		if(ScoreApplication.clientType == 1){
			if (details == null || details.length < 12) return ;
			String matchId = details[0];

			Zq_Match m = getMatchById(matchId);
			if (m != null) {
				m.applyScore(details, scoreMatchEvent);
			}

			Zq_Match fm = getFollowedMatchById(matchId);
			if (fm != null) {
				fm.applyScore(details, scoreMatchEvent);
			}

			Zq_Match lm = getListedMatchById(matchId);
			if (lm != null) {
				lm.applyScore(details, scoreMatchEvent);
			}
			
		}else if(ScoreApplication.clientType == 2){	
			
			// The full and followed MatchItems go through updateBasketball, while the listed one
			// uses its own applyScore.
			MatchItem bm = getBasketballById(details[0]);
			if (bm != null) {
				updateBasketball(details, bm);
			}
			MatchItem fbm = getFollowedBasketballById(details[0]);
			if (fbm != null) {
				updateBasketball(details, fbm);
			}
			MatchItem lbm = getListedBasketballById(details[0]);
			if (lbm != null) {
				lbm.applyScore(details, scoreMatchEvent);
			}
		} else if(ScoreApplication.clientType == 3){
			
			Match m = getWorldById(details[0]);
			if (m != null) {
				updateWorldMatch(details, m);
			}
			Match fm = getFollowedWorldById(details[0]);
			if (fm != null) {
				updateWorldMatch(details, fm);
			}
		}
	}

	/**
	 * Scores are compared as numbers. If either one differs, the item is marked changed, stamped
	 * with the current epoch milliseconds, and flagged as a home score when the new home value is
	 * greater; for example, 50-48 becoming 52-48 sets home scored. Status, remaining time and
	 * scores are then overwritten unconditionally.
	 */
	private void updateBasketball(String[] details, MatchItem item) {
		if (AppUtils.isIntEqual(details[3], item
				.getHomeScore())
				&& AppUtils.isIntEqual(
						details[4], item.getAwayScore())) {
			// 不改变
		} else {
			item.setScoreChanged(true);
			item.setChangeTime((new Date()).getTime());
			item.setHomeScored(AppUtils.isIntGreater(
					details[3],
					item.getHomeScore()));
		}

		item.setStatus(AppUtils.parseIntSafe(details[1]));
		item.setRemainTime(details[2]);
		item.setHomeScore(details[3]);
		item.setAwayScore(details[4]);
		
		// Six entries add the extra text. Sixteen add period scores: home at even indexes 6 to 14
		// and away at odd indexes 7 to 15.
		if (details.length >= 6) {
			item.setExtraText(details[5]);
		}

		if (details.length >= 16) {
			item.setHomeQuarter1(details[6]);
			item.setHomeQuarter2(details[8]);
			item.setHomeQuarter3(details[10]);
			item.setHomeQuarter4(details[12]);
			item.setHomeOvertime(details[14]);
			item.setAwayQuarter1(details[7]);
			item.setAwayQuarter2(details[9]);
			item.setAwayQuarter3(details[11]);
			item.setAwayQuarter4(details[13]);
			item.setAwayOvertime(details[15]);
		}

	}
	
	// Copies every non-empty changed field and records the last changed one.
	private int updateWorldMatch(String[] details, Match item) {
		// Needs 27 entries. Any exception, such as a shorter array, is caught: fields set before
		// it keep their new values and the method returns 0. A status change never calls
		// setChangedField.
		int isUpdate = 0;
		try {
			
			if(!details[1].equals("")
					&& item.getStatus() != AppUtils.parseIntSafe(details[1])) {
				item.setStatus(AppUtils.parseIntSafe(details[1]));
			}
			if(!details[2].equals("") 
					&& !item.getH1().equals(details[2])) {
				item.setH1(details[2]);
				item.setChangedField(Match.MatchFlag.h1.getValue());
				
			}
			if(!details[3].equals("")  
					&& !item.getH2().equals(details[3])) {
				item.setH2(details[3]);
				item.setChangedField(Match.MatchFlag.h2.getValue());
			}
			if(!details[4].equals("")  
					&& !item.getH3().equals(details[4])) {
				item.setH3(details[4]);
				item.setChangedField(Match.MatchFlag.h3.getValue());
			}
			if(!details[5].equals("")  
					&& !item.getH4().equals(details[5])) {
				item.setH4(details[5]);
				item.setChangedField(Match.MatchFlag.h4.getValue());
			}
			if(!details[6].equals("")  
					&& !item.getH5().equals(details[6])) {
				item.setH5(details[6]);
				item.setChangedField(Match.MatchFlag.h5.getValue());
			}
			if(!details[7].equals("")  
					&& !item.getH12().equals(details[7])) {
				item.setH12(details[7]);
				item.setChangedField(Match.MatchFlag.h12.getValue());
			}
			if(!details[8].equals("")  
					&& !item.getH22().equals(details[8])) {
				item.setH22(details[8]);
				item.setChangedField(Match.MatchFlag.h22.getValue());
			}
			if(!details[9].equals("")  
					&& !item.getH32().equals(details[9])) {
				item.setH32(details[9]);
				item.setChangedField(Match.MatchFlag.h32.getValue());
			}
			if(!details[10].equals("")  
					&& !item.getH42().equals(details[10])) {
				item.setH42(details[10]);
				item.setChangedField(Match.MatchFlag.h42.getValue());
			}
			if(!details[11].equals("")  
					&& !item.getH52().equals(details[11])) {
				item.setH52(details[11]);
				item.setChangedField(Match.MatchFlag.h52.getValue());
			}
			if(!details[12].equals("")
					&& !item.getH6().equals(details[12])) {
				item.setH6(details[12]);
				item.setChangedField(Match.MatchFlag.h6.getValue());
			}
			if(!details[13].equals("")  
					&& !item.getH().equals(details[13])) {
				item.setH(details[13]);
				item.setChangedField(Match.MatchFlag.h.getValue());
			}
			if(!details[14].equals("")
					&& !item.getG1().equals(details[14])) {
				item.setG1(details[14]);
				item.setChangedField(Match.MatchFlag.g1.getValue());
			}
			if(!details[15].equals("")  
					&& !item.getG2().equals(details[15])) {
				item.setG2(details[15]);
				item.setChangedField(Match.MatchFlag.g2.getValue());
			}
			if(!details[16].equals("")  
					&& !item.getG3().equals(details[16])) {
				item.setG3(details[16]);
				item.setChangedField(Match.MatchFlag.g3.getValue());
			}
			if(!details[17].equals("")  
					&& !item.getG4().equals(details[17])) {
				item.setG4(details[17]);
				item.setChangedField(Match.MatchFlag.g4.getValue());
			}
			if(!details[18].equals("") 
					&& !item.getG5().equals(details[18])) {
				item.setG5(details[18]);
				item.setChangedField(Match.MatchFlag.g5.getValue());
			}
			if(!details[19].equals("") 
					&& !item.getG12().equals(details[19])) {
				item.setG12(details[19]);
				item.setChangedField(Match.MatchFlag.g12.getValue());
			}
			if(!details[20].equals("") 
					&& !item.getG22().equals(details[20])) {
				item.setG22(details[20]);
				item.setChangedField(Match.MatchFlag.g22.getValue());
			}
			if(!details[21].equals("") 
					&& !item.getG32().equals(details[21])) {
				item.setG32(details[21]);
				item.setChangedField(Match.MatchFlag.g32.getValue());
			}
			if(!details[22].equals("") 
					&& !item.getG42().equals(details[22])) {
				item.setG42(details[22]);
				item.setChangedField(Match.MatchFlag.g42.getValue());
			}
			if(!details[23].equals("") 
					&& !item.getG52().equals(details[23])) {
				item.setG52(details[23]);
				item.setChangedField(Match.MatchFlag.g52.getValue());
			}
			if(!details[24].equals("") 
					&& !item.getG6().equals(details[24])) {
				item.setG6(details[24]);
				item.setChangedField(Match.MatchFlag.g6.getValue());
			}
			if(!details[25].equals("") 
					&& !item.getG().equals(details[25])) {
				item.setG(details[25]);
				item.setChangedField(Match.MatchFlag.g.getValue());
			}
			if(!details[26].equals(""))
				item.setExtraInfo(details[26]);
			
			
			// Returns whatever getChangedField holds, which can be a value set by an earlier
			// update when no field differed this time.
			isUpdate = item.getChangedField();
		}catch(Exception e){
			
		}
		
		return isUpdate;
	}

	
	/**
	 * Ids are compared as parsed integers, so "007" matches "7"; every matching item in
	 * basketballMatches is updated from columns 7, 8 and 9, and no other collection is touched.
	 */
	public void updateBasketballScores(String[] details)
	{
		for(int i=0;i<basketballMatches.size(); i++)
		{
			MatchItem item = basketballMatches.get(i);
			if(AppUtils.parseIntSafe(item.getMatchId()) == AppUtils.parseIntSafe(details[0]))
			{
				item.setStatus(AppUtils.parseIntSafe(details[7]));
				item.setHomeScore(details[8]);
				item.setAwayScore(details[9]);
			}
		}
	}
	
	/**
	 * Order follows the set's iteration order, which HashSet does not define.
	 */
	public ArrayList<String> toList(Set<String> set)
	{
		ArrayList<String> ret = new ArrayList<String>();
		Object[] array = set.toArray();
		for (int i = 0; i < array.length; ++i)
		{
			ret.add(array[i].toString());
		}
		return ret;
	}
	
	/**
	 * Has no duplicate check, so repeated calls add repeated list entries.
	 */
	public void addFollowedMatch(Zq_Match match)
	{
		followedMatches.add(match);
		followedMatchById.put(match.getMatchId(), match);
	}
	
	public void addFollowedBasketball(MatchItem item)
	{
		followedBasketball.add(item);
		followedBasketballById.put(item.getMatchId(), item);
	}

	

	public void clearFollowedMatches()
	{
		followedMatches.clear();
		followedMatchById.clear();
	}
	
	public void clearFollowedBasketball()
	{
		followedBasketball.clear();
		followedBasketballById.clear();
	}
	
	List<TagItem> tags = new ArrayList<TagItem>();
	
	public List<TagItem> getTags()
	{
		return tags;
	}
	
	/**
	 * Records are separated by "!" and fields by "^"; records with fewer than two fields are
	 * skipped, and extra fields are ignored.
	 */
	public void parseTags(String result)
	{
		tags.clear();
		String[] entries = result.split("\\!", -1);
		for (int i = 0; i < entries.length; i++) {
			String[] temp = entries[i].split("\\^", -1);
			if (temp.length < 2) {
				continue;
			}
			tags.add(new TagItem(temp[0],temp[1]));
		}
	}
	
	/**
	 * At least eight "$$" parts are required, but only the first part is read. Column 5 equal to
	 * "1" sets a fixed result text; otherwise column 3 becomes the result text, applied only to
	 * matches found in listedMatchById.
	 */
	public void applyMatchScores(String result)
	{
		String[] parts = result.split("\\$\\$", -1);
		if (parts.length < 8) {

			return;
		}

		String[] entries = parts[0].split("\\!", -1);
		for (int i = 0; i < entries.length; i++) {
			String[] temp = entries[i].split("\\^", -1);
			if (temp.length < 6) {
				continue;
			}

			String id = temp[0];
			Zq_Match m = listedMatchById
					.get(id);
			if (m != null) {
				if (temp[5].equals("1")) {
					m.setResultText("封");
				} else {
					m.setResultText(temp[3]);
				}
			}
		}
	}
	
	/**
	 * Same effect as setSelectedLeagues.
	 */
	public void replaceSelectedLeagues(List<League> nodes)
	{
		selectedLeagueIds.clear();
		for (League m : nodes) {
			selectedLeagueIds.add(m.leagueId);
		}
	}
	
	// Ids of finished followed matches already written to the saved-match table in this run.
	private final Set<String> savedMatchIds = new HashSet<String>();

	public boolean containsSavedMatch(String id) {
		return savedMatchIds.contains(id);
	}

	public void addSavedMatch(String id) {
		savedMatchIds.add(id);
	}

	/**
	 * Applies the same rules as getFilteredMatches, but fills visibleMatches in place. In FOLLOWED
	 * mode it copies the followed entries, so later changes to followedMatches do not show here
	 * until the next refresh.
	 */
	public void refreshVisibleMatches(boolean isAllHf)
	{
		visibleMatches.clear();
        switch (statusFilter) {
			case FOLLOWED:
				Collections.sort(followedMatches);
				visibleMatches.addAll(followedMatches);
				break;
			default:
				for (Zq_Match m : matches) {
					if (statusFilter != MatchStatusFilter.ALL
							&& Zq_Match.toStatusFilter(m.getStatus()) != statusFilter) {
						continue;
					}
						
					if (selectedLeagueIds.contains(m.getLeagueId())) {
						if (isAllHf || (selectedHandicaps.contains(m.getHandicap()) && selectedOverUnders.contains(m.getPankouKey())))
						{
							visibleMatches.add(m);
						}
					}
				}
				break;
		}
        
		Collections.sort(visibleMatches);
	}
	
}
