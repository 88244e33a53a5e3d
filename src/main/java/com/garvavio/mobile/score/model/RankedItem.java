/*
 * A list item ordered by a numeric sort key, holding a name, league, stage, team ids, rank and
 * sort tag that its four constructors fill in different subsets. compareWith parses both sort
 * keys, moves keys 3 and 4 behind the others and breaks ties by item type. compareTo delegates to
 * it, so sorting a list of these follows that order.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.AppUtils;

public class RankedItem extends BaseItem implements Comparable {

	String name;
	public String getHomeId() {
		return homeId;
	}

	public String getAwayId() {
		return awayId;
	}

	String league;
	String stage;
	String homeId;
	String awayId;
	String sortKey;
	String rank;
	String sortTag;

	@Override
	public int compareTo(Object aItem) {
		// The raw Comparable takes Object, and anything other than a RankedItem throws
		// ClassCastException here.
		return compareWith((RankedItem) aItem);
	}

	public String getName() {
		return name;
	}

	public String getLeague() {
		return league;
	}

	public String getStage() {
		return stage;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getSortTag() {
		return sortTag;
	}

	public String getRank() {
		return rank;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setSortTag(String sortTag) {
		this.sortTag = sortTag;
	}

	public RankedItem(int aItemType, String aSortKey, String aRank) {
		itemType = aItemType;
		sortKey = aSortKey;
		rank = aRank;
	}

	public RankedItem(int aItemType, String aName, String aLeague, String aStage, String aSortKey, String aSortTag) {
		itemType = aItemType;
		name = aName;
		league = aLeague;
		stage = aStage;
		sortKey = aSortKey;
		sortTag = aSortTag;
	}

	// aIndex is not used
	public RankedItem(int aItemType, int aIndex, String aName, String aLeague, String aStage, String aHomeId,
					  String aAwayId) {
		itemType = aItemType;
		name = aName;
		league = aLeague;
		stage = aStage;
		homeId = aHomeId;
		awayId = aAwayId;
	}

	public RankedItem(int aItemType, String aLeague, String aHomeId, String aAwayId) {
		itemType = aItemType;
		league = aLeague;
		homeId = aHomeId;
		awayId = aAwayId;
	}

	public int compareWith(RankedItem aItem) {
		int myIndex = AppUtils.parseIntSafe(getSortKey());
		int otherIndex = AppUtils.parseIntSafe(aItem.getSortKey());

		// 3 和 4 排到后面
		if (myIndex == 3 || myIndex == 4) myIndex += 10;
		if (otherIndex == 3 || otherIndex == 4) otherIndex += 10;

		// Example: keys "4" and "7" become 14 and 7, so the result is positive and the key-4 item
		// sorts after the key-7 one. Keys "3" and "13" both end at 13 and are then ordered by
		// itemType.
		if (myIndex == otherIndex) {
			return itemType - aItem.itemType;
		}

		return myIndex - otherIndex;
	}

}
