/*
 * One row model for every tennis analysis row. Each constructor fills only the fields of its own
 * row kind and leaves the rest at their empty defaults. There are no setters, so a row is fixed
 * once built. Set scores are kept in arrays, so the many numbered getters are fixed indexes into
 * them.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * A row of the tennis analysis tab. viewType 1 is a comparison row (home values, type, guest
 * values), 2 a head-to-head match with set scores, 3 a recent match or a team title. A selected
 * item is the no-data row.
 */
class FenxiRowItem extends FenxiItem {
    /**
     * Every constructor except the no-data one sets viewType; on the no-data row it stays 0.
     */
    private int viewType;
    /**
     * Only the comparison and recent-match constructors set header; the other constructors leave
     * it false.
     */
    private boolean header;
    private int resultType;
    /**
     * Fields start as empty text, so a getter for a field the row kind does not use returns ""
     * unless a constructor was given null.
     */
    private String title = "";
    // view type 1
    private String homeValue = "", homeValue2 = "", typeName = "", guestValue = "", guestValue2 = "";
    // view type 2
    private String league = "", leagueExtra = "", round = "", matchTime = "", homeName = "", homeName2 = "",
            guestName = "", guestName2 = "", handicap = "";
    /**
     * There are six score slots (five sets, plus sets won at index 5) and five tie-break marks.
     * The getters index 0 to 5 and 0 to 4, so these lengths must hold.
     */
    private String[] homeScores = {"", "", "", "", "", ""}, homeSups = {"", "", "", "", ""},
            guestScores = {"", "", "", "", "", ""}, guestSups = {"", "", "", "", ""};
    // view type 3
    private String recentTime = "", recentLeague = "", recentRound = "", recentHome = "", recentScore = "",
            recentGuest = "";

    /** The no-data row. */
    public FenxiRowItem(boolean selected) {
        // Every other field keeps its default, including viewType 0 and header false.
        super(selected);
    }

    /** A title row. */
    public FenxiRowItem(int viewType, String title) {
        // Only viewType and title are set; header stays false and the other fields stay empty.
        this.viewType = viewType;
        this.title = title;
    }

    /** A comparison row: home value and second value, type name, guest value and second value. */
    public FenxiRowItem(int viewType, boolean header, String homeValue, String homeValue2, String typeName,
                        String guestValue, String guestValue2) {
        // viewType is passed in, so nothing ties this constructor to type 1.
        this.viewType = viewType;
        this.header = header;
        this.homeValue = homeValue;
        this.homeValue2 = homeValue2;
        this.typeName = typeName;
        this.guestValue = guestValue;
        this.guestValue2 = guestValue2;
    }

    /** A recent match: time, league, round, home, score and guest; resultType colours the teams. */
    public FenxiRowItem(int viewType, boolean header, int resultType, String recentTime, String recentLeague,
                        String recentRound, String recentHome, String recentScore, String recentGuest) {
        this.viewType = viewType;
        this.header = header;
        // resultType is only stored here; reading it to choose colours happens elsewhere.
        this.resultType = resultType;
        this.recentTime = recentTime;
        this.recentLeague = recentLeague;
        this.recentRound = recentRound;
        this.recentHome = recentHome;
        this.recentScore = recentScore;
        this.recentGuest = recentGuest;
    }

