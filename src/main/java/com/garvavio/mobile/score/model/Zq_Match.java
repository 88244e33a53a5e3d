/*
 * Models one football match row and the logic around its status code. Constructors of growing
 * width build the rows of each list, and each chains to a narrower one before setting itemType and
 * its extra fields. applyScore and updateOdds fold live updates into an existing row, and
 * applyScore stamps a highlight time that the lists read back. Static helpers turn a status code
 * into a filter, text or colour, and the instance forms apply them to this row. Only a fixed
 * subset of fields crosses the Parcel and copyFrom paths.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvavio.mobile.score.common.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A football match row of the live lists: the match list reply's '^' fields, the live change
 * updates applied to it, and the state shown for it. Status codes: 0 not started, 1 first half,
 * 2 half time, 3 second half, 4 extra time, 5 penalties, -1 finished, -10 cancelled, -11 to be
 * decided, -12 abandoned, -13 interrupted, -14 postponed.
 */
public class Zq_Match extends BaseItem implements Parcelable, Comparable<Zq_Match> {
    /**
     * Android looks this creator up by name to rebuild rows from a Parcel, so reading must follow
     * writeToParcel's field order.
     */
    public static final Parcelable.Creator CREATOR = new ZqMatchCreator();

    /**
     * String fields default to "" and booleans to false, so a row built by a narrow constructor
     * still returns non-null text from the getters of fields it never set.
     */
    public String matchId = "";
    public String matchTime = "";
    public String homeScore = "";
    public String leagueName = "";
    public String leagueId = "";
    public String homeTeam = "";
    public String awayScore = "";
    public String addTimeString = "";
    public String awayTeam = "";
    public String leagueColor = "";
    /**
     * The signed code from the class comment; every status helper below reads only this value.
     */
    public int status = 0;
    public String homeHalfScore = "";
    public String homeRed = "";
    public String homeYellow = "";
    public String handicap = "";
    public String awayRed = "";
    public String awayYellow = "";
    public boolean historyFlag = false;
    public String homeRank = "";
    public boolean dateRow = false;
    public String awayHalfScore = "";
    public String overUnder = "";
    public String awayRank = "";
    public String closeText = "";
    public String jiaoPanKou = "";
    public String matchDate = "";
    public boolean followed = false;
    public String resultText = "";
    public boolean hot = false;
    public String leftTime = "";
    public String startTime = "";
    public boolean realtimeChanged = false;
    public String codeString = "";
    public boolean lineup = false;
    public boolean checked = false;
    public String ouKey = "";
    public boolean analysisDisabled = false;
    public String userCount = "";
    public String homeStat = "";
    public String awayStat = "";
    public String homeCorner = "";
    public String awayCorner = "";
    public String homeFirstHalf = "";
    public String awayFirstHalf = "";
    public String homeSecondHalf = "";
    public String awaySecondHalf = "";
    public int minutes = 0;
    public String leagueSlug = "";
    public String matchTitle = "";
    public String companyId = "";
    public String hid = "";
    public String crownChupan = "";
    public String leagueNameF = "";
    public String jiaoHome = "";
    public String jiaoGuest = "";
    public boolean existJiao = false;
    public boolean hidden = false;
    public String hitUrl = "";
    public String order = "";
    public String matchCloseContent = "";
    public String htid = "";
    public int alertState = 0;
    public String id = "";
    public String additional = "";
    public String key = "";
    public String capacity = "";
    public boolean updated = false;
    public boolean changed = false;
    public String firstLeft = "";
    public String firstRight = "";
    public String extraInfo = "";
    public String extraNote = "";
    public boolean highlighted = false;

    public Zq_Match() {
    }

    /** A date header row of the schedule lists. */
    public Zq_Match(boolean dateRow, String matchTime) {
        this.dateRow = dateRow;
        this.matchTime = matchTime;
        // The ad and guess constructors also use itemType 1, so isDateRow and isDateHeader are
        // what tell a header row apart from them.
        this.itemType = 1;
    }

    /** Only the state, for its status text. */
    public Zq_Match(int status, String matchTime, String startTime) {
        // Only status and the two times are set, which is all that getStatusText and getMinuteText
        // read.
        this.status = status;
        this.matchTime = matchTime;
        this.startTime = startTime;
    }

