/*
 * A flat row model for the analysis list: one class carries the fields of every row kind. Each
 * constructor writes the inherited itemType code and only that kind's fields. Fields of the other
 * kinds stay at Java defaults (null, 0 or false), so a reader must branch on itemType before
 * relying on any field. Some fields are shared across kinds: highlighted by most, resultType by
 * types 7, 8 and 11, and ouResult and ouValue by types 7 and 8. Overloads are told apart purely by
 * their parameter type lists, with int or boolean parameters that are never stored acting as
 * selectors.
 */
package com.garvavio.mobile.score.model.bet;

import com.garvavio.mobile.score.model.BaseItem;
import com.garvavio.mobile.score.model.MatchEntry;

/**
 * One row of the analysis page. Each constructor sets its own itemType code (the row kind the
 * analysis adapter draws) and only the fields of that kind; the rest keep their defaults.
 */
public class FenxiItem extends BaseItem {
	/**
	 * Written by the constructors for types 5 to 12, 15 and 20. The text, subtitle, ad, odds (14)
	 * and player (19) constructors leave it false.
	 */
	public boolean highlighted;
	/**
	 * Holds the message for types 4 and 13 and for the caller-typed row. It is null in every other
	 * kind.
	 */
	public String text;
	/**
	 * Only the type-2 and type-3 constructors write this.
	 */
	public String subtitle;
	/**
	 * Only the type-1 constructor sets this, and it keeps the very object passed in.
	 */
	public MatchEntry adData;

	/** Type 2: a subtitle band, such as a team name over its rows. */
	public FenxiItem(String subtitle) {
		itemType = 2;
		this.subtitle = subtitle;
	}

	/** Type 3: a subtitle line on a plain background. */
	public FenxiItem(String subtitle, boolean flag) {
		// The flag is ignored, so both values yield type 3. It exists only to make this signature
		// differ from the one-argument type-2 constructor.
		itemType = 3;
		this.subtitle = subtitle;
	}

	/** Type 4: a plain message such as "no data". */
	public FenxiItem(String text, int extra) {
		// The int extra is not stored. Because an int cannot be null, a call with null as the
		// second argument resolves to the (String, String) type-13 constructor and never to this
		// one.
		itemType = 4;
		this.text = text;
	}

	/** Type 13: a summary line under a table. */
	public FenxiItem(String text, String extra) {
		itemType = 13;
		this.text = text;
	}

	/** A text row whose kind the caller gives (18 is a title line). */
	public FenxiItem(int itemType, String text) {
		// Whatever code is passed is stored unchecked, and only text is filled. If a code for a
		// richer kind is given, that kind's fields stay at their defaults.
		this.itemType = itemType;
		this.text = text;
	}

	/** Type 1: an ad row. */
	public FenxiItem(MatchEntry adData) {
		itemType = 1;
		this.adData = adData;
	}

	// type 5: league standing of a team
	public String type, count, winCount, drawCount, loseCount, scored, conceded, score, rank, percent;

	public FenxiItem(boolean highlighted, String type, String count, String winCount, String drawCount,
			String loseCount, String scored, String conceded, String score, String rank, String percent) {
		// All values arrive as display strings. Nothing here parses or checks them, so a count
		// such as winCount may hold any text, including null.
		itemType = 5;
		this.highlighted = highlighted;
		this.type = type;
		this.count = count;
		this.winCount = winCount;
		this.drawCount = drawCount;
		this.loseCount = loseCount;
		this.scored = scored;
		this.conceded = conceded;
		this.score = score;
		this.rank = rank;
		this.percent = percent;
	}

	// type 6: cup group standing
	public String cupRank, cupTeam, cupTotal, cupWin, cupDraw, cupLose, cupScored, cupConceded, cupJing, cupJifen;

	public FenxiItem(boolean highlighted, String cupRank, String cupTeam, String cupTotal, String cupWin,
			String cupDraw, String cupLose, String cupScored, String cupConceded, String cupJing, String cupJifen,
			int extra) {
		// The trailing extra is dropped. It only sets this list apart from the type-5 one, which
		// has the same boolean and ten strings.
		itemType = 6;
		this.highlighted = highlighted;
		this.cupRank = cupRank;
		this.cupTeam = cupTeam;
		this.cupTotal = cupTotal;
		this.cupWin = cupWin;
		this.cupDraw = cupDraw;
		this.cupLose = cupLose;
		this.cupScored = cupScored;
		this.cupConceded = cupConceded;
		this.cupJing = cupJing;
		this.cupJifen = cupJifen;
	}

