/*
 * Holds one match offered for sharing as fixed text fields plus a selection flag that can change.
 * The constructor always sets itemType to 1, so every instance is the same row kind for any list
 * that reads BaseItem's itemType.
 */
package com.garvavio.mobile.score.model;

/**
 * A match to share: id, league, match time, home team, guest team and handicap.
 */
public class MatchItem2 extends BaseItem {
    private String matchId, leagueName, matchTime, homeTeam, guestTeam, pankou;
    /**
     * This is the only mutable state; it starts false and changes only through setSelected.
     */
    private boolean selected;

    public MatchItem2(String matchId, String leagueName, String matchTime, String homeTeam, String guestTeam,
                      String pankou) {
        this.itemType = 1;
        this.matchId = matchId;
        this.leagueName = leagueName;
        this.matchTime = matchTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.pankou = pankou;
    }

    /**
     * getId and getMatchId both return matchId.
     */
    public String getId() { return matchId; }
    public String getMatchId() { return matchId; }
    public String getLeagueName() { return leagueName; }
    public String getMatchTime() { return matchTime; }
    public String getHomeTeam() { return homeTeam; }
    public String getGuestTeam() { return guestTeam; }
    public String getPankou() { return pankou; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