    /** A match named by its teams only, for a title. */
    public Zq_Match(MatchEntry entry, String homeTeam, String awayTeam) {
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
    }

    /** An ad row of the live list (item type 1), shown from its entry. */
    public Zq_Match(MatchEntry adEntry) {
        this.itemType = 1;
        // The match constructors leave adEntry null.
        this.adEntry = adEntry;
    }

    MatchEntry adEntry;

    public MatchEntry getAdEntry() { return adEntry; }

    /**
     * Gives the same answer as hasScore(status) and isScoreShown(status): three names for one
     * rule.
     */
    public static boolean showsScore(int status) { return hasScore(status); }

    public Zq_Match(Object entry) {
        // Copies only when the argument is a Zq_Match; any other object, null included, leaves
        // every default in place. The copy covers only the fields copyFrom assigns.
        if (entry instanceof Zq_Match) {
            copyFrom((Zq_Match) entry);
        }
    }

    /** A match of another list (odds, analysis, schedule) opened in the analysis screens. */
    public Zq_Match(String matchId, String leagueId, int status, String matchTime, String startTime,
                    String homeTeam, String awayTeam, String homeScore, String awayScore) {
        // The base constructor that the wider list constructors chain into. It sets no itemType,
        // so a row built only here keeps whatever BaseItem starts it at.
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.status = status;
        this.matchTime = matchTime;
        this.startTime = startTime;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
    }

    public Zq_Match(String matchId, String leagueId, int status, String matchTime, String homeTeam,
                    String awayTeam, String homeScore, String awayScore) {
        // Passes "" as startTime, so getPlayedMinutes returns 0 and a running row shows "0'" until
        // a change record supplies a start time.
        this(matchId, leagueId, status, matchTime, "", homeTeam, awayTeam, homeScore, awayScore);
    }

    /** A row of the followed, result and schedule lists: id^league^state^time^start^teams^scores.... */
    public Zq_Match(String matchId, String leagueId, String leagueName, int status, String matchTime,
                    String startTime, String homeTeam, String awayTeam, String homeScore, String awayScore,
                    String homeHalfScore, String awayHalfScore, String homeRed, boolean lineup, boolean existJiao) {
        // Chains through the nine-argument form, then adds the league name, half scores, home red
        // cards and the two flags; awayRed and both yellow-card fields stay "".
        this(matchId, leagueId, status, matchTime, startTime, homeTeam, awayTeam, homeScore, awayScore);
        this.leagueName = leagueName;
        this.homeHalfScore = homeHalfScore;
        this.awayHalfScore = awayHalfScore;
        this.homeRed = homeRed;
        this.lineup = lineup;
        this.existJiao = existJiao;
    }

    public Zq_Match(String matchId, String leagueId, String leagueName, int status, String matchTime,
                    String startTime, String homeTeam, String awayTeam, String homeScore, String awayScore,
                    String homeHalfScore, String awayHalfScore, String homeRed, String awayRed,
                    String homeYellow, String awayYellow, String handicap, String overUnder,
                    String homeRank, String awayRank, boolean lineup, boolean existJiao) {
        // Builds on the fifteen-argument form, so lineup and existJiao are set there, before the
        // cards, odds and ranks are set here.
        this(matchId, leagueId, leagueName, status, matchTime, startTime, homeTeam, awayTeam, homeScore,
                awayScore, homeHalfScore, awayHalfScore, homeRed, lineup, existJiao);
        this.itemType = 1; // a row of the guess lists
        this.awayRed = awayRed;
        this.homeYellow = homeYellow;
        this.awayYellow = awayYellow;
        this.handicap = handicap;
        this.overUnder = overUnder;
        this.homeRank = homeRank;
        this.awayRank = awayRank;
    }

