/*
 * Holds one guess-list row for every itemType the list mixes: group titles, finished and in-play
 * guesses, empty groups and a user's record entries. Each constructor fills only its own group of
 * fields, and every String field starts empty, so a getter for a field that the row's kind does
 * not carry returns an empty string, not null. The in-play and tennis constructors chain down to
 * the finished-guess constructor and then add their extra fields, so changes to the shared fields
 * belong in that one constructor. Result and status stay mutable for updates after construction.
 */
package com.garvavio.mobile.score.model;

/**
 * A row of a guess list. itemType 1 is a group title with its totals, 2, 3, 7 and 8 are finished
 * guesses (handicap, over/under and their half-time kinds), 5 and 6 in-play guesses, 4 an empty
 * group.
 */
public class GuessRecord extends BaseItem {
    /**
     * Group-title totals, set only by the nine-argument constructor.
     */
    private String title = "", totalCount = "", winCount = "", drawCount = "", loseCount = "", winRate = "",
            profit = "", profitRate = "";
    /**
     * Per-guess fields shared by the finished, in-play and record-list forms.
     */
    private String recordId = "", matchId = "", matchTime = "", leagueName = "", homeTeam = "", guestTeam = "",
            homeScore = "", guestScore = "", handicap = "", choice = "", result = "", status = "";
    private boolean popular;
    /**
     * Extra fields of in-play guesses; the other forms leave them empty.
     */
    private String betTime = "", goalTime = "", score = "";
    private boolean viewer;
    /**
     * The record-list constructor sets the viewer fields.
     */
    private String userId = "", userName = "", viewTime = "", viewerCount = "";
    private String linkType = "", linkValue = "", locked = "";

    /** An empty group (itemType 4). */
    public GuessRecord(int itemType) {
        // Only itemType is set; every text field stays empty.
        this.itemType = itemType;
    }

    /** A group title: title, total, win, draw and lose counts, win rate, profit and profit rate. */
    public GuessRecord(int itemType, String title, String totalCount, String winCount, String drawCount,
                       String loseCount, String winRate, String profit, String profitRate) {
        this.itemType = itemType;
        this.title = title;
        this.totalCount = totalCount;
        this.winCount = winCount;
        this.drawCount = drawCount;
        this.loseCount = loseCount;
        this.winRate = winRate;
        this.profit = profit;
        this.profitRate = profitRate;
    }

    /**
     * A finished tennis guess: record id, match id, time, home, guest, home and guest score,
     * handicap, choice, popular flag, result and status (tennis rows carry no league).
     */
    public GuessRecord(boolean tennis, int itemType, String recordId, String matchId, String matchTime,
                       String homeTeam, String guestTeam, String homeScore, String guestScore, String handicap,
                       String choice, boolean popular, String result, String status) {
        // Passes an empty league into the fifteen-argument form, so tennis rows return an empty
        // string from getLeagueName.
        this(tennis, itemType, recordId, matchId, matchTime, "", homeTeam, guestTeam, homeScore, guestScore,
                handicap, choice, popular, result, status);
    }

    /** A finished guess: as above with the league after the match time. */
    public GuessRecord(boolean tennis, int itemType, String recordId, String matchId, String matchTime,
                       String leagueName, String homeTeam, String guestTeam, String homeScore, String guestScore,
                       String handicap, String choice, boolean popular, String result, String status) {
        this.itemType = itemType;
        this.recordId = recordId;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.leagueName = leagueName;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.handicap = handicap;
        this.choice = choice;
        // popular is a boolean flag that backs both isPopular and isIconVisible.
        this.popular = popular;
        this.result = result;
        this.status = status;
    }

    /** An in-play tennis guess: a finished tennis guess plus guess time, goal time and score then. */
    public GuessRecord(boolean tennis, int itemType, String recordId, String matchId, String matchTime,
                       String homeTeam, String guestTeam, String homeScore, String guestScore, String handicap,
                       String choice, boolean popular, String result, String status, String betTime,
                       String goalTime, String score) {
        // Chains to the eighteen-argument in-play form with an empty league, and that form chains
        // to the finished form; neither hop adds logic.
        this(tennis, itemType, recordId, matchId, matchTime, "", homeTeam, guestTeam, homeScore, guestScore,
                handicap, choice, popular, result, status, betTime, goalTime, score);
    }

