/*
 * Holds one basketball match row for the live lists as public mutable fields. The row constructors
 * and the many setters write straight into shared state, which adapters read back through alias
 * getters. The constructors cover an ad row, a followed or result row and a main live row; the
 * live form chains to the result form and then overrides itemType. A live change arrives as a
 * split '^' row through applyScore, which records whether the score moved before overwriting it
 * and stamps changeTime for highlighting. Static helpers turn the int status into display text, a
 * colour and a MatchStatusFilter.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;

import com.garvavio.mobile.score.common.AppUtils;

/**
 * A basketball match row of the live lists (the basketball match list reply's '^' fields) and the
 * live changes applied to it. Status codes: 0 not started, 1 to 4 quarters, 5 and up overtime,
 * 50 half time, -1 finished, -2 to -14 cancelled, postponed and the like.
 */
public class MatchItem extends BaseItem implements Comparable<MatchItem> {
    /**
     * All fields start as empty strings, zero or false, so a row built with the empty constructor
     * reads empty strings, not null.
     */
    public String matchId = "";
    public String homeScore = "";
    public String awayScore = "";
    public String homeTeam = "";
    public String awayTeam = "";
    public String matchTime = "";
    /**
     * status uses the codes in the class comment; getStatusText, getStatusColor and toState all
     * branch on it.
     */
    public int status = 0;
    public String leagueName = "";
    public String leagueId = "";
    public String homeHalfScore = "";
    public String awayHalfScore = "";
    public boolean followed = false;
    public String leftTime = "";
    public String color = "";
    public String handicap = "";
    public boolean live = false;
    public String extraText = "";
    /**
     * applyScore recomputes scoreChanged and homeChanged on each change; only setHighlighted
     * writes highlighted.
     */
    public boolean scoreChanged = false;
    public boolean highlighted = false;
    public boolean homeChanged = false;
    public String codeString = "";
    /**
     * checked backs isChecked and isSelected; setLeagueOrder writes sortOrder, not setSortOrder.
     */
    public boolean checked = false;
    public String sortOrder = "";
    public String leagueSlug = "";
    public String homeRank = "";
    public String awayRank = "";
    public String homeQuarter1 = "";
    public String homeQuarter2 = "";
    public String homeQuarter3 = "";
    public String homeQuarter4 = "";
    public String homeOvertime = "";
    public String awayQuarter1 = "";
    public String awayQuarter2 = "";
    public String awayQuarter3 = "";
    public String awayQuarter4 = "";
    public String awayOvertime = "";
    public String leagueNameF = "";
    public String crownChupan = "";
    public String homeSub1 = "";
    public String homeSub2 = "";
    public String homeSub3 = "";
    public String homeSub4 = "";
    public String homeSub5 = "";
    public String guestSub1 = "";
    public String guestSub2 = "";
    public String guestSub3 = "";
    public String guestSub4 = "";
    public String guestSub5 = "";
    public String overUnder = "";
    public String userCount = "";
    public boolean hot = false;
    /**
     * changeTime holds System.currentTimeMillis from the last applyScore that saw a score change,
     * or whatever setChangeTime stored, and is 0 until either happens.
     */
    public long changeTime = 0;

    /** An ad row of the live list (item type 1), shown from its entry. */
    public MatchItem(MatchEntry banner) {
        // Only itemType and the entry are set; every match field keeps its empty default.
        this.itemType = 1;
        this.banner = banner;
    }

    /**
     * Package-private, and its place after the constructor does not matter, since Java initialises
     * fields before any constructor body runs.
     */
    MatchEntry banner;

    public MatchEntry getBanner() { return banner; }

    /**
     * Used for rows filled field by field through the setters; itemType is not set here.
     */
    public MatchItem() {
    }