    public Zq_Match(String matchId, String leagueId, String leagueName, int status, String matchTime,
                    String startTime, String homeTeam, String awayTeam, String homeScore, String awayScore,
                    String homeHalfScore, String awayHalfScore, String homeRed, String awayRed,
                    String homeYellow, String awayYellow, String handicap, String hid, String overUnder,
                    String homeRank, boolean historyFlag, boolean lineup, boolean existJiao) {
        // awayRank is passed as "" because this form takes no away rank. hid and historyFlag are
        // set after the chained call returns, and itemType stays 1 from the guess constructor.
        this(matchId, leagueId, leagueName, status, matchTime, startTime, homeTeam, awayTeam, homeScore,
                awayScore, homeHalfScore, awayHalfScore, homeRed, awayRed, homeYellow, awayYellow, handicap,
                overUnder, homeRank, "", lineup, existJiao);
        this.hid = hid;
        this.historyFlag = historyFlag;
    }

    /** A row of the main live list. */
    public Zq_Match(String matchId, String leagueId, int status, String matchTime, String startTime,
                    String homeTeam, String awayTeam, String homeScore, String awayScore, String homeHalfScore,
                    String awayHalfScore, String homeRed, String awayRed, String homeYellow, String awayYellow,
                    String handicap, String hid, String overUnder, boolean historyFlag, String homeRank,
                    String awayRank, String closeText, String extraInfo, boolean lineup, boolean existJiao,
                    boolean followed, String htid, String hitUrl, String leagueColor, String additional,
                    boolean hot, String order, String ouKey, String matchCloseContent) {
        // Chains to the nine-argument base rather than the guess constructors, so leagueName stays
        // "" and itemType is set to 2 here.
        this(matchId, leagueId, status, matchTime, startTime, homeTeam, awayTeam, homeScore, awayScore);
        this.itemType = 2; // a match row of the live list (1 is an ad row)
        this.homeHalfScore = homeHalfScore;
        this.awayHalfScore = awayHalfScore;
        this.homeRed = homeRed;
        this.awayRed = awayRed;
        this.homeYellow = homeYellow;
        this.awayYellow = awayYellow;
        this.handicap = handicap;
        this.hid = hid;
        this.overUnder = overUnder;
        this.historyFlag = historyFlag;
        this.homeRank = homeRank;
        this.awayRank = awayRank;
        this.closeText = closeText;
        this.extraInfo = extraInfo;
        this.lineup = lineup;
        this.existJiao = existJiao;
        this.followed = followed;
        this.htid = htid;
        this.hitUrl = hitUrl;
        this.leagueColor = leagueColor;
        this.additional = additional;
        this.hot = hot;
        this.order = order;
        this.ouKey = ouKey;
        this.matchCloseContent = matchCloseContent;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to go in the same place in
     * both methods, or every later value shifts. itemType and the fields not listed here come back
     * as their defaults.
     */
    Zq_Match(Parcel in) {
        matchId = in.readString();
        leagueId = in.readString();
        leagueName = in.readString();
        status = in.readInt();
        matchTime = in.readString();
        startTime = in.readString();
        homeTeam = in.readString();
        awayTeam = in.readString();
        homeScore = in.readString();
        awayScore = in.readString();
        homeHalfScore = in.readString();
        awayHalfScore = in.readString();
        homeRed = in.readString();
        awayRed = in.readString();
        homeYellow = in.readString();
        awayYellow = in.readString();
        handicap = in.readString();
        overUnder = in.readString();
        homeRank = in.readString();
        awayRank = in.readString();
        followed = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matchId);
        dest.writeString(leagueId);
        dest.writeString(leagueName);
        dest.writeInt(status);
        dest.writeString(matchTime);
        dest.writeString(startTime);
        dest.writeString(homeTeam);
        dest.writeString(awayTeam);
        dest.writeString(homeScore);
        dest.writeString(awayScore);
        dest.writeString(homeHalfScore);
        dest.writeString(awayHalfScore);
        dest.writeString(homeRed);
        dest.writeString(awayRed);
        dest.writeString(homeYellow);
        dest.writeString(awayYellow);
        dest.writeString(handicap);
        dest.writeString(overUnder);
        dest.writeString(homeRank);
        dest.writeString(awayRank);
        // followed travels as an int 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(followed ? 1 : 0);
    }