    /**
     * A head-to-head match, the 31 fields as the server sends them: league, league extra, round,
     * time, home, home partner, guest, guest partner, home set scores 1-5, their tie-break marks
     * 1-5, handicap, guest sets won, then (after the unused marker) guest set scores 1-5, their
     * tie-break marks 1-5 and home sets won.
     */
    public FenxiRowItem(int viewType, int resultType, String v0, String v1, String v2, String v3, String v4,
                        String v5, String v6, String v7, String v8, String v9, String v10, String v11, String v12,
                        String v13, String v14, String v15, String v16, String v17, String v18, String v19,
                        int marker, String v20, String v21, String v22, String v23, String v24, String v25,
                        String v26, String v27, String v28, String v29, String v30) {
        this.viewType = viewType;
        this.resultType = resultType;
        // league through guestName2 take v0 to v7 in order.
        league = v0;
        leagueExtra = v1;
        round = v2;
        matchTime = v3;
        homeName = v4;
        homeName2 = v5;
        guestName = v6;
        guestName2 = v7;
        // Sets won is placed last and comes from the final argument, v30. For example, a 6-4 7-5
        // home win with v8 "6", v9 "7" and v30 "2" gives {"6","7","","","","2"}.
        homeScores = new String[]{v8, v9, v10, v11, v12, v30};
        homeSups = new String[]{v13, v14, v15, v16, v17};
        // v19, just before the marker, is guest sets won and does not belong to the home block.
        handicap = v18;
        // Guest set scores come from v20 to v24 after the marker, with v19 at index 5, mirroring
        // the home array.
        guestScores = new String[]{v20, v21, v22, v23, v24, v19};
        guestSups = new String[]{v25, v26, v27, v28, v29};
    }

    public int getViewType() { return viewType; }
    public boolean isHeader() { return header; }
    public int getResultType() { return resultType; }
    public String getTitle() { return title; }

    public String getHomeValue() { return homeValue; }
    public String getHomeValue2() { return homeValue2; }
    public String getTypeName() { return typeName; }
    public String getGuestValue() { return guestValue; }
    public String getGuestValue2() { return guestValue2; }

    public String getLeague() { return league; }
    public String getLeagueExtra() { return leagueExtra; }
    public String getRound() { return round; }
    public String getMatchTime() { return matchTime; }
    public String getHomeName() { return homeName; }
    public String getHomeName2() { return homeName2; }
    public String getGuestName() { return guestName; }
    public String getGuestName2() { return guestName2; }
    public String getHandicap() { return handicap; }
    /**
     * getHomeScore1 to getHomeScore5 return the per-set scores; getHomeScore6 returns sets won,
     * not a sixth set.
     */
    public String getHomeScore1() { return homeScores[0]; }
    public String getHomeScore2() { return homeScores[1]; }
    public String getHomeScore3() { return homeScores[2]; }
    public String getHomeScore4() { return homeScores[3]; }
    public String getHomeScore5() { return homeScores[4]; }
    public String getHomeScore6() { return homeScores[5]; }
    /**
     * Sup getter n pairs with score getter n for the same set.
     */
    public String getHomeScoreSup1() { return homeSups[0]; }
    public String getHomeScoreSup2() { return homeSups[1]; }
    public String getHomeScoreSup3() { return homeSups[2]; }
    public String getHomeScoreSup4() { return homeSups[3]; }
    public String getHomeScoreSup5() { return homeSups[4]; }
    /**
     * Same layout as the home side: getGuestScore6 returns index 5, which is guest sets won (v19).
     */
    public String getGuestScore1() { return guestScores[0]; }
    public String getGuestScore2() { return guestScores[1]; }
    public String getGuestScore3() { return guestScores[2]; }
    public String getGuestScore4() { return guestScores[3]; }
    public String getGuestScore5() { return guestScores[4]; }
    public String getGuestScore6() { return guestScores[5]; }
    public String getGuestScoreSup1() { return guestSups[0]; }
    public String getGuestScoreSup2() { return guestSups[1]; }
    public String getGuestScoreSup3() { return guestSups[2]; }
    public String getGuestScoreSup4() { return guestSups[3]; }
    public String getGuestScoreSup5() { return guestSups[4]; }

    public String getRecentTime() { return recentTime; }
    public String getRecentLeague() { return recentLeague; }
    public String getRecentRound() { return recentRound; }
    public String getRecentHome() { return recentHome; }
    public String getRecentScore() { return recentScore; }
    public String getRecentGuest() { return recentGuest; }
}
