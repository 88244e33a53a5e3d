/*
 * Adds no fields or behaviour of its own. Every constructor passes its arguments unchanged to the
 * FenxiItem constructor with the same parameter list, so the row kind and the fields that get
 * filled are exactly those FenxiItem chooses. Many overloads share leading parameter types, so the
 * call is resolved only by the count and order of types. Trailing int or boolean parameters that
 * are never stored act as selectors.
 */
package com.garvavio.mobile.score.model.bet;

import com.garvavio.mobile.score.model.MatchEntry;

/**
 * An analysis row, under the name the match screens (Zq_FenXi, AnalysisFragment) build it by; the
 * row kinds and fields are those of FenxiItem, which the analysis adapter reads.
 */
public class AnalysisItem extends FenxiItem {
	/**
	 * A single String selects the type-2 subtitle band.
	 */
	public AnalysisItem(String subtitle) {
		super(subtitle);
	}

	/**
	 * The boolean is never stored, so true and false give the same type-3 row. It only keeps this
	 * overload apart from the one-argument constructor.
	 */
	public AnalysisItem(String subtitle, boolean flag) {
		super(subtitle, flag);
	}

	/**
	 * The int is not stored. It only steers the call to the type-4 message rather than the type-13
	 * summary.
	 */
	public AnalysisItem(String text, int extra) {
		super(text, extra);
	}

	/**
	 * A literal null as the second argument reaches only this overload, because int and boolean
	 * cannot take null. So AnalysisItem("x", null) yields a type-13 row.
	 */
	public AnalysisItem(String text, String extra) {
		super(text, extra);
	}

	/**
	 * The given code is passed on without any range check.
	 */
	public AnalysisItem(int itemType, String text) {
		super(itemType, text);
	}

	/**
	 * The MatchEntry reference is handed on as is, giving a type-1 row.
	 */
	public AnalysisItem(MatchEntry adData) {
		super(adData);
	}

	/**
	 * A boolean followed by ten strings means type 5. One more int at the end selects the type-6
	 * cup row instead.
	 */
	public AnalysisItem(boolean highlighted, String type, String count, String winCount, String drawCount, String loseCount, String scored, String conceded, String score, String rank, String percent) {
		super(highlighted, type, count, winCount, drawCount, loseCount, scored, conceded, score, rank, percent);
	}

	public AnalysisItem(boolean highlighted, String cupRank, String cupTeam, String cupTotal, String cupWin, String cupDraw, String cupLose, String cupScored, String cupConceded, String cupJing, String cupJifen, int extra) {
		super(highlighted, cupRank, cupTeam, cupTotal, cupWin, cupDraw, cupLose, cupScored, cupConceded, cupJing, cupJifen, extra);
	}

	/**
	 * Shares its leading boolean and int with types 8 and 11. Twelve strings with no int among
	 * them make it type 7.
	 */
	public AnalysisItem(boolean highlighted, int resultType, String time, String league, String home, String guest, String scoreHome, String scoreGuest, String halfHome, String halfGuest, String panluResult, String panluValue, String ouResult, String ouValue) {
		super(highlighted, resultType, time, league, home, guest, scoreHome, scoreGuest, halfHome, halfGuest, panluResult, panluValue, ouResult, ouValue);
	}

	/**
	 * The int goalFlag between the handicap value and the over/under strings is what lands a call
	 * on type 8 rather than type 7.
	 */
	public AnalysisItem(boolean highlighted, int resultType, String goalTime, String goalLeague, String goalHome, String goalGuest, String goalScoreHome, String goalScoreGuest, String goalHalfHome, String goalHalfGuest, String goalPanlu, String goalPanluValue, int goalFlag, String ouResult, String ouValue) {
		super(highlighted, resultType, goalTime, goalLeague, goalHome, goalGuest, goalScoreHome, goalScoreGuest, goalHalfHome, goalHalfGuest, goalPanlu, goalPanluValue, goalFlag, ouResult, ouValue);
	}

	/**
	 * Two leading booleans are unique to this type-9 overload.
	 */
	public AnalysisItem(boolean highlighted, boolean titleRow, String summaryWinNote, String summaryDrawNote, String summaryType, String summaryWin, String summaryDraw, String summaryLose, String summaryWinPercent, String summaryDq, String summaryDql, String summaryXq, String summaryXql) {
		super(highlighted, titleRow, summaryWinNote, summaryDrawNote, summaryType, summaryWin, summaryDraw, summaryLose, summaryWinPercent, summaryDq, summaryDql, summaryXq, summaryXql);
	}

	/**
	 * The final int is dropped. With historyResultType it gives a boolean, ten strings and two
	 * ints, which no other list matches.
	 */
	public AnalysisItem(boolean highlighted, String historySeason, String historyTime, String historySpValue, String historyHomeId, String historyCpValue, String historyXpValue, String historyGuestId, String historyBfHome, String historyBfGuest, String historyPlValue, int historyResultType, int extra) {
		super(highlighted, historySeason, historyTime, historySpValue, historyHomeId, historyCpValue, historyXpValue, historyGuestId, historyBfHome, historyBfGuest, historyPlValue, historyResultType, extra);
	}

	public AnalysisItem(boolean highlighted, int resultType, String winLossTime, String winLossLeague, String winLossHome, String winLossGuest, String winLossDays) {
		super(highlighted, resultType, winLossTime, winLossLeague, winLossHome, winLossGuest, winLossDays);
	}

	public AnalysisItem(boolean highlighted, String col1, String col2, String col3) {
		super(highlighted, col1, col2, col3);
	}

	public AnalysisItem(boolean highlighted, String zjType, String zjWin, String zjDraw, String zjLose) {
		super(highlighted, zjType, zjWin, zjDraw, zjLose);
	}

	/**
	 * Seven strings and no boolean select the type-14 odds row, which leaves highlighted false.
	 */
	public AnalysisItem(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
		super(value1, value2, value3, value4, value5, value6, value7);
	}

	public AnalysisItem(boolean highlighted, String teamName, String teamTotal, String teamWin, String teamDraw, String teamLose, String teamScored, String teamConceded, String teamDifference, String teamRate) {
		super(highlighted, teamName, teamTotal, teamWin, teamDraw, teamLose, teamScored, teamConceded, teamDifference, teamRate);
	}

	/**
	 * Four strings with no leading boolean select type 19. A boolean before four strings gives
	 * type 20 instead.
	 */
	public AnalysisItem(String headHomeNumber, String headHomeName, String headGuestNumber, String headGuestName) {
		super(headHomeNumber, headHomeName, headGuestNumber, headGuestName);
	}
}