	// type 7: a past meeting
	public int resultType;
	public String time, league, home, guest, scoreHome, scoreGuest, halfHome, halfGuest, panluResult, panluValue;
	/**
	 * The type-8 constructor writes these too, so the same two fields serve both past meetings and
	 * recent matches.
	 */
	public String ouResult, ouValue;

	public FenxiItem(boolean highlighted, int resultType, String time, String league, String home, String guest,
			String scoreHome, String scoreGuest, String halfHome, String halfGuest, String panluResult,
			String panluValue, String ouResult, String ouValue) {
		itemType = 7;
		this.highlighted = highlighted;
		this.resultType = resultType;
		this.time = time;
		this.league = league;
		this.home = home;
		this.guest = guest;
		this.scoreHome = scoreHome;
		this.scoreGuest = scoreGuest;
		this.halfHome = halfHome;
		this.halfGuest = halfGuest;
		this.panluResult = panluResult;
		this.panluValue = panluValue;
		this.ouResult = ouResult;
		this.ouValue = ouValue;
	}

	// type 8: a recent match of one team
	public String goalTime, goalLeague, goalHome, goalGuest, goalScoreHome, goalScoreGuest, goalHalfHome,
			goalHalfGuest, goalPanlu, goalPanluValue;
	/**
	 * Stored only for type 8. Its int position, just before ouResult and ouValue, is what
	 * separates this constructor's parameter list from type 7's.
	 */
	public int goalFlag;

	public FenxiItem(boolean highlighted, int resultType, String goalTime, String goalLeague, String goalHome,
			String goalGuest, String goalScoreHome, String goalScoreGuest, String goalHalfHome, String goalHalfGuest,
			String goalPanlu, String goalPanluValue, int goalFlag, String ouResult, String ouValue) {
		itemType = 8;
		this.highlighted = highlighted;
		this.resultType = resultType;
		this.goalTime = goalTime;
		this.goalLeague = goalLeague;
		this.goalHome = goalHome;
		this.goalGuest = goalGuest;
		this.goalScoreHome = goalScoreHome;
		this.goalScoreGuest = goalScoreGuest;
		this.goalHalfHome = goalHalfHome;
		this.goalHalfGuest = goalHalfGuest;
		this.goalPanlu = goalPanlu;
		this.goalPanluValue = goalPanluValue;
		this.goalFlag = goalFlag;
		this.ouResult = ouResult;
		this.ouValue = ouValue;
	}

	// type 9: handicap and over/under summary
	public boolean titleRow;
	public String summaryWinNote, summaryDrawNote, summaryType, summaryWin, summaryDraw, summaryLose,
			summaryWinPercent, summaryDq, summaryDql, summaryXq, summaryXql;

	public FenxiItem(boolean highlighted, boolean titleRow, String summaryWinNote, String summaryDrawNote,
			String summaryType, String summaryWin, String summaryDraw, String summaryLose, String summaryWinPercent,
			String summaryDq, String summaryDql, String summaryXq, String summaryXql) {
		itemType = 9;
		this.highlighted = highlighted;
		this.titleRow = titleRow;
		this.summaryWinNote = summaryWinNote;
		this.summaryDrawNote = summaryDrawNote;
		this.summaryType = summaryType;
		this.summaryWin = summaryWin;
		this.summaryDraw = summaryDraw;
		this.summaryLose = summaryLose;
		this.summaryWinPercent = summaryWinPercent;
		this.summaryDq = summaryDq;
		this.summaryDql = summaryDql;
		this.summaryXq = summaryXq;
		this.summaryXql = summaryXql;
	}

	// type 10: handicap history; the two team ids are kept but not shown
	public String historySeason, historyTime, historySpValue, historyHomeId, historyCpValue, historyXpValue,
			historyGuestId, historyBfHome, historyBfGuest, historyPlValue;
	/**
	 * Kept apart from resultType, so type-10 rows leave resultType at 0.
	 */
	public int historyResultType;

	public FenxiItem(boolean highlighted, String historySeason, String historyTime, String historySpValue,
			String historyHomeId, String historyCpValue, String historyXpValue, String historyGuestId,
			String historyBfHome, String historyBfGuest, String historyPlValue, int historyResultType, int extra) {
		// The trailing extra is not stored. It only completes the parameter list that is unique to
		// this kind.
		itemType = 10;
		this.highlighted = highlighted;
		this.historySeason = historySeason;
		this.historyTime = historyTime;
		this.historySpValue = historySpValue;
		this.historyHomeId = historyHomeId;
		this.historyCpValue = historyCpValue;
		this.historyXpValue = historyXpValue;
		this.historyGuestId = historyGuestId;
		this.historyBfHome = historyBfHome;
		this.historyBfGuest = historyBfGuest;
		this.historyPlValue = historyPlValue;
		this.historyResultType = historyResultType;
	}

