/*
 * Holds one prize-ranking row as six strings fixed at construction, always as item type 1. Alias
 * getters make getIndex and getUserImage return the same values as getRank and getAvatarPath.
 */
package com.garvavio.mobile.score.model;

/**
 * A row of a prize ranking: rank, user id, name, avatar path, prize total and the joined flag.
 */
public class GuessTotalPrizeItem extends BaseItem {
    private String rank, userId, userName, avatarPath, total, joinFlag;

    public GuessTotalPrizeItem(String rank, String userId, String userName, String avatarPath, String total,
                               String joinFlag) {
        this.itemType = 1;
        this.rank = rank;
        this.userId = userId;
        this.userName = userName;
        this.avatarPath = avatarPath;
        this.total = total;
        this.joinFlag = joinFlag;
    }

    public String getRank() { return rank; }
    public String getIndex() { return rank; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getAvatarPath() { return avatarPath; }
    public String getUserImage() { return avatarPath; }
    public String getTotal() { return total; }
    /**
     * Returns the join flag exactly as received; nothing here parses it into a boolean.
     */
    public String getJoinFlag() { return joinFlag; }
}