    void copyFrom(Zq_Match m) {
        // Copies the same 21 fields that the Parcel pair carries; itemType, the odds extras, the
        // other flags and the highlight state are not copied.
        matchId = m.matchId; leagueId = m.leagueId; leagueName = m.leagueName; status = m.status;
        matchTime = m.matchTime; startTime = m.startTime; homeTeam = m.homeTeam; awayTeam = m.awayTeam;
        homeScore = m.homeScore; awayScore = m.awayScore; homeHalfScore = m.homeHalfScore;
        awayHalfScore = m.awayHalfScore; homeRed = m.homeRed; awayRed = m.awayRed;
        homeYellow = m.homeYellow; awayYellow = m.awayYellow; handicap = m.handicap;
        overUnder = m.overUnder; homeRank = m.homeRank; awayRank = m.awayRank; followed = m.followed;
    }

    // ---- state ----
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /**
     * setStatus, setMatchState and setStateCode all write status; none of them checks the code
     * against the known list.
     */
    public void setMatchState(int status) { this.status = status; }
    public void setMatchId(String id) { this.matchId = id; }
    /**
     * The int form stores the decimal text, so 123 becomes "123".
     */
    public void setMatchId(int id) { this.matchId = String.valueOf(id); }
    public boolean isFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
    public boolean isHighlighted() { return highlighted; }
    /** When the row last turned highlighted; the lists clear the highlight ten seconds on. */
    public long highlightTime;
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // The time is stamped only when the highlight turns on. Turning it off keeps the old
        // stamp, which getChangeTime and getHighlightTime go on returning.
        if (highlighted) highlightTime = System.currentTimeMillis();
    }
    public String getUserCount() { return userCount; }
    public String getAddTimeString() { return addTimeString; }
    public void setAddTimeString(String v) { this.addTimeString = v; }
    public void setJiaoHome(String v) { this.jiaoHome = v; }
    public void setJiaoGuest(String v) { this.jiaoGuest = v; }
    public void setJiaoPanKou(String v) { this.jiaoPanKou = v; }

    /** The list filter a status belongs to: not started, finished (any end state) or ongoing. */
    public static com.garvavio.mobile.score.config.MatchStatusFilter toStatusFilter(int status) {
        // 0 means not started. Any negative code, -10 to -14 included, counts as finished, and
        // every positive code, half time (2) included, counts as ongoing; for example, -14 gives
        // FINISH.
        if (status == 0) return com.garvavio.mobile.score.config.MatchStatusFilter.NOT_STARTED;
        if (status < 0) return com.garvavio.mobile.score.config.MatchStatusFilter.FINISH;
        return com.garvavio.mobile.score.config.MatchStatusFilter.ONGOING;
    }
    public com.garvavio.mobile.score.config.MatchStatusFilter getStatusFilter() { return toStatusFilter(status); }

    /**
     * Only -1 counts as finished here, while isOver treats every negative code as over; for
     * example, -12 is over but not finished.
     */
    public static boolean isFinished(int status) { return status == -1; }
    public boolean isFinished() { return isFinished(status); }
    public boolean isOver() { return status < 0; }
    /** 1 to 5: the ball is in play (half time included). */
    public static boolean isRunning(int status) { return status > 0; }
    /**
     * The check is status > 0, so any positive code counts as running, not only 1 to 5.
     */
    public boolean isRunning() { return isRunning(status); }
    /** A score exists once the match has started or finished normally. */
    public static boolean hasScore(int status) { return status > 0 || status == -1; }
    /**
     * The instance form; for example, 3 and -1 give true, while 0 and -10 give false.
     */
    public boolean hasScore() { return hasScore(status); }
    public static boolean isScoreShown(int status) { return hasScore(status); }
    /** Cancelled, undecided, abandoned, interrupted or postponed. */
    public static boolean isSpecialKind(int status) { return status <= -10; }
    /**
     * A half-time score exists from half time on (2 and up) or after a normal finish; the first
     * half (1) and the special states give false.
     */
    public boolean hasHalfScore() { return status >= 2 || status == -1; }
    /**
     * True only for a followed match that finished normally (-1).
     */
    public boolean canAutoSave() { return isFinished() && followed; }

    public static String getStatusText(int status) {
        // Returns the short label for each code in the class comment; any other code, such as 6 or
        // -2, gives "".
        switch (status) {
            case 0: return "未";
            case 1: return "上";
            case 2: return "中";
            case 3: return "下";
            case 4: return "加";
            case 5: return "点";
            case -1: return "完";
            case -10: return "取消";
            case -11: return "待定";
            case -12: return "腰斩";
            case -13: return "中断";
            case -14: return "推迟";
            default: return "";
        }
    }

    /** Running matches show their minute, the others their state. */
    public String getStatusText() {
        // The first half, second half and extra time show a minute instead of a label; half time
        // and penalties (2 and 5) fall through to their fixed label.
        if (status == 1 || status == 3 || status == 4) return getMinuteText();
        return getStatusText(status);
    }
    /**
     * Always returns the fixed label, even for running codes.
     */
    public String getStateText() { return getStatusText(status); }

    public static int getStatusColor(int status) {
        // Positive codes are red, -1 gets its own fixed Color.rgb value, and every other code is
        // gray.
        if (isRunning(status)) return Color.RED;
        if (status == -1) return Color.rgb(0x33, 0x66, 0x99);
        return Color.GRAY;
    }
    public static int getScoreColor(int status) { return isRunning(status) ? Color.RED : Color.BLACK; }
    public static int getMinuteColor(int status) { return getStatusColor(status); }
    /** The colour of a league colour index, from the app's league palette. */
    public static int getLeagueColor(int colorIndex) {
        return com.braviro.livescorelibrary.util.LiveScoreUtils.getPaletteColor(colorIndex);
    }

    int parseLeagueColor(int defColor) {
        try {
            // Accepts the colour with or without a leading '#', so "FF0000" and "#FF0000" both
            // parse; any text that Color.parseColor rejects returns defColor.
            return Color.parseColor(leagueColor.startsWith("#") ? leagueColor : "#" + leagueColor);
        } catch (Exception e) {
            return defColor;
        }
    }

    /** Minutes played: from the start of the current half, 45 added in the second half. */
    public int getPlayedMinutes() {
        Date start = parseTime(startTime);
        if (start == null) return 0;
        // Whole minutes since startTime plus one, so the first minute shows as 1; for example,
        // 2,700,000 ms elapsed gives 45 + 1 = 46.
        int minutes = (int) ((System.currentTimeMillis() - start.getTime()) / 60000L) + 1;
        if (status == 3) minutes += 45;
        // Extra time adds 90; for example, 10 minutes into status 4 gives 10 + 1 + 90 = 101. Half
        // time and the other codes add nothing.
        if (status == 4) minutes += 90;
        // A startTime in the future gives a negative count, which is raised to 1; a missing or
        // unparseable startTime has already returned 0 above.
        return Math.max(minutes, 1);
    }

    public static String formatMinutes(int minutes) {
        // Anything past 90 becomes "90+'", so the extra-time 101 above also shows "90+'".
        if (minutes > 90) return "90+'";
        return minutes + "'";
    }
    /**
     * The static form returns the status label, as getStatusText(status) does; only the instance
     * form works out a minute.
     */
    public static String getMinuteText(int status) { return getStatusText(status); }
    public String getMinuteText() {
        if (status != 1 && status != 3 && status != 4) return "";
        int m = getPlayedMinutes();
        // A first half running past 45 shows "45+'"; for example, m = 47 gives "45+'", while m =
        // 60 in the second half gives "60'".
        if (status == 1 && m > 45) return "45+'";
        return formatMinutes(m);
    }

    public String getScoreText() {
        // The scores are joined as given, so "2" and "1" give "2-1"; codes that hasScore rejects
        // give "VS".
        return hasScore(status) ? homeScore + "-" + awayScore : "VS";
    }
    public String getTimeText() {
        Date d = parseTime(matchTime);
        // Falls back to the raw matchTime text when no pattern parses, so an unparseable value is
        // shown as received.
        return d == null ? matchTime : new SimpleDateFormat("HH:mm", Locale.US).format(d);
    }
    public String getMatchTimeText() { return getTimeText(); }
    public String getDayText() {
        Date d = parseTime(matchTime);
        // Same fallback as getTimeText, with month-day instead of hours-minutes.
        return d == null ? matchTime : new SimpleDateFormat("MM-dd", Locale.US).format(d);
    }

    static Date parseTime(String text) {
        if (text == null || text.length() == 0) return null;
        // The patterns are tried in order and the first successful parse wins.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyyMMddHHmmss"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                // With lenient mode off, out-of-range parts such as a month of 13 fail instead of
                // rolling over into the next unit.
                f.setLenient(false);
                // A fresh formatter on each call means no SimpleDateFormat state is shared between
                // threads. Times are read in the device's default time zone.
                return f.parse(text);
            } catch (Exception e) {
                // next
            }
        }
        // Null, "" and text that matches no pattern all give null; getTimeText and getDayText then
        // show the raw text, and getPlayedMinutes returns 0.
        return null;
    }

    /** Orders by kick-off time, then by match id. */
    public int compareByStartTime(Zq_Match other) {
        // Compares the raw matchTime text, which orders by time only while every row uses the same
        // fixed-width pattern; String.valueOf turns a null into "null" instead of throwing.
        int c = String.valueOf(matchTime).compareTo(String.valueOf(other.matchTime));
        // Ties fall back to the numeric match id, so "99" comes before "100", the reverse of a
        // string comparison.
        return c != 0 ? c : compareWith(other);
    }
    @Override
    public int compareTo(Zq_Match other) {
        // The natural order is kick-off time, so Collections.sort on a list of rows uses this.
        return compareByStartTime(other);
    }
    public int compareWith(Zq_Match other) {
        // Subtracts the parseIntSafe results of the two ids, so ids order numerically.
        return AppUtils.parseIntSafe(matchId) - AppUtils.parseIntSafe(other.matchId);
    }

    /**
     * Applies a live change record: id^state^?^start^homeScore^awayScore^?^?^homeRed^awayRed^homeYellow^awayYellow^...
     */
    public void applyScore(String[] change, MatchEvent2 event) {
        // A null record, or one with fewer than twelve fields, is ignored and the row stays
        // unchanged.
        if (change == null || change.length < 12) return;
        status = AppUtils.parseIntSafe(change[1]);
        // An empty start field keeps the previous startTime, so the minute clock does not reset.
        if (change[3].length() > 0) startTime = change[3];
        homeScore = change[4];
        awayScore = change[5];
        homeRed = change[8];
        awayRed = change[9];
        homeYellow = change[10];
        awayYellow = change[11];
        // MatchEvent2.fromMatchChange compares the next change's card fields with these.
        homeFirstHalf = change[8];
        awayFirstHalf = change[9];
        homeSecondHalf = change[10];
        awaySecondHalf = change[11];
        if (change.length > 7) {
            // Fields 6 and 7 go to the half-time scores.
            homeHalfScore = change[6];
            awayHalfScore = change[7];
        }
        // Only a change that comes with an event counts as realtime; a null event clears
        // realtimeChanged left over from an earlier change.
        realtimeChanged = event != null;
        // A changed row is highlighted in the live and guess lists for ten seconds from now.
        if (realtimeChanged) setHighlighted(true);
        // updated is set for every applied record, with or without an event, and stays true until
        // setUpdated(false).
        updated = true;
    }

    /** Odds fields of the odds lists: handicap, over/under and the crown opening line. */
    public void updateOdds(String[] odds) {
        // Each field is written only when the array reaches it, so a one-element array changes the
        // handicap alone and the other two keep their values.
        if (odds == null) return;
        if (odds.length > 0) handicap = odds[0];
        if (odds.length > 1) overUnder = odds[1];
        if (odds.length > 2) crownChupan = odds[2];
    }

    /**
     * Many getters and setters below are aliases of one field; for example, getGuestScore and
     * getAwayScore both read awayScore, so changing what a field holds affects every alias.
     */
    public String getMatchId() { return matchId; }
    public String getMatchTime() { return matchTime; }
    public String getHomeScore() { return homeScore; }
    public String getLeagueName() { return leagueName; }
    public String getLeagueId() { return leagueId; }
    public String getHomeTeam() { return homeTeam; }
    public String getGuestScore() { return awayScore; }
    public String getAddTimeMsg() { return addTimeString; }
    public String getGuestTeam() { return awayTeam; }
    public String getLeagueCode() { return leagueId; }
    /**
     * Parses leagueColor on every call and returns black when it is not a valid colour.
     */
    public int getLeagueColor() { return parseLeagueColor(Color.BLACK); }
    public String getAwayScore() { return awayScore; }
    public int getMatchState() { return status; }
    public String getHomeHalfScore() { return homeHalfScore; }
    public String getHomeRed() { return homeRed; }
    public String getHomeYellow() { return homeYellow; }
    public void setLeagueName(String v) { this.leagueName = v; }
    /**
     * getPankou, getHandicap and getPankouName all return handicap.
     */
    public String getPankou() { return handicap; }
    public String getGuestRed() { return awayRed; }
    public String getGuestYellow() { return awayYellow; }
    public boolean hasReview() { return historyFlag; }
    public void setHomeScore(String v) { this.homeScore = v; }
    public String getHandicap() { return handicap; }
    public String getHomeRank() { return homeRank; }
    public boolean isDateRow() { return dateRow; }
    public String getHomeTeamName() { return homeTeam; }
    public String getAwayHalfScore() { return awayHalfScore; }
    public String getAwayTeam() { return awayTeam; }
    public void setLeagueId(String v) { this.leagueId = v; }
    public void setGuestScore(String v) { this.awayScore = v; }
    public String getOverUnder() { return overUnder; }
    public String getGuestHalfScore() { return awayHalfScore; }
    public void setHomeName(String v) { this.homeTeam = v; }
    public String getAwayTeamName() { return awayTeam; }
    public String getAwayRank() { return awayRank; }
    public String getDescription() { return closeText; }
    public String getCornerLine() { return jiaoPanKou; }
    public void setMatchDate(String v) { this.matchDate = v; }
    public void setMatchTime(String v) { this.matchTime = v; }
    public void setHomeTeam(String v) { this.homeTeam = v; }
    public void setGuestTeam(String v) { this.awayTeam = v; }
    /**
     * isNotified, isFavorite and isFollowed all read followed.
     */
    public boolean isNotified() { return followed; }
    public void setResultText(String v) { this.resultText = v; }
    public String getHomeName() { return homeTeam; }
    public String getGuestName() { return awayTeam; }
    public void setHomeRank(String v) { this.homeRank = v; }
    public void setHomeHalfScore(String v) { this.homeHalfScore = v; }
    public int getStatusCode() { return status; }
    public String getHomeRanking() { return homeRank; }
    public String getGuestRanking() { return awayRank; }
    /**
     * isHot, hasLive, hasVideo and hasLiveVideo all read the same hot flag.
     */
    public boolean isHot() { return hot; }
    public String getLeftTime() { return leftTime; }
    /**
     * The time of the last setHighlighted(true), or 0 if the row was never highlighted.
     */
    public long getChangeTime() { return highlightTime; }
    public void setRealtimeChanged(boolean v) { this.realtimeChanged = v; }
    public String getMatchCode() { return codeString; }
    public boolean hasLineup() { return lineup; }
    public boolean hasLive() { return hot; }
    public void setChecked(boolean v) { this.checked = v; }
    public String getStartTime() { return startTime; }
    public String getPankouKey() { return ouKey; }
    public boolean isAnalysisDisabled() { return analysisDisabled; }
    public void setAwayName(String v) { this.awayTeam = v; }
    public String getRecommendCount() { return userCount; }
    public String getHomeExpression() { return homeStat; }
    public String getAwayExpression() { return awayStat; }
    public String getHomeCorner() { return homeCorner; }
    public String getAwayCorner() { return awayCorner; }
    public String getStageName() { return leagueName; }
    public int getMinutes() { return minutes; }
    public String getLeagueSlug() { return leagueSlug; }
    public int getDisplayState() { return status; }
    public void setCompanyId(String v) { this.companyId = v; }
    public String getHid() { return hid; }
    public void setLeagueSlug(String v) { this.leagueSlug = v; }
    public String getGuestRank() { return awayRank; }
    public String getCrownChupan() { return crownChupan; }
    public String getLeagueNameF() { return leagueNameF; }
    public String getCodeString() { return codeString; }
    public String getJiaoPanKou() { return jiaoPanKou; }
    public String getJiaoHome() { return jiaoHome; }
    public String getJiaoGuest() { return jiaoGuest; }
    public boolean isExistJiao() { return existJiao; }
    public void setGuestName(String v) { this.awayTeam = v; }
    public void setGuestRank(String v) { this.awayRank = v; }
    public void setGuestHalfScore(String v) { this.awayHalfScore = v; }
    public void setHomeRed(String v) { this.homeRed = v; }
    public void setGuestRed(String v) { this.awayRed = v; }
    public void setHomeYellow(String v) { this.homeYellow = v; }
    public void setGuestYellow(String v) { this.awayYellow = v; }
    public void setCrownChupan(String v) { this.crownChupan = v; }
    public void setLeagueNameF(String v) { this.leagueNameF = v; }
    public void setCodeString(String v) { this.codeString = v; }
    public void setExistJiao(boolean v) { this.existJiao = v; }
    public boolean isHidden() { return hidden; }
    public boolean isDateHeader() { return dateRow; }
    public String getVideoUrlPptv() { return hitUrl; }
    public String getMatchNo() { return order; }
    public boolean isRealtimeChanged() { return realtimeChanged; }
    public boolean isChecked() { return checked; }
    public boolean hasVideo() { return hot; }
    public boolean isFavorite() { return followed; }
    public String getHomeRedCards() { return homeRed; }
    public String getHomeYellowCards() { return homeYellow; }
    public String getAwayRedCards() { return awayRed; }
    public String getAwayYellowCards() { return awayYellow; }
    public String getAltTimeText() { return matchCloseContent; }
    public String getScoreTitle() { return closeText; }
    public long getHighlightTime() { return highlightTime; }
    public void setHomeStat(String v) { this.homeStat = v; }
    public void setAwayStat(String v) { this.awayStat = v; }
    public int getAlertState() { return alertState; }
    public String getPankouName() { return handicap; }
    public void setId(String v) { this.id = v; }
    public void setStateCode(int v) { this.status = v; }
    public void setAwayRank(String v) { this.awayRank = v; }
    public void setAwayScore(String v) { this.awayScore = v; }
    public void setAwayHalfScore(String v) { this.awayHalfScore = v; }
    public void setHomeRedCards(String v) { this.homeRed = v; }
    public void setAwayRedCards(String v) { this.awayRed = v; }
    public void setHomeYellowCards(String v) { this.homeYellow = v; }
    public void setAwayYellowCards(String v) { this.awayYellow = v; }
    /**
     * setMatchName writes leagueName, just as setLeagueName does.
     */
    public void setMatchName(String v) { this.leagueName = v; }
    public void setMatchTitle(String v) { this.matchTitle = v; }
    public void setHandicap(String v) { this.handicap = v; }
    public void setAdditionalInfo(String v) { this.additional = v; }
    public void setHomeCorners(String v) { this.homeCorner = v; }
    public void setAwayCorners(String v) { this.awayCorner = v; }
    /**
     * Writes existJiao, the same flag that setExistJiao, isExistJiao and hasCornerData use.
     */
    public void setHasCornerKicks(boolean v) { this.existJiao = v; }
    public String getStateTime() { return startTime; }
    public void setKey(String v) { this.key = v; }
    public void setTime(String v) { this.matchTime = v; }
    /**
     * Writes only homeScore; awayScore keeps its value.
     */
    public void setScore(String v) { this.homeScore = v; }
    public String getKey() { return key; }
    public String getTeamName() { return homeTeam; }
    public void setCapacity(String v) { this.capacity = v; }
    public boolean isUpdated() { return updated; }
    /**
     * getUpdateTime and getStateTime both return startTime.
     */
    public String getUpdateTime() { return startTime; }
    public void setUpdated(boolean v) { this.updated = v; }
    public boolean hasLiveVideo() { return hot; }
    public String getAwayYellow() { return awayYellow; }
    public String getAwayRed() { return awayRed; }
    public boolean isChanged() { return changed; }
    public void setChanged(boolean v) { this.changed = v; }
    public boolean hasCornerData() { return existJiao; }
    public String getGuestTeamName() { return awayTeam; }
    public void setFirstLeft(String v) { this.firstLeft = v; }
    public void setFirstRight(String v) { this.firstRight = v; }
    public void setExtraInfo(String v) { this.extraInfo = v; }
    public void setExtraNote(String v) { this.extraNote = v; }
}
