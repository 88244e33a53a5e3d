/*
 * Holds one company's opening and current 亚赔 figures for a match. On each live update it compares
 * the new current values numerically with the old ones. A rise sets the value's bit through
 * setBit(bit, true) and a fall through setBit(bit, false), while equal or unparseable values leave
 * the bits alone. updateOdds also stamps createdAt with the current time, and the getters expose
 * the fields and bits under several names.
 */
package com.garvavio.mobile.score.model;

/**
 * 亚赔指数: one company's handicap odds for a match, opening (first) and current (now) home odds,
 * handicap line and away odds. A current value that changes sets its bit in the win (up) or lose
 * (down) bits, as OupeiOdds and OverUnderOdds do.
 */
public class AsianOdds extends OddsItem2 {

    String leagueId;
    String nowHome;
    String nowHandicap;
    String nowAway;
    String firstHome;
    String firstHandicap;
    String firstAway;

    /** The bit of each current value. */
    public static enum AsianSide {
        /**
         * Bits 1, 2 and 4, so all three combine in one int; for example, home and away moving
         * gives 5.
         */
        js_home(1 << 0), js_pk(1 << 1), js_guest(1 << 2);

        final int bit;

        private AsianSide(int bit) {
            this.bit = bit;
        }

        public int getBit() {
            return bit;
        }

        public int getValue() {
            return bit;
        }
    }

    /** The same bits under the name the big-data lists use. */
    public static final class AsianOption {
        public static final AsianSide js_home = AsianSide.js_home;
        public static final AsianSide js_pk = AsianSide.js_pk;
        public static final AsianSide js_guest = AsianSide.js_guest;
    }

    public AsianOdds(String matchId, String leagueId, String companyId, String oddsId, String nowHome,
                     String nowHandicap, String nowAway, String firstHome, String firstHandicap, String firstAway) {
        super(matchId, companyId, oddsId, "");
        this.leagueId = leagueId;
        this.nowHome = nowHome;
        this.nowHandicap = nowHandicap;
        this.nowAway = nowAway;
        this.firstHome = firstHome;
        this.firstHandicap = firstHandicap;
        this.firstAway = firstAway;
    }

    /** Takes new current odds, marking each value that went up or down. */
    public void updateOdds(String home, String handicap, String away) {
        // Each mark must run before its field is overwritten below, because it compares against
        // the old value.
        mark(AsianSide.js_home.getBit(), home, nowHome);
        mark(AsianSide.js_pk.getBit(), handicap, nowHandicap);
        mark(AsianSide.js_guest.getBit(), away, nowAway);
        nowHome = home;
        nowHandicap = handicap;
        nowAway = away;
        // Stamps the update time in the inherited createdAt field.
        createdAt = System.currentTimeMillis();
    }

    /**
     * For example, with old 0.85: a new 0.90 sets the bit as a rise, a new 0.80 sets it as a fall,
     * and 0.85 again leaves both bit sets unchanged.
     */
    private void mark(int bit, String value, String old) {
        try {
            // A null value also throws here and is caught below.
            double v = Double.parseDouble(value);
            double o = Double.parseDouble(old);
            if (v > o) {
                setBit(bit, true);
            } else if (v < o) {
                setBit(bit, false);
            }
        } catch (Exception e) {
            // a handicap given as text or an empty value marks nothing
        }
    }

    /**
     * getHomeOdds and getNowHome return the same current field, and so do the handicap and away
     * pairs.
     */
    public String getLeagueId() { return leagueId; }
    public String getHomeOdds() { return nowHome; }
    public String getHandicap() { return nowHandicap; }
    public String getAwayOdds() { return nowAway; }
    public String getNowHome() { return nowHome; }
    public String getNowHandicap() { return nowHandicap; }
    public String getNowAway() { return nowAway; }
    public String getFirstHome() { return firstHome; }
    public String getFirstHandicap() { return firstHandicap; }
    public String getFirstAway() { return firstAway; }
    /**
     * These repeat getFirstHome and getFirstAway under other names.
     */
    public String getFirstHomeOdds() { return firstHome; }
    public String getFirstAwayOdds() { return firstAway; }
    /**
     * The win and lose bits of OddsItem2, renamed for the list views.
     */
    public int getUpFlags() { return getWinBits(); }
    public int getDownFlags() { return getLoseBits(); }
    /** 1 while the last change is fresh (shown highlighted), else 0. */
    public int getBgType() { return isFresh() ? 1 : 0; }
    /** The bits of the values that changed last. */
    public int getBgPosition() { return getWinBits() | getLoseBits(); }
}
