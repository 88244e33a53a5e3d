/*
 * Holds one tennis handicap row as sixteen strings taken as they are in the constructor. The
 * getters return them unchanged, for a view to lay out in two blocks of six values (rf and zf)
 * beside the team names. No field has a default, so any null passed in comes back as null.
 * simpleRow is not set by the constructor; it starts false and can only be changed from outside.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * A row of the tennis handicap tab: the two players of each side, then the game handicap (rf) and
 * the total (zf), each as opening (cp) and current (js) home, line and guest values.
 */
class YpItem {
    /**
     * Public and never set here, so it stays false unless a caller assigns it.
     */
    public boolean simpleRow;
    private String homeTeam, homeTeamSub, guestTeam, guestTeamSub;
    /**
     * rf values: Cp is the opening set and Js the current set, each home, line (Pk) and guest.
     */
    private String rfCpHome, rfCpPk, rfCpGuest, rfJsHome, rfJsPk, rfJsGuest;
    /**
     * zf values, in the same opening/current and home/line/guest order as the rf fields.
     */
    private String zfCpHome, zfCpPk, zfCpGuest, zfJsHome, zfJsPk, zfJsGuest;

    /**
     * Arguments must come in the order the fields are declared; all are Strings, so the compiler
     * cannot catch two swapped values.
     */
    public YpItem(String homeTeam, String homeTeamSub, String guestTeam, String guestTeamSub, String rfCpHome,
                  String rfCpPk, String rfCpGuest, String rfJsHome, String rfJsPk, String rfJsGuest,
                  String zfCpHome, String zfCpPk, String zfCpGuest, String zfJsHome, String zfJsPk,
                  String zfJsGuest) {
        this.homeTeam = homeTeam;
        this.homeTeamSub = homeTeamSub;
        this.guestTeam = guestTeam;
        this.guestTeamSub = guestTeamSub;
        this.rfCpHome = rfCpHome;
        this.rfCpPk = rfCpPk;
        this.rfCpGuest = rfCpGuest;
        this.rfJsHome = rfJsHome;
        this.rfJsPk = rfJsPk;
        this.rfJsGuest = rfJsGuest;
        this.zfCpHome = zfCpHome;
        this.zfCpPk = zfCpPk;
        this.zfCpGuest = zfCpGuest;
        this.zfJsHome = zfJsHome;
        this.zfJsPk = zfJsPk;
        this.zfJsGuest = zfJsGuest;
    }

    public String getHomeTeam() { return homeTeam; }
    public String getHomeTeamSub() { return homeTeamSub; }
    public String getGuestTeam() { return guestTeam; }
    public String getGuestTeamSub() { return guestTeamSub; }
    public String getRfCpHome() { return rfCpHome; }
    public String getRfCpPk() { return rfCpPk; }
    public String getRfCpGuest() { return rfCpGuest; }
    public String getRfJsHome() { return rfJsHome; }
    public String getRfJsPk() { return rfJsPk; }
    public String getRfJsGuest() { return rfJsGuest; }
    public String getZfCpHome() { return zfCpHome; }
    public String getZfCpPk() { return zfCpPk; }
    public String getZfCpGuest() { return zfCpGuest; }
    public String getZfJsHome() { return zfJsHome; }
    public String getZfJsPk() { return zfJsPk; }
    public String getZfJsGuest() { return zfJsGuest; }
}