    /** A row of the followed and result lists. */
    public MatchItem(String matchId, String leagueId, String color, String matchTime, int status,
                     String leftTime, String homeTeam, String awayTeam, String homeScore, String awayScore,
                     String homeHalfScore, String awayHalfScore, String homeQuarter1, String awayQuarter1,
                     String homeQuarter2, String awayQuarter2, String homeQuarter3, String awayQuarter3,
                     String homeQuarter4, String awayQuarter4, String homeOvertime, String awayOvertime,
                     String handicap, boolean live, String leagueName, boolean followed, boolean hot) {
        // Stores every argument as given; scores and quarter values stay strings, so nothing is
        // parsed at construction.
        this.matchId = matchId; this.leagueId = leagueId; this.color = color; this.matchTime = matchTime;
        this.status = status; this.leftTime = leftTime; this.homeTeam = homeTeam; this.awayTeam = awayTeam;
        this.homeScore = homeScore; this.awayScore = awayScore; this.homeHalfScore = homeHalfScore;
        this.awayHalfScore = awayHalfScore; this.homeQuarter1 = homeQuarter1; this.awayQuarter1 = awayQuarter1;
        this.homeQuarter2 = homeQuarter2; this.awayQuarter2 = awayQuarter2; this.homeQuarter3 = homeQuarter3;
        this.awayQuarter3 = awayQuarter3; this.homeQuarter4 = homeQuarter4; this.awayQuarter4 = awayQuarter4;
        this.homeOvertime = homeOvertime; this.awayOvertime = awayOvertime; this.handicap = handicap;
        this.live = live; this.leagueName = leagueName; this.followed = followed; this.hot = hot;
        this.itemType = 1; // a row of the guess list
    }

    /** A row of the main live list. */
    public MatchItem(String matchId, String leagueId, String color, String matchTime, int status,
                     String leftTime, String homeTeam, String awayTeam, String homeScore, String awayScore,
                     String homeHalfScore, String awayHalfScore, String homeQuarter1, String awayQuarter1,
                     String homeQuarter2, String awayQuarter2, String homeQuarter3, String awayQuarter3,
                     String homeQuarter4, String awayQuarter4, String homeOvertime, String awayOvertime,
                     String handicap, String overUnder, String homeRank, String awayRank, String extraText,
                     boolean live, boolean followed) {
        // Delegates with an empty league name and hot false, then sets the fields the result form
        // lacks.
        this(matchId, leagueId, color, matchTime, status, leftTime, homeTeam, awayTeam, homeScore, awayScore,
                homeHalfScore, awayHalfScore, homeQuarter1, awayQuarter1, homeQuarter2, awayQuarter2,
                homeQuarter3, awayQuarter3, homeQuarter4, awayQuarter4, homeOvertime, awayOvertime, handicap,
                live, "", followed, false);
        this.overUnder = overUnder; this.homeRank = homeRank; this.awayRank = awayRank; this.extraText = extraText;
        // Overrides the itemType 1 that the chained constructor just set.
        this.itemType = 2; // a match row of the live list (1 is an ad row)
    }

    /**
     * Only -1 counts as finished; the cancelled or postponed codes below -1 do not.
     */
    public static boolean isFinished(int status) { return status == -1; }
    /**
     * Maps 0 to NOT_STARTED, any negative code to FINISH, and any positive code, half time 50
     * included, to ONGOING, so a postponed match (-5) lands in FINISH.
     */
    public com.garvavio.mobile.score.config.MatchStatusFilter getStatusFilter() {
        return status == 0 ? com.garvavio.mobile.score.config.MatchStatusFilter.NOT_STARTED
                : status < 0 ? com.garvavio.mobile.score.config.MatchStatusFilter.FINISH
                : com.garvavio.mobile.score.config.MatchStatusFilter.ONGOING;
    }
    public void setHomeScored(boolean v) { this.homeChanged = v; }
    /**
     * setMatchState and setStatus both write status, and getMatchState, getStatusCode and
     * getMatchStatus all read it.
     */
    public void setMatchState(int v) { this.status = v; }
    /** Orders by start time, then match id. */
    @Override
    public int compareTo(MatchItem o) {
        // String.valueOf turns a null time into "null" instead of throwing. Times compare as text,
        // which matches chronological order when both use the same fixed-width format.
        int c = String.valueOf(matchTime).compareTo(String.valueOf(o.matchTime));
        // Ties on time fall back to the numeric id order of compareWith.
        return c != 0 ? c : compareWith(o);
    }
    /**
     * Subtracts the parsed ids, so ids 120 and 95 give 25 and the larger id sorts later.
     */
    public int compareWith(MatchItem o) { return AppUtils.parseIntSafe(matchId) - AppUtils.parseIntSafe(o.matchId); }
    public boolean isFinished() { return isFinished(status); }
    /**
     * True while a period is running, at half time (50) and when finished; not-started and
     * cancelled codes have no score to show.
     */
    public boolean hasScore() { return status > 0 || status == -1; }
    public boolean shouldNotify() { return followed; }
    public long getChangeTime() { return changeTime; }
    /**
     * setChangeTime overwrites the stamp that applyScore sets, so a caller can reset or replay a
     * highlight.
     */
    public void setChangeTime(long time) { this.changeTime = time; }
    public long getHighlightTime() { return changeTime; }

