/*
 * Holds one user row of a follow list or follow ranking as plain strings. Pairs of getters return
 * the same field under two names, so callers using either name read one value. Only the fan count
 * and the follow state can change after construction, so a follow or unfollow action updates the
 * row in place.
 */
package com.garvavio.mobile.score.model;

/**
 * A user of a follow list or the follow ranking: rank, user id, name, avatar path, fan count and
 * follow state ("1" followed).
 */
public class FollowUser extends BaseItem {
    private String rank, userId, userName, avatarPath, fansCount, followState;

    public FollowUser(int itemType, String rank, String userId, String userName, String avatarPath,
                      String fansCount, String followState) {
        this.itemType = itemType;
        this.rank = rank;
        this.userId = userId;
        this.userName = userName;
        this.avatarPath = avatarPath;
        this.fansCount = fansCount;
        this.followState = followState;
    }

    public String getRank() { return rank; }
    public String getIndex() { return rank; }
    public String getUserId() { return userId; }
    public String getUid() { return userId; }
    public String getUserName() { return userName; }
    public String getUsername() { return userName; }
    public String getAvatarPath() { return avatarPath; }
    public String getAvatar() { return avatarPath; }
    public String getFansCount() { return fansCount; }
    public String getFollowCount() { return fansCount; }
    /**
     * Writes the field that getFansCount also reads, so a new count shows under both names.
     */
    public void setFollowCount(String count) { fansCount = count; }
    public String getFollowState() { return followState; }
    public String getFollowStatus() { return followState; }
    public void setFollowState(String state) { followState = state; }
}
