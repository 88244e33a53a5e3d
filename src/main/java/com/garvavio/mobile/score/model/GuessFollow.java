/*
 * Holds one guessing user's list row as strings, plus a checkbox flag for edit mode. Most getters
 * come in alias pairs over one field, and setter pairs such as setRss and setRssFlag write the
 * same field, so a toggle made through either name shows in both getters. The subscription, notify
 * and follow states are mutable so a list can update a row in place after a server action; the
 * statistics stay as built.
 */
package com.garvavio.mobile.score.model;

/**
 * A guessing user of a follow, subscription or ranking list: user id, rank, name, avatar host and
 * path, match, win and lose counts, win rate, profit, subscription state and notify state ("1"
 * on). checked marks the row picked in an edit list.
 */
public class GuessFollow extends BaseItem {
    private String userId, rank, userName, avatarHost, avatarPath, matchCount, winCount, loseCount, winRate,
            profit, rssState, notifyState;
    /**
     * No constructor takes this value; a row starts as followed, and only setFollowFlag changes
     * it.
     */
    private String followState = "1";
    /**
     * Starts as "0"; only setPushFlag changes it.
     */
    private String pushState = "0";
    private boolean checked;

    public GuessFollow(String userId, String rank, String userName, String avatarHost, String avatarPath,
                       String matchCount, String winCount, String loseCount, String winRate, String profit,
                       String rssState, String notifyState) {
        // Every row built here is item type 1, so one layout serves follow, subscription and
        // ranking lists.
        this.itemType = 1;
        this.userId = userId;
        this.rank = rank;
        this.userName = userName;
        this.avatarHost = avatarHost;
        this.avatarPath = avatarPath;
        this.matchCount = matchCount;
        this.winCount = winCount;
        this.loseCount = loseCount;
        this.winRate = winRate;
        this.profit = profit;
        this.rssState = rssState;
        this.notifyState = notifyState;
    }

    public GuessFollow(boolean checked, String userId, String rank, String userName, String avatarHost,
                       String avatarPath, String matchCount, String winCount, String loseCount, String winRate,
                       String profit, String rssState, String notifyState) {
        this(userId, rank, userName, avatarHost, avatarPath, matchCount, winCount, loseCount, winRate, profit,
                rssState, notifyState);
        // Set after delegation because the chained constructor leaves checked at its default,
        // false.
        this.checked = checked;
    }

    public String getUserId() { return userId; }
    public String getRank() { return rank; }
    public String getRankIndex() { return rank; }
    public String getUserName() { return userName; }
    public String getAvatarHost() { return avatarHost; }
    public String getImageHost() { return avatarHost; }
    public String getAvatarPath() { return avatarPath; }
    public String getImagePath() { return avatarPath; }
    public String getMatchCount() { return matchCount; }
    public String getWinCount() { return winCount; }
    public String getLoseCount() { return loseCount; }
    public String getWinRate() { return winRate; }
    public String getPercent() { return winRate; }
    public String getProfit() { return profit; }
    public String getPayoff() { return profit; }
    /**
     * Returns profit, the same value as getProfit and getPayoff; no rate is computed.
     */
    public String getProfitRate() { return profit; }
    public String getRssState() { return rssState; }
    public String getRssStatus() { return rssState; }
    public void setRss(String state) { rssState = state; }
    public void setRssFlag(String state) { rssState = state; }
    public String getNotifyState() { return notifyState; }
    public String getNotifyStatus() { return notifyState; }
    public void setNotify(String state) { notifyState = state; }
    public void setNotifyFlag(String state) { notifyState = state; }
    /**
     * The join-state getters read followState, which setFollowFlag writes.
     */
    public String getJoinState() { return followState; }
    public String getJoinStatus() { return followState; }
    public void setFollowFlag(String state) { followState = state; }
    public void setPushFlag(String state) { pushState = state; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    /**
     * isSelected, isFollowSelected and isChecked all read the one checked flag, and setSelected
     * and setChecked both write it.
     */
    public boolean isSelected() { return checked; }
    public boolean isFollowSelected() { return checked; }
    public void setSelected(boolean selected) { this.checked = selected; }
}