    /**
     * Status 2 with leftTime "05:12" gives the second-quarter text plus " 05:12". Status 6 gives
     * the overtime text, then "2 " and the time, since the overtime number is status - 4. Status
     * -8 falls to default and, not being above 4, returns an empty string.
     */
    public static String getStatusText(String leftTime, int status) {
        switch (status) {
            case 0: return "未开赛";
            case 1: return "第一节 " + leftTime;
            case 2: return "第二节 " + leftTime;
            case 3: return "第三节 " + leftTime;
            case 4: return "第四节 " + leftTime;
            case 50: return "中场";
            case -1: return "完场";
            case -2: return "待定";
            case -3: return "中断";
            case -4: return "取消";
            case -5: return "推迟";
            default: return status > 4 ? "加时" + (status - 4) + " " + leftTime : "";
        }
    }
    /**
     * formatStatus and getStatusName both forward to getStatusText; getStatusName passes this
     * row's own fields.
     */
    public static String formatStatus(String leftTime, int status) { return getStatusText(leftTime, status); }
    public String getStatusName() { return getStatusText(leftTime, status); }
    public static int getStatusColor(int status) {
        // Any positive code, including half time 50, is red; -1 uses a fixed rgb colour; 0 and the
        // other negative codes are grey.
        return status > 0 ? Color.RED : status == -1 ? Color.rgb(0x33, 0x66, 0x99) : Color.GRAY;
    }
    /**
     * Scores show red while the code is positive (running or half time) and black otherwise,
     * finished included.
     */
    public int getScoreColor() { return status > 0 ? Color.RED : Color.BLACK; }
    /**
     * Same mapping as getStatusFilter, for callers that hold only a status code.
     */
    public static com.garvavio.mobile.score.config.MatchStatusFilter toState(int status) {
        return status == 0 ? com.garvavio.mobile.score.config.MatchStatusFilter.NOT_STARTED
                : status < 0 ? com.garvavio.mobile.score.config.MatchStatusFilter.FINISH
                : com.garvavio.mobile.score.config.MatchStatusFilter.ONGOING;
    }

    /**
     * Applies a basketball live change: id^state^leftTime^homeScore^awayScore^home q1..q4 and away
     * q1..q4 in pairs^overtimes....
     */
    public void applyScore(String[] change, MatchEvent2 event) {
        // Needs at least 12 fields (indexes 0 to 11), because indexes up to 10 are read
        // unconditionally; shorter or null input leaves the row unchanged.
        if (change == null || change.length < 12) return;
        // Index 0, the id, is skipped here.
        status = AppUtils.parseIntSafe(change[1]);
        leftTime = change[2];
        // Both change flags are computed before the new scores are stored; moving them below the
        // assignments would compare each value with itself and always report no change.
        scoreChanged = !AppUtils.isStringEqual(homeScore, change[3]) || !AppUtils.isStringEqual(awayScore, change[4]);
        homeChanged = !AppUtils.isStringEqual(homeScore, change[3]);
        homeScore = change[3];
        awayScore = change[4];
        homeQuarter1 = change[5]; awayQuarter1 = change[6];
        homeQuarter2 = change[7]; awayQuarter2 = change[8];
        homeQuarter3 = change[9]; awayQuarter3 = change[10];
        // The fourth quarter is read only when at least 13 fields arrive; a 12-field change keeps
        // the previous fourth-quarter values.
        if (change.length > 12) { homeQuarter4 = change[11]; awayQuarter4 = change[12]; }
        // Only a real score change restamps changeTime, so a status-only or clock-only update
        // leaves getHighlightTime at its previous value.
        if (scoreChanged) changeTime = System.currentTimeMillis();
    }

