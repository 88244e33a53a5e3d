/*
 * A single list-row model: every constructor sets the inherited itemType to a code and fills only
 * the fields that kind of row uses, leaving this class's other fields at null, zero or false. Most
 * constructors fix the code themselves, for example 4 for a ranked MatchItem3, 7 for a match score
 * row and 12 for paired left and right texts. The item-type-only, odds, airplay and match-info
 * constructors take the code from the caller. Code that reads a row should check itemType first,
 * because a field one kind uses is left unset in the others.
 */
package com.garvavio.mobile.score.model.bet;

import com.garvavio.mobile.score.model.BaseItem;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.json.Json_Event;

import java.util.List;

public class ListItem extends BaseItem {
	public int rank;
	public MatchItem3 item;
	
	/**
	 * Type 4: a rank together with a MatchItem3.
	 */
	public ListItem(int rank, MatchItem3 item) {
		itemType = 4;
		this.rank = rank;
		this.item = item;
	}
	
	/**
	 * No constructor sets this flag, so it stays false until it is assigned directly.
	 */
	public boolean selectedFlag = false; 
	
	public MatchEntry owner;
	/**
	 * Type 1: a row tied to its owning MatchEntry.
	 */
	public ListItem(MatchEntry owner){
		itemType = 1;
		this.owner = owner;
	}
	
	public String homeName;
	public String awayName;
	public String homeScore;
	public String awayScore;
	public String halfScore;
	
	/**
	 * Type 7: a match id, team names and scores, with the scores kept as strings and not parsed.
	 */
	public ListItem(int matchId, String homeName, String awayName,
			String homeScore, String awayScore, String halfScore) {
		itemType = 7;
		this.matchId = matchId;
		this.homeName = homeName;
		this.awayName = awayName;
		this.homeScore = homeScore;
		this.awayScore = awayScore;
		this.halfScore = halfScore;
	}
	
	/**
	 * Sets only the code, so every field of this class keeps its default.
	 */
	public ListItem(int itemType) {
		this.itemType = itemType;
	}
	
	public boolean headerFlag = false;
	public boolean highlighted = false;
	/**
	 * Type 16, with only headerFlag set.
	 */
	public ListItem(boolean headerFlag) {
		itemType = 16;
		this.headerFlag = headerFlag;
	}
	
	/**
	 * Type 17: a highlighted flag and a subtitle.
	 */
	public ListItem(boolean highlighted,  String subtitle) {
		itemType = 17;
		this.highlighted = highlighted;
		this.subtitle = subtitle;
	}

	public int matchId;

	public String leftText;
	public String rightText;
	public String leftValue;
	public String rightValue;
	/**
	 * Type 12: two labels with their two values.
	 */
	public ListItem(String leftText, String rightText, String leftValue,
			String rightValue) {
		itemType = 12;
		this.leftText = leftText;
		this.rightText = rightText;
		this.leftValue = leftValue;
		this.rightValue = rightValue;
	}
	
	public String groupName;
	public String groupValue;
	public String groupExtra;
	
	/**
	 * Type 6: a group name, value and extra text.
	 */
	public ListItem(String groupName, String groupValue, String groupExtra) {
		itemType = 6;
		this.groupName = groupName;
		this.groupValue = groupValue;
		this.groupExtra = groupExtra;
	}
	
	public Json_Event.CornerOddsCls cornerOdds;
	/**
	 * Type 13: stores a reference to the given corner odds object, so changes made to that object
	 * show in the row.
	 */
	public ListItem(Json_Event.CornerOddsCls cornerOdds) {
		itemType = 13;
		this.cornerOdds = cornerOdds;
	}
	
	public String oddsHome;
	public String oddsDraw;
	public String oddsAway;
	
	public String oddsHomeWin;	
	public String oddsDrawWin;
	public String oddsAwayWin;
	
	public String oddsLine;
	public String oddsOverUnder;
	
	/**
	 * The caller picks the code; sets highlighted and the eight odds strings.
	 */
	public ListItem(int itemType, boolean highlighted, String oddsHome, String oddsDraw,
			String oddsAway, String oddsHomeWin, String oddsDrawWin,
			String oddsAwayWin, String oddsLine, String oddsOverUnder) {
		this.itemType = itemType;
		this.highlighted = highlighted;
		this.oddsHome = oddsHome;
		this.oddsDraw = oddsDraw;
		this.oddsAway = oddsAway;
		this.oddsHomeWin = oddsHomeWin;
		this.oddsDrawWin = oddsDrawWin;
		this.oddsAwayWin = oddsAwayWin;
		this.oddsLine = oddsLine;
		this.oddsOverUnder = oddsOverUnder;
	}
	
	public List<Json_Event.EventAirplay> airplayList;
	
	/**
	 * The caller picks the code; the list is stored as passed, so later changes to it show in the
	 * row.
	 */
	public ListItem(int itemType, List<Json_Event.EventAirplay> airplayList) {
		this.itemType = itemType;
		this.airplayList = airplayList;
	}
	
	public String time;
	public String league;
	public String startTime;
	public String venue;
	public String referee;
	public int homeWins;
	public int drawCount;
	public int awayWins;
	public int totalCount;
	
	/**
	 * The caller picks the code; fills five info strings and four int counts.
	 */
	public ListItem(int itemType, String time, String league, 
			String startTime, String venue, String referee,
			int homeWins, int drawCount, int awayWins, int totalCount) {
		this.itemType = itemType;
		this.time = time;
		this.league = league;
		this.startTime = startTime;
		this.venue = venue;
		this.referee = referee;
		this.homeWins = homeWins;
		this.drawCount = drawCount;
		this.awayWins = awayWins;
		this.totalCount = totalCount;
	}
	
	public int count;
	public String label;	
	public String value;
	public String detail;
	public boolean enabled;
	/**
	 * No constructor sets these five flags; they stay false until assigned directly.
	 */
	public boolean winFlag = false;
	public boolean drawFlag = false;
	public boolean lossFlag = false;
	public boolean liveFlag = false;
	public boolean finishedFlag = false;
	
	/**
	 * Type 5: a count, three texts and an enabled flag.
	 */
	public ListItem(int count, String label, String value, String detail, boolean enabled) {
		itemType = 5;
		this.count = count;
		this.label = label;
		this.value = value;
		this.detail = detail;
		this.enabled = enabled;
	}

	public int level;
	public boolean flagL;
	public boolean flagK;
	
	/**
	 * Type 19; the parameters come as highlighted, flagK, level, flagL, so the two plain flags sit
	 * on either side of level.
	 */
	public ListItem(boolean highlighted, boolean flagK, int level, boolean flagL) {
		itemType = 19;
		this.highlighted = highlighted;
		this.flagL = flagL;
		this.level = level;
		this.flagK = flagK;
	}

	/**
	 * Type 11 with text; the code it sets is its only difference from the one-argument form below,
	 * which sets type 8.
	 */
	public ListItem(String text, int extra) {
		itemType = 11;
		this.text = text;
	}
	public ListItem(String text) {
		itemType = 8;
		this.text = text;
	}
	public String text;
	public String subtitle;
	/**
	 * No constructor sets title; subtitle is set only by the type-17 constructor.
	 */
	public String title;
}
