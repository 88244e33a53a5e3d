/*
 * Models one league or competition entry whose fields are filled by whichever constructor matches
 * the data at hand, leaving the rest at Java defaults. Delimited text is parsed into typed lists:
 * '!' separates entries and '^' separates parts, feeding the filter, round and choice lists and
 * the per-pattern item map, while sort flags use '^' between entries and ',' inside one. Each
 * parse or put method clears or replaces its previous result for the same target, so calling it
 * again reflects only the latest text. The nested item classes are inner classes, so each instance
 * keeps a reference to its enclosing League.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.AppUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class League implements Serializable {
	
	public String leagueId;
	public String name;
	public String slug;
	public String date;
	public int sequence;
	public String category;
	public List<String> labels;
	public String time;
	public String detail;
	public String venue;
	public String season;
	public String region;
	public int rank;
	public String score;
	public String result;
	public String stage;
	public String tag;
	public String memo;
	
	/**
	 * top starts true and count at 0; the string-taking constructors only override top when given
	 * a non-empty string.
	 */
	public boolean top = true; public int count = 0;
	
	/**
	 * Keyed by a caller-supplied pattern; stays null until putSortFlags or setSortFlags is called,
	 * so readers of getSortFlags must handle null.
	 */
	Map<String, List<SortFlag>> sortFlags;
	/**
	 * Follows the same null-until-filled rule as sortFlags, filled by putItemMap.
	 */
	Map<String, List<ItemInfo>> itemMap;
	
	/**
	 * These three lists are created here and refilled in place by the parse methods, so a
	 * reference taken from a getter also sees each later parse.
	 */
	List<FilterItem> filters = new ArrayList<FilterItem>();
	List<RoundItem> rounds = new ArrayList<RoundItem>();
	List<ChoiceItem> choices = new ArrayList<ChoiceItem>();
	
	public String getStage() { return stage; }
	public void setStage(String stage) { this.stage = stage; }
	
	public String getDate() { return date; }
	
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	
	public String getResult() { return result; }
	public void setResult(String result) { this.result = result; }
	
	public String getDetail() { return detail; }
	
	public String getVenue() { return venue; }
	
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	
	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag = tag; }
	
	public String getMemo() { return memo; }
	public void setMemo(String memo) { this.memo = memo; }
	
	/** getters */
	public List<FilterItem> getFilters() { return filters; }
	public List<RoundItem> getRounds() { return rounds; }
	public List<ChoiceItem> getChoices() { return choices; }
	
	/**
	 * 解析過濾選項<br>
	 * 
	 * 返回key為2的選項是否被選中。
	 */
	public boolean parseFilters(String filtersText) {
		// Earlier filters are dropped so the list mirrors only this text; a null argument throws
		// NullPointerException at the split below.
		filters.clear();
		boolean allGoal = false;
		// The -1 limit keeps trailing empty entries, but those have no '^' and are skipped by the
		// length check.
		String[] fs = filtersText.split("\\!", -1);
		for (int i=0; i<fs.length; i++) {
			String[] item = fs[i].split("\\^", -1);
			if (item.length >= 2) {
				filters.add(new FilterItem(item[0], item[1].equals("1")));
				// Example: "1^0!2^1" yields two items and returns true because entry "2" is
				// flagged "1"; any flag other than exactly "1" counts as off.
				if (item[1].equals("1") && item[0].equals("2")) {
					allGoal = true;
				}
			}
		}
		return allGoal;
	}
	
	/**
	 * 解析輪次選項<br>
	 * 
	 * 返回被選中的輪次的label。
	 */
	public String parseRounds(String roundText) {
		rounds.clear();
		String selectedKey = "";
		// Entries with fewer than four parts are ignored, and parts beyond the fourth are ignored
		// too.
		String[] fs = roundText.split("\\!", -1); // key^label^index^flag
		for (int i=0; i<fs.length; i++) {
			String[] item = fs[i].split("\\^", -1);
			if (item.length >= 4) {
				rounds.add(new RoundItem(item[0], item[1], AppUtils.parseIntSafe(item[2]), item[3].equals("1")));
				// The label (item[1]), not the key, is returned; if several entries are flagged,
				// the last one wins, and "" means none was. Example: "r1^Final^3^1" returns
				// "Final".
				if (item[3].equals("1"))
					selectedKey = item[1];
			}
		}
		return selectedKey;
	}
	
	/**
	 * 解析選項<br>
	 * 
	 * 返回被選中的選項的值。
	 */
	public String parseChoices(String choiceText) {
		// Uses the same format as filters, with each entry holding a value and a "1" selected
		// flag.
		choices.clear();
		String selectedKey = "";
		String[] fs = choiceText.split("\\!", -1);
		for (int i=0; i<fs.length; i++) {
			String[] item = fs[i].split("\\^", -1);
			if (item.length >= 2) {
				choices.add(new ChoiceItem(item[0], item[1].equals("1")));
				// Returns the value of the last entry flagged "1", or "" when none is; "a^0!b^1"
				// returns "b".
				if (item[1].equals("1"))
					selectedKey = item[0];
			}
		}
		return selectedKey;
	}

	public League() {
	}

	public League(String id, String name) {
		leagueId=id; this.name = name;
	}
	
	public League(String id, String name, String top) {
		leagueId=id; this.name = name;
		// An empty or null top keeps the default true; otherwise top is true only when the parsed
		// number equals 1.
		if (top!=null && top.length()>0)
			this.top = AppUtils.parseIntSafe(top) == 1;
	}
	
	public League(String id, String name, String slug, String region) {
		leagueId=id; this.name = name;
		this.slug = slug; this.region = region;
	}
	
	public League(String id, String name, String category, String season, int sequence, List<String> labels) {
		leagueId=id; this.name = name;
		this.category = category; this.season = season;
		this.sequence = sequence; this.labels = labels;
	}
	
	public League(String id, String name, String date, String time, String venue) {
		leagueId=id; this.name = name;
		this.date = date;
		this.time = time;
		this.venue = venue;
	}
	
	public League(String id, String name, String slug, String stage, String top, int deleted) {
		leagueId=id; this.name = name;
		this.slug = slug;
		this.stage = stage;
		// top follows the same rule as the three-string constructor.
		if (top!=null && top.length()>0)
			this.top = AppUtils.parseIntSafe(top) == 1;
	}
	
	public League(String id, String name, String date, String detail, String time, String venue, String score, String result) {
		leagueId=id; this.name = name;
		this.date = date;
		this.detail = detail;
		this.time = time;
		this.venue = venue;
		this.score = score;
		this.result = result;
	}
	
	public League(String id, String category, List<String> labels) {
		leagueId=id;
		this.category = category; this.labels = labels;
	}

	/**
	 * Sets top directly and is the only constructor that also seeds count.
	 */
	public League(String id, String name, boolean top, int count) {
		leagueId=id; this.name = name;
		this.top = top; this.count = count;
	}

	/**
	 * Adds one to count, which starts at 0 unless set by the boolean-taking constructor.
	 */
	public void incrementCount() { count++; }
	public int getCount() { return count; }


	public String getName() { return name; }


	public boolean isTop() { return top; }

	public String getLeagueId() { return leagueId; }
	public void setLeagueId(String leagueId) { this.leagueId = leagueId; }
	
	/**
	 * Returns the same name as getName.
	 */
	public String getTitle() { return name; }
	public void setName(String name) { this.name = name; }

	public String getSlug() { return slug; }
	public void setSlug(String slug) { this.slug = slug; }

	public String getSeason() { return season; }
	public void setSeason(String season) { this.season = season; }

	public int getSequence() { return sequence; }
	public void setSequence(int sequence) { this.sequence = sequence; }

	public List<String> getLabels() { return labels; }
	public void setLabels(List<String> labels) { this.labels = labels; }

	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	
	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }



	/**
	 * This is an inner class, so it can only be created through a League instance, as putSortFlags
	 * does; its Comparable is raw, so compareTo throws ClassCastException for anything but a
	 * SortFlag.
	 */
	public class SortFlag implements Comparable, Serializable {

		int index;
		boolean flag;

		@Override
		public int compareTo(Object another) {
			return compareIndex((SortFlag) another);
		}
		
		public int getIndex() { return index; }
		public void setIndex(int index) { this.index = index; }
		
		public boolean isFlag() { return flag; }
		public void setFlag(boolean flag) { this.flag = flag; }

		// orders by the position of the index in "312"
		public int compareIndex(SortFlag sortFlag) {
			// Index 3, 1 and 2 map to positions 0, 1 and 2; any index whose text is not in "312"
			// maps to -1, and "-1" sorts before "0" as a string, so such flags come first.
			return ("" + "312".indexOf(""+index)).compareTo("" + "312".indexOf(""+sortFlag.index));
		}
	}

	/**
	 * Inner class holding one entry parsed by putItemMap: numeric id, title text and visibility.
	 */
	public class ItemInfo implements Serializable {

		int id;
		String title;
		boolean visible;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
		
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		
		public boolean isVisible() { return visible; }
		public void setVisible(boolean visible) { this.visible = visible; }
	}

	public Map<String, List<SortFlag>> getSortFlags() { return sortFlags; }
	public void setSortFlags(Map<String, List<SortFlag>> sortFlags) { this.sortFlags = sortFlags; }
	public void putSortFlags(String pattern, String values) {
		// A map that is null or empty is replaced by a new HashMap, so an empty map given through
		// setSortFlags is not the one written to.
		if (sortFlags == null || sortFlags.size() == 0)
			sortFlags = new HashMap<String, List<SortFlag>>();
		List<SortFlag> list = new ArrayList<SortFlag>();
		// Without a limit, trailing empty entries are dropped; each entry is "index,flag".
		String[] items = values.split("\\^");
		for (int i = 0; i < items.length; i++) {
			String[] sub = items[i].split(",");
			if (sub.length >= 2) {
				SortFlag sortFlag = new SortFlag();
				sortFlag.setIndex(AppUtils.parseIntSafe(sub[0]));
				// The flag is true for "true" in any letter case and false for any other text.
				sortFlag.setFlag(sub[1].toLowerCase().equals("true"));
				list.add(sortFlag);
			}
		}
		// Example: "1,true^3,false" sorts to index 3 then index 1, following the "312" order in
		// compareIndex.
		Collections.sort(list);
		// Any earlier list under the same pattern is replaced, not merged.
		if (sortFlags.containsKey(pattern)) sortFlags.remove(pattern);
		sortFlags.put(pattern, list);
	}

	public Map<String, List<ItemInfo>> getItemMap() { return itemMap; }
	public void setItemMap(Map<String, List<ItemInfo>> itemMap) { this.itemMap = itemMap; }
	public void putItemMap(String pattern, String values) {
		// Uses the same null-or-empty replacement rule as putSortFlags.
		if (itemMap == null || itemMap.size() == 0)
			itemMap = new HashMap<String, List<ItemInfo>>();
		List<ItemInfo> list = new ArrayList<ItemInfo>();
		// Entries are "id^title^visible" separated by '!'; ones with fewer than three parts are
		// skipped, and the list keeps input order because it is not sorted.
		String[] items = values.split("\\!");
		for (int i = 0; i < items.length; i++) {
			String[] sub = items[i].split("\\^");
			if (sub.length >= 3) {
				ItemInfo item = new ItemInfo();
				item.setId(AppUtils.parseIntSafe(sub[0]));
				item.setTitle(sub[1]);
				// A case-insensitive "true" makes the item visible; for example, "5^Goals^TRUE"
				// gives id 5, title "Goals", visible.
				item.setVisible(sub[2].toLowerCase().equals("true"));
				list.add(item);
			}
		}
		if (itemMap.containsKey(pattern)) itemMap.remove(pattern);
		itemMap.put(pattern, list);
	}

	@Override
	public String toString() {
		// Only top, leagueId and name are shown.
		return "League [isTop=" + top + ", leagueId=" + leagueId + ", name=" + name + "]";
	}
	
	/**
	 * One parsed filter entry; enabled is true when its flag was "1".
	 */
	public class FilterItem implements Serializable {
		public String value;
		public boolean enabled;
		
		public FilterItem(String value, boolean enabled) { this.value = value; this.enabled = enabled; }
		
		/** getters */
		public String getValue() { return value; }
		public boolean isEnabled() { return enabled; }
	}
	
	/**
	 * One parsed round entry from parseRounds: key, display label, numeric position and whether it
	 * was flagged "1".
	 */
	public class RoundItem implements Serializable {
		String key;
		String label;
		int index;
		boolean selected;
		
		public RoundItem(String key, String label, int index, boolean selected) {
			this.key = key; this.label = label; this.index = index; this.selected = selected;
		}
		
		/** getters */
		public String getKey() { return key; }
		public String getLabel() { return label; }
		public int getIndex() { return index; }
		public boolean isSelected() { return selected; }
	}
	
	/**
	 * One parsed choice from parseChoices with its selected flag.
	 */
	public class ChoiceItem implements Serializable {
		String value;
		boolean selected;
		
		public ChoiceItem(String value, boolean selected) {
			this.value = value; this.selected = selected;
		}
		/** getters */
		public String getValue() { return value; }
		public boolean isSelected() { return selected; }
	}
	
	/**
	 * Pairs a priority with a set of values and, unlike the other nested classes, is not
	 * Serializable; it is ordered by the same "312" position rule as SortFlag.
	 */
	public class StatusOrder implements Comparable {
		
		int priority;
		String[] values;
		
		public int getPriority() { return priority; }
		public void setPriority(int priority) { this.priority = priority; }
		
		public String[] getValues() { return values; }
		public void setValues(String[] values) { this.values = values; }

		@Override
		public int compareTo(Object other) {
			return comparePriority((StatusOrder)other);
		}
		
		// orders by the position of the priority in "312"
		public int comparePriority(StatusOrder statusOrder) {
			// Example: priorities 2, 3 and 9 sort as 9, 3, 2, since 9 is not in "312" and maps to
			// -1.
			return ("" + "312".indexOf(""+priority)).compareTo("" + "312".indexOf(""+statusOrder.priority));
		}
	}
}