    public String getMatchId() { return matchId; }
    public String getHomeScore() { return homeScore; }
    public String getGuestScore() { return awayScore; }
    public String getHomeTeam() { return homeTeam; }
    public String getGuestTeam() { return awayTeam; }
    public String getMatchTime() { return matchTime; }
    public int getStatus() { return status; }
    public String getLeagueName() { return leagueName; }
    public String getLeagueId() { return leagueId; }
    public String getHomeHalfScore() { return homeHalfScore; }
    public String getGuestHalfScore() { return awayHalfScore; }
    public void setHomeScore(String v) { this.homeScore = v; }
    /**
     * getId, getMatchId and similar alias pairs return the same fields; setter pairs such as
     * setGuestScore and setAwayScore write one field.
     */
    public String getId() { return matchId; }
    public int getStatusCode() { return status; }
    public void setStatus(int v) { this.status = v; }
    public void setAwayScore(String v) { this.awayScore = v; }
    public void setFollowed(boolean v) { this.followed = v; }
    public void setMatchId(String v) { this.matchId = v; }
    public void setLeagueName(String v) { this.leagueName = v; }
    public int getMatchState() { return status; }
    public void setGuestScore(String v) { this.awayScore = v; }
    public boolean isFollowed() { return followed; }
    public String getLeftTime() { return leftTime; }
    public String getLeagueColor() { return color; }
    public String getHandicap() { return handicap; }
    public boolean hasLive() { return live; }
    public String getWord() { return extraText; }
    public String getAwayScore() { return awayScore; }
    public String getHomeName() { return homeTeam; }
    public void setLeagueId(String v) { this.leagueId = v; }
    public void setMatchTime(String v) { this.matchTime = v; }
    public void setHomeTeam(String v) { this.homeTeam = v; }
    /**
     * isNotified and shouldNotify read the followed flag; the class keeps no separate notify
     * setting.
     */
    public boolean isNotified() { return followed; }
    public void setScoreChanged(boolean v) { this.scoreChanged = v; }
    public boolean isHighlighted() { return highlighted; }
    public boolean isHomeChanged() { return homeChanged; }
    public boolean isLive() { return live; }
    public String getMatchCode() { return codeString; }
    public boolean isHomeHighlighted() { return homeChanged; }
    public String getTime() { return matchTime; }
    public void setChecked(boolean v) { this.checked = v; }
    public int getMatchStatus() { return status; }
    public String getStatusTime() { return leftTime; }
    public String getRemark() { return extraText; }
    public String getResultText() { return extraText; }
    public String getSortOrder() { return sortOrder; }
    public String getStageName() { return leagueName; }
    public String getAwayName() { return awayTeam; }
    public String getLeagueSlug() { return leagueSlug; }
    public void setGuestTeam(String v) { this.awayTeam = v; }
    /** Field 1 of a text-live row (MatchListManager.loadRankedBasketball): the league colour. */
    public void setSortOrder(String v) { this.color = v; }
    public void setHomeRank(String v) { this.homeRank = v; }
    public void setAwayRank(String v) { this.awayRank = v; }
    public void setAwayTeam(String v) { this.awayTeam = v; }
    public void setHomeFirst(String v) { this.homeQuarter1 = v; }
    /**
     * setLeagueOrder is the setter that writes sortOrder, which getSortOrder reads back.
     */
    public void setLeagueOrder(String v) { this.sortOrder = v; }
    public void setRemainTime(String v) { this.leftTime = v; }
    public void setExtraText(String v) { this.extraText = v; }
    public void setHomeQuarter1(String v) { this.homeQuarter1 = v; }
    public void setHomeQuarter2(String v) { this.homeQuarter2 = v; }
    public void setHomeQuarter3(String v) { this.homeQuarter3 = v; }
    public void setHomeQuarter4(String v) { this.homeQuarter4 = v; }
    public void setHomeOvertime(String v) { this.homeOvertime = v; }
    public void setAwayQuarter1(String v) { this.awayQuarter1 = v; }
    public void setAwayQuarter2(String v) { this.awayQuarter2 = v; }
    public void setAwayQuarter3(String v) { this.awayQuarter3 = v; }
    public void setAwayQuarter4(String v) { this.awayQuarter4 = v; }
    public void setAwayOvertime(String v) { this.awayOvertime = v; }
    public String getLeagueNameF() { return leagueNameF; }
    public String getGuestName() { return awayTeam; }
    public String getCodeString() { return codeString; }
    public String getCrownChupan() { return crownChupan; }
    public String getColor() { return color; }
    public String getHomeSub1() { return homeSub1; }
    public String getHomeSub2() { return homeSub2; }
    public String getHomeSub3() { return homeSub3; }
    public String getHomeSub4() { return homeSub4; }
    public String getHomeSub5() { return homeSub5; }
    public String getGuestSub1() { return guestSub1; }
    public String getGuestSub2() { return guestSub2; }
    public String getGuestSub3() { return guestSub3; }
    public String getGuestSub4() { return guestSub4; }
    public String getGuestSub5() { return guestSub5; }
    public void setLeagueNameF(String v) { this.leagueNameF = v; }
    public void setHomeName(String v) { this.homeTeam = v; }
    public void setGuestName(String v) { this.awayTeam = v; }
    public void setCodeString(String v) { this.codeString = v; }
    public void setCrownChupan(String v) { this.crownChupan = v; }
    public void setLeftTime(String v) { this.leftTime = v; }
    public void setColor(String v) { this.color = v; }
    public void setHomeSub1(String v) { this.homeSub1 = v; }
    public void setHomeSub2(String v) { this.homeSub2 = v; }
    public void setHomeSub3(String v) { this.homeSub3 = v; }
    public void setHomeSub4(String v) { this.homeSub4 = v; }
    public void setHomeSub5(String v) { this.homeSub5 = v; }
    public void setGuestSub1(String v) { this.guestSub1 = v; }
    public void setGuestSub2(String v) { this.guestSub2 = v; }
    public void setGuestSub3(String v) { this.guestSub3 = v; }
    public void setGuestSub4(String v) { this.guestSub4 = v; }
    public void setGuestSub5(String v) { this.guestSub5 = v; }
    /**
     * getHomeOdds returns the handicap and getGuestOdds the over/under string, not two sides of
     * one line.
     */
    public String getHomeOdds() { return handicap; }
    public String getGuestOdds() { return overUnder; }
    public String getStartTime() { return matchTime; }
    public String getHalfHome() { return homeHalfScore; }
    public String getHalfAway() { return awayHalfScore; }
    public String getUserCount() { return userCount; }
    /**
     * getStatusType returns leftTime, the same value as getLeftTime and getStatusTime.
     */
    public String getStatusType() { return leftTime; }
    public boolean isHot() { return hot; }
    public String getHandicapInfo() { return handicap; }
    public boolean isScoreChanged() { return scoreChanged; }
    public boolean isChecked() { return checked; }
    /**
     * hasVideo, hasLive and isLive all read the live flag.
     */
    public boolean hasVideo() { return live; }
    public boolean isSelected() { return checked; }
    public String getTeamInfo() { return homeTeam; }
    public String getHomeStat1() { return homeQuarter1; }
    public String getHomeStat2() { return homeQuarter2; }
    public String getHomeStat3() { return homeQuarter3; }
    public String getHomeStat4() { return homeQuarter4; }
    /**
     * Stat 5 of each side is its overtime score; stats 1 to 4 are the quarters.
     */
    public String getHomeStat5() { return homeOvertime; }
    public String getGuestStat1() { return awayQuarter1; }
    public String getGuestStat2() { return awayQuarter2; }
    public String getGuestStat3() { return awayQuarter3; }
    public String getGuestStat4() { return awayQuarter4; }
    public String getGuestStat5() { return awayOvertime; }
    /**
     * highlighted changes only through this setter; applyScore does not touch it.
     */
    public void setHighlighted(boolean v) { this.highlighted = v; }
    public String getHomeTeamShort() { return homeTeam; }
    public String getGuestTeamShort() { return awayTeam; }
}
