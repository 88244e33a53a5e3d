/*
 * Describes one list row of match data that can be sorted two ways: by an integer rank through
 * compareTo, or through comparators that order rows by a chosen odds column. In those comparators,
 * rows of type 1 sort ahead of other rows and valid rows ahead of invalid ones. Rows alike in both
 * respects are then compared on the chosen home, draw or guest value as text, descending in
 * compareOrdered and ascending in compareOrderedStrict. oddsType "Pankou_CP" or "Pankou_All"
 * selects the handicap fields; any other value selects the win and draw odds. Inside this class,
 * data fields change only through constructors and setRank.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.MatchEntry;

import java.util.Comparator;

public class MatchInfo2 extends BaseItem implements Comparable {
    /**
     * Sort key for compareTo; it starts at 0, so rows that are never given a rank compare as
     * equal.
     */
    private int rank = 0;

    /**
     * Row kind: 0 unless the int constructor sets it, and 2 for the MatchEntry constructor; the
     * comparators treat only the value 1 specially.
     */
    int type;

    /**
     * Set only by the MatchEntry constructor and null in every other row.
     */
    MatchEntry detail;

    /**
     * False unless a field-setting constructor passes true; invalid rows sort after valid ones of
     * the same kind (type 1 or not).
     */
    boolean valid;
    String matchId;
    String leagueName;
    String matchTime;
    String homeTeam;
    String guestTeam;
    /**
     * Odds and handicap values are kept and compared as text, so "2.10" sorts above "1.95" in the
     * descending order.
     */
    String handicapHome;
    String handicapDraw;
    String handicapGuest;
    String homeWinOdds;
    String drawOdds;
    String guestWinOdds;

    String homeScore;
    String guestScore;
    String halfHomeScore;
    String halfGuestScore;

    String cornerHome;
    String cornerGuest;

    String yellowHome;
    String yellowGuest;
    String redHome;
    String redGuest;

    String weatherNote;
    String remarks;

    boolean neutralVenue;
    boolean cancelled;

    /**
     * Orders by rank ascending; the argument must be a MatchInfo2, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@android.support.annotation.NonNull Object o) {
        return compareRank((MatchInfo2) o);
    }

    /**
     * Leaves type 0 and valid false, so these rows sort after type 1 rows and after valid rows.
     */
    public MatchInfo2(boolean selected) {
        super(selected);
    }

    public MatchInfo2(int type) {
        this.type = type;
    }

    /**
     * Marks detail rows with type 2; their odds fields stay null, which the comparators read
     * through String.valueOf as the text "null".
     */
    public MatchInfo2(MatchEntry detail) {
        this.type = 2;
        this.detail = detail;
    }

    /**
     * Leaves type 0 and rank 0, with neutralVenue and cancelled false.
     */
    public MatchInfo2(boolean valid,
                      String matchId,
                      String leagueName,
                      String matchTime,
                      String homeTeam,
                      String guestTeam,
                      String handicapHome,
                      String handicapDraw,
                      String handicapGuest,
                      String homeWinOdds,
                      String drawOdds,
                      String guestWinOdds,
                      String homeScore,
                      String guestScore,
                      String halfHomeScore,
                      String halfGuestScore,
                      String cornerHome,
                      String cornerGuest,
                      String yellowHome,
                      String yellowGuest,
                      String redHome,
                      String redGuest,
                      String weatherNote,
                      String remarks) {
        this.valid = valid;
        this.matchId = matchId;
        this.leagueName = leagueName;
        this.matchTime = matchTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.handicapHome = handicapHome;
        this.handicapDraw = handicapDraw;
        this.handicapGuest = handicapGuest;
        this.homeWinOdds = homeWinOdds;
        this.drawOdds = drawOdds;
        this.guestWinOdds = guestWinOdds;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.halfHomeScore = halfHomeScore;
        this.halfGuestScore = halfGuestScore;
        this.cornerHome = cornerHome;
        this.cornerGuest = cornerGuest;
        this.yellowHome = yellowHome;
        this.yellowGuest = yellowGuest;
        this.redHome = redHome;
        this.redGuest = redGuest;
        this.weatherNote = weatherNote;
        this.remarks = remarks;
    }

    /**
     * Odds-only variant: scores, corners, cards, weather note and remarks stay null.
     */
    public MatchInfo2(boolean valid,
                      String matchId,
                      String leagueName,
                      String matchTime,
                      String homeTeam,
                      String guestTeam,
                      String handicapHome,
                      String handicapDraw,
                      String handicapGuest,
                      String homeWinOdds,
                      String drawOdds,
                      String guestWinOdds,
                      boolean neutralVenue,
                      boolean cancelled) {
        this.valid = valid;
        this.matchId = matchId;
        this.leagueName = leagueName;
        this.matchTime = matchTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.handicapHome = handicapHome;
        this.handicapDraw = handicapDraw;
        this.handicapGuest = handicapGuest;
        this.homeWinOdds = homeWinOdds;
        this.drawOdds = drawOdds;
        this.guestWinOdds = guestWinOdds;

        this.neutralVenue = neutralVenue;
        this.cancelled = cancelled;
    }

    /**
     * Rank feeds compareTo; changing it while the row sits in a sorted collection leaves that
     * collection out of order.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return this.rank;
    }

    public MatchEntry getDetail() {
        return this.detail;
    }

    public int getType() {
        return this.type;
    }

    public boolean isValid() {
        return this.valid;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public String getMatchTime() {
        return this.matchTime;
    }

    public String getHomeTeam() {
        return this.homeTeam;
    }

    public String getGuestTeam() {
        return this.guestTeam;
    }

    public String getHandicapHome() {
        return this.handicapHome;
    }

    public String getHandicapDraw() {
        return this.handicapDraw;
    }

    public String getHandicapGuest() {
        return this.handicapGuest;
    }

    public String getHomeWinOdds() {
        return this.homeWinOdds;
    }

    public String getDrawOdds() {
        return this.drawOdds;
    }

    public String getGuestWinOdds() {
        return this.guestWinOdds;
    }

    public String getHomeScore() {
        return this.homeScore;
    }

    public String getGuestScore() {
        return this.guestScore;
    }

    public String getHalfHomeScore() {
        return this.halfHomeScore;
    }

    public String getHalfGuestScore() {
        return this.halfGuestScore;
    }

    public String getCornerHome() {
        return this.cornerHome;
    }

    public String getCornerGuest() {
        return this.cornerGuest;
    }

    public String getYellowHome() {
        return this.yellowHome;
    }

    public String getYellowGuest() {
        return this.yellowGuest;
    }

    public String getRedHome() {
        return this.redHome;
    }

    public String getRedGuest() {
        return this.redGuest;
    }

    public String getWeatherNote() {
        return this.weatherNote;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public boolean isNeutralVenue() {
        return this.neutralVenue;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Each call builds a new comparator whose sortType and oddsType stay fixed for its lifetime.
     */
    public static Comparator<MatchInfo2> createOrderComparator(String sortType, String oddsType) {
        return new OrderedMatchComparator(sortType, oddsType);
    }

    /**
     * Starts from -1 and applies three tests. If only this_obj has type 1, the outer test fails
     * and -1 is returned; if only other_obj has it, the result is 1. With type alike, a valid
     * this_obj against an invalid other_obj keeps -1, and the reverse gives 1. Otherwise sortType
     * picks the column and other_obj's value is compared to this_obj's, so larger text comes
     * first; an unknown sortType gives 0. Example: home odds "1.95" against "2.10" gives
     * "2.10".compareTo("1.95") > 0, so the "2.10" row sorts first.
     */
    public static int compareOrdered(MatchInfo2 this_obj, MatchInfo2 other_obj, String sortType, String oddsType) {
        int pos = -1;
        if (this_obj.getType() != 1 || other_obj.getType() == 1) {
            if (this_obj.getType() != 1 && other_obj.getType() == 1) {
                pos = 1;
            } else if (!this_obj.valid || other_obj.valid) {
                if (!this_obj.valid && other_obj.valid)
                    pos = 1;
                else if ("Home_Win".equals(sortType)) {
                    // Putting the constant on the left keeps a null oddsType from throwing; null,
                    // like any value other than the two Pankou strings, selects the win and draw
                    // odds fields.
                    if (!"Pankou_CP".equals(oddsType) && !"Pankou_All".equals(oddsType))
                        pos = String.valueOf(other_obj.getHomeWinOdds()).compareTo(String.valueOf(this_obj.getHomeWinOdds()));
                    else
                        pos = String.valueOf(other_obj.getHandicapHome()).compareTo(String.valueOf(this_obj.getHandicapHome()));
                } else if ("Draw".equals(sortType)) {
                    if (!"Pankou_CP".equals(oddsType) && !"Pankou_All".equals(oddsType))
                        pos = String.valueOf(other_obj.getDrawOdds()).compareTo(String.valueOf(this_obj.getDrawOdds()));
                    else
                        pos = String.valueOf(other_obj.getHandicapDraw()).compareTo(String.valueOf(this_obj.getHandicapDraw()));
                } else if ("Guest_Win".equals(sortType)) {
                    if (!"Pankou_CP".equals(oddsType) && !"Pankou_All".equals(oddsType))
                        pos = String.valueOf(other_obj.getGuestWinOdds()).compareTo(String.valueOf(this_obj.getGuestWinOdds()));
                    else
                        pos = String.valueOf(other_obj.getHandicapGuest()).compareTo(String.valueOf(this_obj.getHandicapGuest()));
                } else
                    pos = 0;
            }
        }
        return pos;
    }

    /**
     * Like createOrderComparator, but the comparator it returns sorts the chosen column ascending.
     */
    public static Comparator<MatchInfo2> createStrictComparator(String sortType, String oddsType) {
        return new StrictMatchComparator(sortType, oddsType);
    }

    /**
     * Same type and validity rules as compareOrdered; only the final column compare runs this_obj
     * against other_obj, so smaller text comes first, e.g. "1.95" before "2.10".
     */
    public static int compareOrderedStrict(MatchInfo2 this_obj, MatchInfo2 other_obj, String sortType, String oddsType) {
        int pos = -1;
        if (this_obj.getType() != 1 || other_obj.getType() == 1) {
            if (this_obj.getType() != 1 && other_obj.getType() == 1) {
                pos = 1;
            } else if (!this_obj.valid || other_obj.valid) {
                if (!this_obj.valid && other_obj.valid)
                    pos = 1;
                else if ("Home_Win".equals(sortType)) {
                    if (!"Pankou_CP".equals(oddsType) && !"Pankou_All".equals(oddsType))
                        pos = String.valueOf(this_obj.getHomeWinOdds()).compareTo(String.valueOf(other_obj.getHomeWinOdds()));
                    else
                        pos = String.valueOf(this_obj.getHandicapHome()).compareTo(String.valueOf(other_obj.getHandicapHome()));
                } else if ("Draw".equals(sortType)) {
                    if (!"Pankou_CP".equals(oddsType) && !"Pankou_All".equals(oddsType))
                        pos = String.valueOf(this_obj.getDrawOdds()).compareTo(String.valueOf(other_obj.getDrawOdds()));
                    else
                        pos = String.valueOf(this_obj.getHandicapDraw()).compareTo(String.valueOf(other_obj.getHandicapDraw()));
                } else if ("Guest_Win".equals(sortType)) {
                    if (!"Pankou_CP".equals(oddsType) && !"Pankou_All".equals(oddsType))
                        pos = String.valueOf(this_obj.getGuestWinOdds()).compareTo(String.valueOf(other_obj.getGuestWinOdds()));
                    else
                        pos = String.valueOf(this_obj.getHandicapGuest()).compareTo(String.valueOf(other_obj.getHandicapGuest()));
                } else
                    pos = 0;
            }
        }
        return pos;
    }

    /**
     * Uses comparisons rather than subtracting ranks, so ranks near Integer.MIN_VALUE and
     * Integer.MAX_VALUE still order correctly; equal ranks give 0.
     */
    public int compareRank(@android.support.annotation.NonNull MatchInfo2 other) {
        int pos = 0;
        if (this.rank < other.getRank())
            pos = -1;
        else if (this.rank > other.getRank())
            pos = 1;
        else
            pos = 0;
        return pos;
    }
}