	// type 11: rest days between matches
	public String winLossTime, winLossLeague, winLossHome, winLossGuest, winLossDays;

	public FenxiItem(boolean highlighted, int resultType, String winLossTime, String winLossLeague,
			String winLossHome, String winLossGuest, String winLossDays) {
		// Reuses resultType but none of the type-7 match fields. The match details go into the
		// winLoss fields instead.
		itemType = 11;
		this.highlighted = highlighted;
		this.resultType = resultType;
		this.winLossTime = winLossTime;
		this.winLossLeague = winLossLeague;
		this.winLossHome = winLossHome;
		this.winLossGuest = winLossGuest;
		this.winLossDays = winLossDays;
	}

	// type 12: three columns
	public String col1, col2, col3;

	/**
	 * The leading boolean separates this from the type-19 constructor. Both take four parameters,
	 * but type 19's first one is a String.
	 */
	public FenxiItem(boolean highlighted, String col1, String col2, String col3) {
		itemType = 12;
		this.highlighted = highlighted;
		this.col1 = col1;
		this.col2 = col2;
		this.col3 = col3;
	}

	// type 20: wins, draws and losses against a part of the table
	public String zjType, zjWin, zjDraw, zjLose;

	/**
	 * Without the leading boolean, the same four strings would reach the type-19 constructor.
	 */
	public FenxiItem(boolean highlighted, String zjType, String zjWin, String zjDraw, String zjLose) {
		itemType = 20;
		this.highlighted = highlighted;
		this.zjType = zjType;
		this.zjWin = zjWin;
		this.zjDraw = zjDraw;
		this.zjLose = zjLose;
	}

	// type 14: opening and live odds of one market
	public String value1, value2, value3, value4, value5, value6, value7;

	public FenxiItem(String value1, String value2, String value3, String value4, String value5, String value6,
			String value7) {
		// This constructor never sets highlighted, so odds rows always read false there.
		itemType = 14;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
	}

	// type 15: a team's goal record
	public String teamName, teamTotal, teamWin, teamDraw, teamLose, teamScored, teamConceded, teamDifference,
			teamRate;

	public FenxiItem(boolean highlighted, String teamName, String teamTotal, String teamWin, String teamDraw,
			String teamLose, String teamScored, String teamConceded, String teamDifference, String teamRate) {
		itemType = 15;
		this.highlighted = highlighted;
		this.teamName = teamName;
		this.teamTotal = teamTotal;
		this.teamWin = teamWin;
		this.teamDraw = teamDraw;
		this.teamLose = teamLose;
		this.teamScored = teamScored;
		this.teamConceded = teamConceded;
		this.teamDifference = teamDifference;
		this.teamRate = teamRate;
	}

	// type 19: injured or suspended players of both sides, side by side
	public String headHomeNumber, headHomeName, headGuestNumber, headGuestName;

	public FenxiItem(String headHomeNumber, String headHomeName, String headGuestNumber, String headGuestName) {
		// Like the odds row, this sets no highlighted flag, so it stays false.
		itemType = 19;
		this.headHomeNumber = headHomeNumber;
		this.headHomeName = headHomeName;
		this.headGuestNumber = headGuestNumber;
		this.headGuestName = headGuestName;
	}

	// Names read by the garvavio analysis adapter for the same rows.
	public String cp, cupDrawCount, cupGoalsAgainst, cupGoalsFor, cupLoseCount, cupPoints,
			cupWinCount, days, dq, dql, fl, goalGuestScore, goalGuestTeam, goalHalfGuestScore, goalHalfHomeScore,
			goalHomeScore, goalHomeTeam, goalMatchTime, goalResultValue, goalsAgainst, goalsFor, guestScore,
			guestTeam, halfGuestScore, halfHomeScore, homeScore, homeTeam, jj, js, lose, matchTime, mergedText1,
			mergedText2, message, oddsCol1, oddsCol2, oddsCol3, oddsCol4, oddsCol5, oddsCol6, oddsCol7, pl, points,
			recentGuestScore, recentHomeScore, recentTime, result, resultValue, sl, sp, ss,
			streakLeague, streakTime, team, total, totalPl, totalWin, totalZs, typeName, win, winPercent, xp, xq,
			xql, zs;
	/**
	 * These are likewise never set by a constructor here, so both start at 0.
	 */
	public int colorCode, recentColorCode;
	public String resultCode;
	/**
	 * Starts false, and resultCode starts null, since nothing in this class assigns either.
	 */
	public boolean merged;
}