    /** An in-play guess: a finished guess plus guess time, goal time and the score then. */
    public GuessRecord(boolean tennis, int itemType, String recordId, String matchId, String matchTime,
                       String leagueName, String homeTeam, String guestTeam, String homeScore, String guestScore,
                       String handicap, String choice, boolean popular, String result, String status,
                       String betTime, String goalTime, String score) {
        // The finished form sets the shared fields first, and only then are the in-play extras
        // set, because Java requires the this(...) call to come first.
        this(tennis, itemType, recordId, matchId, matchTime, leagueName, homeTeam, guestTeam, homeScore,
                guestScore, handicap, choice, popular, result, status);
        this.betTime = betTime;
        this.goalTime = goalTime;
        this.score = score;
    }

    /**
     * A guess of a user's record list: record id, match id, time, league, home, guest, handicap,
     * choice, popular flag, result, status, viewed flag (a viewer is shown), viewer's id, viewer's
     * name and view time.
     */
    public GuessRecord(int itemType, String recordId, String matchId, String matchTime, String leagueName,
                       String homeTeam, String guestTeam, String handicap, String choice, boolean popular,
                       String result, String status, boolean viewer, String userId, String userName,
                       String viewTime) {
        // This form does not chain and sets no home or guest score, so those keep their empty
        // default.
        this.itemType = itemType;
        this.recordId = recordId;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.leagueName = leagueName;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.handicap = handicap;
        this.choice = choice;
        this.popular = popular;
        this.result = result;
        this.status = status;
        // viewer records whether a viewer is attached; the id, name and time that follow describe
        // that viewer.
        this.viewer = viewer;
        this.userId = userId;
        this.userName = userName;
        this.viewTime = viewTime;
    }

    public String getTitle() { return title; }
    public String getTotalCount() { return totalCount; }
    public String getWinCount() { return winCount; }
    public String getDrawCount() { return drawCount; }
    public String getLoseCount() { return loseCount; }
    public String getWinRate() { return winRate; }
    public String getProfit() { return profit; }
    public String getProfitRate() { return profitRate; }

    /**
     * recordId and matchId are separate: the first names the guess, the second its match.
     */
    public String getRecordId() { return recordId; }
    public String getGuessId() { return recordId; }
    public String getMatchId() { return matchId; }
    public String getMatchTime() { return matchTime; }
    public String getLeagueName() { return leagueName; }
    public String getHomeTeam() { return homeTeam; }
    public String getGuestTeam() { return guestTeam; }
    /**
     * getAwayTeam and getAwayScore return the same fields as their guest counterparts.
     */
    public String getAwayTeam() { return guestTeam; }
    public String getHomeScore() { return homeScore; }
    public String getGuestScore() { return guestScore; }
    public String getAwayScore() { return guestScore; }
    public String getHandicap() { return handicap; }
    public String getChoice() { return choice; }
    public String getBetItem() { return choice; }
    public boolean isPopular() { return popular; }
    public boolean isIconVisible() { return popular; }
    public String getResult() { return result; }
    /**
     * Result and status can be replaced after construction, so a settled guess updates in place.
     */
    public void setResult(String result) { this.result = result; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    /**
     * getLocked reads the status field, so its value changes whenever setStatus does.
     */
    public String getLocked() { return status; }

    /**
     * getBetTime and getGuessTime return the same guess time, which is empty outside in-play rows.
     */
    public String getBetTime() { return betTime; }
    public String getGuessTime() { return betTime; }
    public String getGoalTime() { return goalTime; }
    public String getScore() { return score; }
    public String getGuessScore() { return score; }

    /**
     * hasViewer returns the flag passed to the record-list constructor; the other forms leave it
     * false.
     */
    public boolean hasViewer() { return viewer; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getViewerName() { return userName; }
    public String getViewTime() { return viewTime; }

    /** A finished guess that others have paid to see shows how many did. */
    public boolean hasDetail() { return !viewerCount.equals(""); }
    /**
     * hasDetail is true only when viewerCount is not empty, and isDetailVisible just forwards to
     * it.
     */
    public boolean isDetailVisible() { return hasDetail(); }
    public String getViewerCount() { return viewerCount; }
    public String getViewCount() { return viewerCount; }

    public String getLinkType() { return linkType; }
    public String getLinkValue() { return linkValue; }
}
