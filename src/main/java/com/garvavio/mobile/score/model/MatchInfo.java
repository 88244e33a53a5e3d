/*
 * Holds one company's odds for one match as strings, with two int bit sets that record which
 * current values last moved up or down. Live updates set current values through the setters and
 * mark each change with setChanged using an OddsFlag bit. clearFlags later removes those bits, so
 * a set bit marks a movement that has not yet been cleared. Opening values are fixed at
 * construction, and many getters are alias names for the same field.
 */
package com.garvavio.mobile.score.model;

/**
 * One match's odds of one company in the live index lists: handicap (rf), over/under (zf) and
 * 1x2 (op), each as the opening (cp) and the current (js) line, plus the bit flags of the values
 * that went up or down with the last update.
 */
public class MatchInfo extends BaseItem {

    /** The bit of each current value in the up and down flags. */
    public enum OddsFlag {
        rf_js_hometeam(1), rf_js_pk(2), rf_js_guestteam(4),
        zf_js_hometeam(8), zf_js_pk(16), zf_js_guestteam(32),
        op_js_hometeam(64), op_js_guestteam(128);

        private final int value;

        OddsFlag(int value) {
            this.value = value;
        }

        /**
         * value() and getValue() return the same bit.
         */
        public int value() {
            return value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Package-private fields: other classes in this package can read and write them without the
     * getters.
     */
    String matchId = "";
    String leagueId = "";
    String company = "";
    String rfCpPk = "", rfCpHome = "", rfCpGuest = "";
    String rfPk = "", rfHome = "", rfGuest = "";
    String zfCpPk = "", zfCpHome = "", zfCpGuest = "";
    String zfPk = "", zfHome = "", zfGuest = "";
    String opCpHome = "", opCpGuest = "";
    String opHome = "", opGuest = "";
    /**
     * Bit sets over OddsFlag values; setChanged never leaves a bit set in both at once.
     */
    int upFlags = 0;
    int downFlags = 0;

    /**
     * The empty form leaves every value an empty string and both flag sets at zero.
     */
    public MatchInfo() {
    }

    /**
     * The reply row after id, league and company: opening and current handicap (line, home, away),
     * opening and current over/under (line, over, under), then the 1x2 home, away and draw.
     */
    public MatchInfo(String matchId, String leagueId, String company, String rfCpPk, String rfCpHome,
                     String rfCpGuest, String rfPk, String rfHome, String rfGuest, String zfCpPk,
                     String zfCpHome, String zfCpGuest, String zfPk, String zfHome, String zfGuest,
                     String opHome, String opGuest, String opDraw) {
        // Arguments arrive in reply order and are stored as given, without trimming or number
        // parsing.
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.company = company;
        this.rfCpPk = rfCpPk;
        this.rfCpHome = rfCpHome;
        this.rfCpGuest = rfCpGuest;
        this.rfPk = rfPk;
        this.rfHome = rfHome;
        this.rfGuest = rfGuest;
        this.zfCpPk = zfCpPk;
        this.zfCpHome = zfCpHome;
        this.zfCpGuest = zfCpGuest;
        this.zfPk = zfPk;
        this.zfHome = zfHome;
        this.zfGuest = zfGuest;
        this.opCpHome = opHome;
        this.opCpGuest = opGuest;
        this.opHome = opHome;
        this.opGuest = opGuest;
    }

    public String getMatchId() { return matchId; }
    public String matchId() { return matchId; }
    public String getLeagueId() { return leagueId; }

    public String getRfHome() { return rfHome; }
    public String getRfPk() { return rfPk; }
    public String getRfGuest() { return rfGuest; }
    public String getZfHome() { return zfHome; }
    public String getZfPk() { return zfPk; }
    public String getZfGuest() { return zfGuest; }
    public String getOpHome() { return opHome; }
    public String getOpGuest() { return opGuest; }
    public String rfJsHome() { return rfHome; }
    public String rfJsPk() { return rfPk; }
    public String rfJsGuest() { return rfGuest; }
    public String zfJsHome() { return zfHome; }
    public String zfJsPk() { return zfPk; }
    public String zfJsGuest() { return zfGuest; }
    public String opJsHome() { return opHome; }
    public String opJsGuest() { return opGuest; }
    public String getRfJsHomeTeam() { return rfHome; }
    public String getRfJsGuestTeam() { return rfGuest; }
    public String getRfJsPk() { return rfPk; }
    public String getZfJsHomeTeam() { return zfHome; }
    public String getZfJsGuestTeam() { return zfGuest; }
    public String getZfJsPk() { return zfPk; }
    public String getOpJsHomeTeam() { return opHome; }
    public String getOpJsGuestTeam() { return opGuest; }

    public String getRfCpHomeTeam() { return rfCpHome; }
    public String getRfCpGuestTeam() { return rfCpGuest; }
    public String getRfCpPk() { return rfCpPk; }
    public String getZfCpHomeTeam() { return zfCpHome; }
    public String getZfCpGuestTeam() { return zfCpGuest; }
    public String getZfCpPk() { return zfCpPk; }
    public String getOpCpHomeTeam() { return opCpHome; }
    public String getOpCpGuestTeam() { return opCpGuest; }
    public String rfCpHome() { return rfCpHome; }
    public String rfCpPk() { return rfCpPk; }
    public String rfCpGuest() { return rfCpGuest; }
    public String zfCpHome() { return zfCpHome; }
    public String zfCpPk() { return zfCpPk; }
    public String zfCpGuest() { return zfCpGuest; }
    public String opCpHome() { return opCpHome; }
    public String opCpGuest() { return opCpGuest; }

    /**
     * Setters change only current values; opening values have no setters, so they keep what the
     * constructor stored.
     */
    public void setRfHome(String v) { rfHome = v; }
    public void setRfPk(String v) { rfPk = v; }
    public void setRfGuest(String v) { rfGuest = v; }
    public void setZfHome(String v) { zfHome = v; }
    public void setZfPk(String v) { zfPk = v; }
    public void setZfGuest(String v) { zfGuest = v; }
    public void setOpHome(String v) { opHome = v; }
    public void setOpGuest(String v) { opGuest = v; }

    /**
     * Both name pairs return the same int; a value is marked when (getUpFlags() & flag) is
     * nonzero.
     */
    public int getUpFlags() { return upFlags; }
    public int getDownFlags() { return downFlags; }
    public int upFlags() { return upFlags; }
    public int downFlags() { return downFlags; }

    /** Marks a value as gone up or down; the other direction's bit is cleared. */
    public void setChanged(int flag, boolean up) {
        if (up) {
            upFlags |= flag;
            downFlags &= ~flag;
        } else {
            downFlags |= flag;
            upFlags &= ~flag;
        }
    }

    public void setVoteCount(int flag, boolean up) {
        // Only forwards to setChanged; it counts nothing.
        setChanged(flag, up);
    }

    /** Clears the given bits of the up (true) or down (false) flags once shown. */
    public void clearFlags(int flags, boolean up) {
        // flags may hold several bits: clearFlags(1 | 2 | 4, true) clears all three handicap bits
        // of upFlags and leaves downFlags untouched.
        if (up) {
            upFlags &= ~flags;
        } else {
            downFlags &= ~flags;
        }
    }
}
