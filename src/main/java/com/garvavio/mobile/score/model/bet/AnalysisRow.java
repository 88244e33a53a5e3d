package com.garvavio.mobile.score.model.bet;

import com.garvavio.mobile.score.model.MatchEntry;

/**
 * An analysis row, under the name the current match screen (AnalysisFragment) builds it by; the
 * row kinds and fields are those of FenxiItem, which the analysis adapter reads.
 */
public class AnalysisRow extends FenxiItem {
	public AnalysisRow(String subtitle) {
		super(subtitle);
	}

	public AnalysisRow(String subtitle, boolean flag) {
		super(subtitle, flag);
	}

	public AnalysisRow(String text, int extra) {
		super(text, extra);
	}

	public AnalysisRow(String text, String extra) {
		super(text, extra);
	}

	public AnalysisRow(int itemType, String text) {
		super(itemType, text);
	}

	public AnalysisRow(MatchEntry adData) {
		super(adData);
	}

	public AnalysisRow(boolean highlighted, String type, String count, String winCount, String drawCount, String loseCount, String scored, String conceded, String score, String rank, String percent) {
		super(highlighted, type, count, winCount, drawCount, loseCount, scored, conceded, score, rank, percent);
	}

	public AnalysisRow(boolean highlighted, String cupRank, String cupTeam, String cupTotal, String cupWin, String cupDraw, String cupLose, String cupScored, String cupConceded, String cupJing, String cupJifen, int extra) {
		super(highlighted, cupRank, cupTeam, cupTotal, cupWin, cupDraw, cupLose, cupScored, cupConceded, cupJing, cupJifen, extra);
	}

	public AnalysisRow(boolean highlighted, int resultType, String time, String league, String home, String guest, String scoreHome, String scoreGuest, String halfHome, String halfGuest, String panluResult, String panluValue, String ouResult, String ouValue) {
		super(highlighted, resultType, time, league, home, guest, scoreHome, scoreGuest, halfHome, halfGuest, panluResult, panluValue, ouResult, ouValue);
	}

	public AnalysisRow(boolean highlighted, int resultType, String goalTime, String goalLeague, String goalHome, String goalGuest, String goalScoreHome, String goalScoreGuest, String goalHalfHome, String goalHalfGuest, String goalPanlu, String goalPanluValue, int goalFlag, String ouResult, String ouValue) {
		super(highlighted, resultType, goalTime, goalLeague, goalHome, goalGuest, goalScoreHome, goalScoreGuest, goalHalfHome, goalHalfGuest, goalPanlu, goalPanluValue, goalFlag, ouResult, ouValue);
	}

	public AnalysisRow(boolean highlighted, boolean titleRow, String summaryWinNote, String summaryDrawNote, String summaryType, String summaryWin, String summaryDraw, String summaryLose, String summaryWinPercent, String summaryDq, String summaryDql, String summaryXq, String summaryXql) {
		super(highlighted, titleRow, summaryWinNote, summaryDrawNote, summaryType, summaryWin, summaryDraw, summaryLose, summaryWinPercent, summaryDq, summaryDql, summaryXq, summaryXql);
	}

	public AnalysisRow(boolean highlighted, String historySeason, String historyTime, String historySpValue, String historyHomeId, String historyCpValue, String historyXpValue, String historyGuestId, String historyBfHome, String historyBfGuest, String historyPlValue, int historyResultType, int extra) {
		super(highlighted, historySeason, historyTime, historySpValue, historyHomeId, historyCpValue, historyXpValue, historyGuestId, historyBfHome, historyBfGuest, historyPlValue, historyResultType, extra);
	}

	public AnalysisRow(boolean highlighted, int resultType, String winLossTime, String winLossLeague, String winLossHome, String winLossGuest, String winLossDays) {
		super(highlighted, resultType, winLossTime, winLossLeague, winLossHome, winLossGuest, winLossDays);
	}

	public AnalysisRow(boolean highlighted, String col1, String col2, String col3) {
		super(highlighted, col1, col2, col3);
	}

	public AnalysisRow(boolean highlighted, String zjType, String zjWin, String zjDraw, String zjLose) {
		super(highlighted, zjType, zjWin, zjDraw, zjLose);
	}

	public AnalysisRow(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
		super(value1, value2, value3, value4, value5, value6, value7);
	}

	public AnalysisRow(boolean highlighted, String teamName, String teamTotal, String teamWin, String teamDraw, String teamLose, String teamScored, String teamConceded, String teamDifference, String teamRate) {
		super(highlighted, teamName, teamTotal, teamWin, teamDraw, teamLose, teamScored, teamConceded, teamDifference, teamRate);
	}

	public AnalysisRow(String headHomeNumber, String headHomeName, String headGuestNumber, String headGuestName) {
		super(headHomeNumber, headHomeName, headGuestNumber, headGuestName);
	}
}
