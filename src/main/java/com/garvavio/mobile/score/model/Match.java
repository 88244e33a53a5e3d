/*
 * Holds one match row for the score lists, mostly as raw strings filled through one of two long
 * positional constructors or through setters, plus tennis game fields near the end. The integer
 * statusCode drives everything derived from a match. getState and the static toState fold
 * StatusCodes values into the three MatchStatusFilter states, isFinished and isOngoing test that
 * state, and compareByStartTime uses it to put unfinished matches ahead of finished ones before
 * falling back to startTime text. Static helpers turn codes into display text, colours and round
 * titles, reading string resources through ScoreApplication's context. Several getters are aliases
 * over another field's storage, so a write through one name shows up under the other.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.config.MatchStatusFilter;

public class Match implements Comparable {
	/**
	 * Bit set built from MatchFlag values through addFlag and removeFlag; no constructor touches
	 * it, so it starts at 0.
	 */
	int flags;
	String matchId;
	String homeTeam;
	String halfHome;
	String halfAway;
	/**
	 * Compared as plain text by compareStartTimes, so ordering is lexicographic: "09:30" sorts
	 * before "10:00", but "9:30" would sort after it because '9' is greater than '1'.
	 */
	String startTime;
	/**
	 * One of StatusCodes; getState counts any value not listed as not started or in play as
	 * finished, unknown codes included.
	 */
	int statusCode;
	/**
	 * homeScore, awayScore and leagueName are not set by any constructor and stay null until their
	 * setters run.
	 */
	String homeScore;
	String awayScore;
	String leagueName;

	String round;
	String stage;
	String venue;
	String referee;
	String extraA;
	String extraC;
	String extraB;
	String odds;
	String corner;
	String cardRed;
	String cardYellow;
	String lineup;
	String lineupAway;
	String injury;
	String news;

	String liveStatus;
	String liveTime;
	String liveScore;
	String extraD;
	String extraE;

	/**
	 * Only the second long constructor or setDetailed changes this.
	 */
	boolean detailed = false;
	boolean favorite = false;
	boolean live = false;

	String tagHome;
	String tagAway;

	String oddsHome;
	String oddsDraw;
	String oddsAway;

	String oddsHandicap;
	String oddsTotal;
	String oddsOver;
	String oddsUnder;

	String oddsExtra;

	String notes;
	String forecast;
	String tip;

	/**
	 * promoted and oddsType are set only by the placeholder constructor; every other constructor
	 * leaves them false and null.
	 */
	boolean promoted;
	MatchEntry oddsType;

	/**
	 * Raw Comparable: the argument is cast to Match, so comparing against any other type throws
	 * ClassCastException. Sorting a list of Match orders it by compareByStartTime through this
	 * method.
	 */
	@Override
	public int compareTo(Object another) {
		return compareByStartTime((Match) another);
	}

	public Match() {

	}

	/**
	 * Fills the core fields positionally; forecast, tip, extraB, extraC, liveTime, extraD and
	 * extraE stay null, detailed stays false, and the tennis strings stay empty.
	 */
	public Match(String matchId, String homeTeam, String halfHome,
			String halfAway, String startTime, int statusCode, String round,
			String stage, String venue, String referee, String extraA,
			String odds, String corner, String cardRed, String cardYellow,
			String lineup, String lineupAway, String injury, String news,
			String liveStatus, String liveScore, String tagHome,
			String tagAway, String oddsHome, String oddsDraw, String oddsAway,
			String oddsHandicap, String oddsTotal, String oddsOver,
			String oddsUnder, String oddsExtra, String notes) {
		super();
		this.matchId = matchId;
		this.homeTeam = homeTeam;
		this.halfHome = halfHome;
		this.halfAway = halfAway;
		this.startTime = startTime;
		this.statusCode = statusCode;
		this.round = round;
		this.stage = stage;
		this.venue = venue;
		this.referee = referee;
		this.extraA = extraA;
		this.odds = odds;
		this.corner = corner;
		this.cardRed = cardRed;
		this.cardYellow = cardYellow;
		this.lineup = lineup;
		this.lineupAway = lineupAway;
		this.injury = injury;
		this.news = news;
		this.liveStatus = liveStatus;
		this.liveScore = liveScore;
		this.tagHome = tagHome;
		this.tagAway = tagAway;
		this.oddsHome = oddsHome;
		this.oddsDraw = oddsDraw;
		this.oddsAway = oddsAway;
		this.oddsHandicap = oddsHandicap;
		this.oddsTotal = oddsTotal;
		this.oddsOver = oddsOver;
		this.oddsUnder = oddsUnder;
		this.oddsExtra = oddsExtra;
		this.notes = notes;
	}

	/**
	 * Takes every value of the first constructor plus eight more, but the extra parameters are
	 * interleaved (forecast after round, tip after stage, extraB after venue, extraC after
	 * referee, liveTime after liveStatus, extraD and extraE around notes). A call cannot be moved
	 * between the two constructors without shifting every later field.
	 */
	public Match(String matchId, String homeTeam, String halfHome,
			String halfAway, String startTime, int statusCode, String round,
			String forecast, String stage, String tip, String venue,
			String extraB, String referee, String extraC, String extraA,
			String odds, String corner, String cardRed, String cardYellow,
			String lineup, String lineupAway, String injury, String news,
			String liveStatus, String liveTime, String liveScore,
			String tagHome, String tagAway, String oddsHome, String oddsDraw,
			String oddsAway, String oddsHandicap, String oddsTotal,
			String oddsOver, String oddsUnder, String oddsExtra,
			String extraD, String notes, String extraE, boolean detailed) {
		super();
		this.matchId = matchId;
		this.homeTeam = homeTeam;
		this.halfHome = halfHome;
		this.halfAway = halfAway;
		this.startTime = startTime;
		this.statusCode = statusCode;
		this.round = round;
		this.forecast = forecast;
		this.stage = stage;
		this.tip = tip;
		this.venue = venue;
		this.extraB = extraB;
		this.referee = referee;
		this.extraC = extraC;
		this.extraA = extraA;
		this.odds = odds;
		this.corner = corner;
		this.cardRed = cardRed;
		this.cardYellow = cardYellow;
		this.lineup = lineup;
		this.lineupAway = lineupAway;
		this.injury = injury;
		this.news = news;
		this.liveStatus = liveStatus;
		this.liveTime = liveTime;
		this.liveScore = liveScore;
		this.tagHome = tagHome;
		this.tagAway = tagAway;
		this.oddsHome = oddsHome;
		this.oddsDraw = oddsDraw;
		this.oddsAway = oddsAway;
		this.oddsHandicap = oddsHandicap;
		this.oddsTotal = oddsTotal;
		this.oddsOver = oddsOver;
		this.oddsUnder = oddsUnder;
		this.oddsExtra = oddsExtra;
		this.extraD = extraD;
		this.notes = notes;
		this.extraE = extraE;
		this.detailed = detailed;
	}

	/**
	 * Placeholder entry with matchId "0" and no team or time data. Because startTime is null,
	 * compareByStartTime places it before every match of the same finished state that has a time.
	 */
	public Match(boolean promoted, MatchEntry type) {
		// statusCode keeps its default 0, so getState reports NOT_STARTED and isFinished is false
		// for this entry.
		matchId = "0";
		this.promoted = promoted;
		this.oddsType = type;
	}

	public boolean isPromoted() {
		return promoted;
	}

	public MatchEntry getOddsType() {
		return oddsType;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public String getMatchId() {
		return matchId;
	}

	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	public void setExtraE(String extraE) {
		this.extraE = extraE;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int status) {
		this.statusCode = status;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public String getAwayScore() {
		return awayScore;
	}

	public void setAwayScore(String awayScore) {
		this.awayScore = awayScore;
	}

	public String getHalfHome() {
		return halfHome;
	}

	public void setHalfHome(String halfHome) {
		this.halfHome = halfHome;
	}

	public String getHalfAway() {
		return halfAway;
	}

	public void setHalfAway(String halfAway) {
		this.halfAway = halfAway;
	}

	public String getLeagueName() {
		return leagueName;
	}

	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}

	public String getRound() {
		return round;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public String getForecast() {
		return forecast;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getTip() {
		return tip;
	}

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	public String getReferee() {
		return referee;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	/**
	 * Reads extraC, which only the second long constructor sets; after the first one this returns
	 * null.
	 */
	public String getHandicap() {
		return extraC;
	}

	public String getExtraA() {
		return extraA;
	}

	public void setExtraA(String extraA) {
		this.extraA = extraA;
	}

	public String getOdds() {
		return odds;
	}

	/** The same values under the names the tennis list adapters read. */
	public String getHandicap2() {
		return extraC;
	}

	public String getOdds2() {
		return odds;
	}

	/**
	 * Alias of extraD, so setExtraD changes what this returns.
	 */
	public String getExtraF() {
		return extraD;
	}

	/**
	 * Alias of liveStatus, so setLiveStatus changes what this returns.
	 */
	public String getHomeTiebreak5() {
		return liveStatus;
	}

	public void setOdds(String odds) {
		this.odds = odds;
	}

	public String getExtraB() {
		return extraB;
	}

	public void setCorner(String corner) {
		this.corner = corner;
	}

	public String getCorner() {
		return corner;
	}

	public void setCardRed(String cardRed) {
		this.cardRed = cardRed;
	}

	public String getCardRed() {
		return cardRed;
	}

	public void setCardYellow(String cardYellow) {
		this.cardYellow = cardYellow;
	}

	public String getCardYellow() {
		return cardYellow;
	}

	public String getLineup() {
		return lineup;
	}

	public void setLineup(String lineup) {
		this.lineup = lineup;
	}

	public String getLineupAway() {
		return lineupAway;
	}

	public void setLineupAway(String lineupAway) {
		this.lineupAway = lineupAway;
	}

	public String getInjury() {
		return injury;
	}

	public void setInjury(String injury) {
		this.injury = injury;
	}

	public String getNews() {
		return news;
	}

	public void setNews(String news) {
		this.news = news;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public String getLiveScore() {
		return liveScore;
	}

	public void setLiveScore(String liveScore) {
		this.liveScore = liveScore;
	}

	public String getExtraE() {
		return extraE;
	}

	public String getTagHome() {
		return tagHome;
	}

	public void setTagHome(String tagHome) {
		this.tagHome = tagHome;
	}

	public String getTagAway() {
		return tagAway;
	}

	public void setTagAway(String tagAway) {
		this.tagAway = tagAway;
	}

	public String getOddsHome() {
		return oddsHome;
	}

	public void setOddsHome(String oddsHome) {
		this.oddsHome = oddsHome;
	}

	public String getOddsDraw() {
		return oddsDraw;
	}

	public void setOddsDraw(String oddsDraw) {
		this.oddsDraw = oddsDraw;
	}

	public String getOddsAway() {
		return oddsAway;
	}

	public void setOddsAway(String oddsAway) {
		this.oddsAway = oddsAway;
	}

	public String getOddsHandicap() {
		return oddsHandicap;
	}

	public void setOddsHandicap(String oddsHandicap) {
		this.oddsHandicap = oddsHandicap;
	}

	public String getOddsTotal() {
		return oddsTotal;
	}

	public void setOddsTotal(String oddsTotal) {
		this.oddsTotal = oddsTotal;
	}

	public String getOddsOver() {
		return oddsOver;
	}

	public void setOddsOver(String oddsOver) {
		this.oddsOver = oddsOver;
	}

	public String getOddsUnder() {
		return oddsUnder;
	}

	public void setOddsUnder(String oddsUnder) {
		this.oddsUnder = oddsUnder;
	}

	public String getOddsExtra() {
		return oddsExtra;
	}

	public void setOddsExtra(String oddsExtra) {
		this.oddsExtra = oddsExtra;
	}

	public String getExtraD() {
		return extraD;
	}

	public void setExtraD(String extraD) {
		this.extraD = extraD;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public boolean isDetailed() {
		return detailed;
	}

	public void setDetailed(boolean detailed) {
		this.detailed = detailed;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isLive() {
		return live;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	/**
	 * Each constant is a distinct power of two, from 1 up to 16777216, so values can be combined
	 * in flags without overlapping. Most names match the tennis string fields declared further
	 * down.
	 */
	public static enum MatchFlag {

		h1(1), h2(2), h3(4), h4(8), h5(16), h12(32), h22(
				64), h32(128), h42(256), h52(512),
		h6(1024), h(2048), g1(4096), g2(8192), g3(
				16384), g4(32768), g5(65536), g12(131072),
		g22(262144), g32(524288), g42(1048576), g52(2097152), g6(
				4194304), g(8388608), s(16777216);

		final int value;

		MatchFlag(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Same mapping as toState, applied to this match's code. Examples: 3 gives ONGOING, 0 gives
	 * NOT_STARTED, and -1 (CANCELLED) or an unlisted 7 falls to the default and gives FINISH.
	 */
	public MatchStatusFilter getState() {
		MatchStatusFilter state;
		switch (this.statusCode) {
		case 0:
			state = MatchStatusFilter.NOT_STARTED;
			break;
		case StatusCodes.ROUND1_ONGOING:
		case StatusCodes.ROUND1_END:
		case StatusCodes.ROUND2_ONGOING:
		case StatusCodes.ROUND2_END:
		case StatusCodes.ROUND3_ONGOING:
		case StatusCodes.ROUND3_END:
		case StatusCodes.ROUND4_ONGOING:
		case StatusCodes.ROUND4_END:
		case StatusCodes.ROUND5_ONGOING:
		case StatusCodes.ROUND5_END:
		case StatusCodes.SUSPENDED:
		case StatusCodes.DELAYED:
			state = MatchStatusFilter.ONGOING;
			break;
		default:
			state = MatchStatusFilter.FINISH;
		}
		return state;
	}

	/**
	 * Static form for raw codes before a Match exists. isFinishedCode relies on this switch and
	 * isFinished on getState, so the two case lists must stay identical.
	 */
	public static MatchStatusFilter toState(int statusCode) {
		MatchStatusFilter state;
		switch (statusCode) {
		case 0:
			state = MatchStatusFilter.NOT_STARTED;
			break;

		case StatusCodes.ROUND1_ONGOING:
		case StatusCodes.ROUND1_END:
		case StatusCodes.ROUND2_ONGOING:
		case StatusCodes.ROUND2_END:
		case StatusCodes.ROUND3_ONGOING:
		case StatusCodes.ROUND3_END:
		case StatusCodes.ROUND4_ONGOING:
		case StatusCodes.ROUND4_END:
		case StatusCodes.ROUND5_ONGOING:
		case StatusCodes.ROUND5_END:
		case StatusCodes.SUSPENDED:
		case StatusCodes.DELAYED:
			state = MatchStatusFilter.ONGOING;
			break;
		default:
			state = MatchStatusFilter.FINISH;
		}
		return state;
	}

	public static boolean isFinishedCode(int statuCode) {
		return toState(statuCode) == MatchStatusFilter.FINISH;
	}

	/**
	 * Only 0 to 5 and 11 to 13 have titles; any other round number, such as 6 or 10, returns the
	 * empty string.
	 */
	public static String roundTitle(int round) {
		String title = "";
		switch (round) {
		case 0:
			title = "小组赛";
			break;
		case 1:
			title = "第一轮";
			break;
		case 2:
			title = "第二轮";
			break;
		case 3:
			title = "第三轮";
			break;
		case 4:
			title = "第四轮";
			break;
		case 5:
			title = "第五轮";
			break;
		case 11:
			title = "八强";
			break;
		case 12:
			title = "四强";
			break;
		case 13:
			title = "决赛";
			break;
		}
		return title;
	}

	/**
	 * Every named StatusCodes constant has its own string resource; any other code comes back as
	 * its decimal text, so 7 gives "7".
	 */
	public static String statusText(int statusCode) {
		String stext;
		switch (statusCode) {
		case StatusCodes.NOT_STARTED:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_wks);
			break;
		case StatusCodes.ROUND1_ONGOING:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S1ING);
			break;
		case StatusCodes.ROUND2_ONGOING:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S2ING) ;
			break;
		case StatusCodes.ROUND3_ONGOING:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S3ING) ;
			break;
		case StatusCodes.ROUND4_ONGOING:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S4ING) ;
			break;
		case StatusCodes.ROUND5_ONGOING:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S5ING);
			break;
		case StatusCodes.ROUND1_END:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S1END);
			break;
		case StatusCodes.ROUND2_END:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S2END) ;
			break;
		case StatusCodes.ROUND3_END:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S3END)  ;
			break;
		case StatusCodes.ROUND4_END:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S4END) ;
			break;
		case StatusCodes.ROUND5_END:
			stext =  ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_S5END) ;
			break;
		case StatusCodes.CANCELLED:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_wc);
			break;
		case StatusCodes.SUSPENDED:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_zd);
			break;
		case StatusCodes.TIMED_OUT:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_tc);
			break;
		case StatusCodes.DELAYED:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_dd);
			break;
		case StatusCodes.PLAYER1_OUT:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_P1OUT);
			break;
		case StatusCodes.PLAYER2_OUT:
			stext = ResourceUtil.getString(ScoreApplication.getAppContext(),R.string.status_P2OUT);
			break;

		default:
			stext = statusCode + "";
		}
		return stext;
	}

	/**
	 * Codes 1 and 3 use one prefix and 2 and 4 the other; 1 and 2 append the wq_kind_dan resource
	 * and 3 and 4 the wq_kind_shuang resource. Any other code returns "".
	 */
	public static String genderLabel(int gender) {
		return gender == 1 ? "男" + ResourceUtil.getString(R.string.wq_kind_dan )
				: gender == 2 ? "女" + ResourceUtil.getString(R.string.wq_kind_dan )
						: gender == 3 ? "男" + ResourceUtil.getString(R.string.wq_kind_shuang )
								: gender == 4 ? "女" + ResourceUtil.getString(R.string.wq_kind_shuang ) : "";
	}

	/**
	 * Adds only when not every bit of flag is already present, so repeated calls with a single-bit
	 * MatchFlag value do not double-count. For example, flags 5 with addFlag(1) stays 5, and
	 * addFlag(2) then gives 7.
	 */
	public void addFlag(int flag) {
		if ((this.flags & flag) != flag)
			this.flags += flag;

	}

	/**
	 * Subtracts only when every bit of flag is present, so clearing a bit that is already clear
	 * leaves flags unchanged rather than borrowing from other bits. For example, flags 7 with
	 * removeFlag(2) gives 5, and a second removeFlag(2) stays 5.
	 */
	public void removeFlag(int flag) {
		if ((this.flags & flag) == flag)
			this.flags -= flag;
	}

	public boolean isFinished() {
		return getState() == MatchStatusFilter.FINISH;
	}

	public boolean isOngoing() {
		return getState() == MatchStatusFilter.ONGOING;
	}

	/**
	 * 状态码对应的文字颜色
	 * 
	 * @param statusCode
	 */
	public static int statusColor(int statusCode) {
		// Only CANCELLED gets the alternate colour; every other code, unknown ones included,
		// shares the default. Both colours are parsed from hex text on each call.
		int color;
		switch (statusCode) {
		case StatusCodes.CANCELLED:
			color = Color.parseColor("#FF3300");
			break;
		default:
			color = Color.parseColor("#2D5C91");
		}
		return color;
	}

	/**
	 * When status codes differ, unfinished matches (not started or in play) sort before finished
	 * ones. Equal codes, or different codes on the same side of that split, fall back to
	 * compareStartTimes. Example: A with code 0 at "20:00" against B with code -1 at "18:00" gives
	 * -1, so A comes first despite the later time. A with code 1 at "20:00" against B with code 0
	 * at "18:00": neither is finished, so the times decide and B comes first.
	 */
	public int compareByStartTime(Match another) {
		int retVal = 0;
		// Within the same finished state a null startTime sorts before any time, and two null
		// startTimes compare as equal. The first check compares references, not text, so equal
		// strings from different objects fall through to compareStartTimes.
		if (startTime == another.startTime && isFinished() == another.isFinished()) {
			retVal = 0;
		} else {
			// An equal code means an equal state, so only the time can decide.
			if (statusCode == another.statusCode) {
				retVal = compareStartTimes(startTime, another.startTime);
			} else {
				boolean finished = isFinished();
				boolean finished2 = another.isFinished();
				if (finished && !finished2)
					retVal = 1;
				else if (!finished && finished2)
					retVal = -1;
				else {
					retVal = compareStartTimes(startTime, another.startTime);
				}
			}
		}
		return retVal;

	}

	/**
	 * Null-safe text comparison: null sorts before any string, two nulls are equal, and otherwise
	 * String.compareTo gives plain lexicographic order.
	 */
	private static int compareStartTimes(String a, String b) {
		if (a == null)
			return b == null ? 0 : -1;
		if (b == null)
			return 1;
		return a.compareTo(b);
	}


	// Tennis: games of each set for player one (g) and two (h), g/h the sets won, gN2/hN2 the
	// tie-break points of set N; changedField marks the field the last live change touched.
	String g = "";
	String h = "";
	String g1 = "";
	String g2 = "";
	String g3 = "";
	String g4 = "";
	String g5 = "";
	String g6 = "";
	String h1 = "";
	String h2 = "";
	String h3 = "";
	String h4 = "";
	String h5 = "";
	String h6 = "";
	String g12 = "";
	String g22 = "";
	String g32 = "";
	String g42 = "";
	String g52 = "";
	String h12 = "";
	String h22 = "";
	String h32 = "";
	String h42 = "";
	String h52 = "";
	String extraInfo = "";
	int changedField = 0;

	/**
	 * These fields start as "" rather than null, so reading them before any set returns empty
	 * text.
	 */
	public String getG() { return g; }
	public void setG(String v) { g = v; }
	public String getH() { return h; }
	public void setH(String v) { h = v; }
	public String getG1() { return g1; }
	public void setG1(String v) { g1 = v; }
	public String getG2() { return g2; }
	public void setG2(String v) { g2 = v; }
	public String getG3() { return g3; }
	public void setG3(String v) { g3 = v; }
	public String getG4() { return g4; }
	public void setG4(String v) { g4 = v; }
	public String getG5() { return g5; }
	public void setG5(String v) { g5 = v; }
	public String getG6() { return g6; }
	public void setG6(String v) { g6 = v; }
	public String getH1() { return h1; }
	public void setH1(String v) { h1 = v; }
	public String getH2() { return h2; }
	public void setH2(String v) { h2 = v; }
	public String getH3() { return h3; }
	public void setH3(String v) { h3 = v; }
	public String getH4() { return h4; }
	public void setH4(String v) { h4 = v; }
	public String getH5() { return h5; }
	public void setH5(String v) { h5 = v; }
	public String getH6() { return h6; }
	public void setH6(String v) { h6 = v; }
	public String getG12() { return g12; }
	public void setG12(String v) { g12 = v; }
	public String getG22() { return g22; }
	public void setG22(String v) { g22 = v; }
	public String getG32() { return g32; }
	public void setG32(String v) { g32 = v; }
	public String getG42() { return g42; }
	public void setG42(String v) { g42 = v; }
	public String getG52() { return g52; }
	public void setG52(String v) { g52 = v; }
	public String getH12() { return h12; }
	public void setH12(String v) { h12 = v; }
	public String getH22() { return h22; }
	public void setH22(String v) { h22 = v; }
	public String getH32() { return h32; }
	public void setH32(String v) { h32 = v; }
	public String getH42() { return h42; }
	public void setH42(String v) { h42 = v; }
	public String getH52() { return h52; }
	public void setH52(String v) { h52 = v; }
	/** Both list loaders hand the league id (league + mtype) to the constructors' homeTeam. */
	public String getLeagueId() { return homeTeam; }
	/**
	 * Writes homeTeam, so it replaces the home team value, and setHomeTeam likewise changes the
	 * league id.
	 */
	public void setLeagueId(String v) { homeTeam = v; }
	/**
	 * Alias of statusCode: setStatus affects getState, isFinished and the sort order exactly as
	 * setStatusCode does.
	 */
	public int getStatus() { return statusCode; }
	public void setStatus(int v) { statusCode = v; }
	public int getChangedField() { return changedField; }
	public void setChangedField(int v) { changedField = v; }
	public void setExtraInfo(String v) { extraInfo = v; }
	/**
	 * Goes through Zq_Match.toStatusFilter, not through this class's toState.
	 */
	public com.garvavio.mobile.score.config.MatchStatusFilter getStatusFilter() { return Zq_Match.toStatusFilter(statusCode); }
}
