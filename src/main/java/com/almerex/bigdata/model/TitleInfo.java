/*
 * Extends MatchSummary with a title string and a second block of user profile fields, each with
 * its own accessors. The profile strings start as "" or "0" rather than null, so their getters
 * return non-null text until a setter is given null. Counts and level are kept as text.
 */
package com.almerex.bigdata.model;

public class TitleInfo extends MatchSummary{
    /**
     * Null until setTitle runs, unlike the profile strings that follow.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }


    // Another user's profile, as OtherUserSoundPresenter reads it from the user page.
    private String account = "";
    private String description = "";
    private String userId = "";
    private String nickname = "";
    /**
     * Counts default to the text "0", so a fresh object reports "0" rather than null; any
     * arithmetic on them needs parsing first.
     */
    private String fansCount = "0";
    private String followCount = "0";
    private String goodCount = "0";
    private String level = "0";
    private String avatarUrl = "";
    /**
     * attended and pushEnabled start false and change only through their setters.
     */
    private boolean attended;
    private boolean pushEnabled;

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getFansCount() { return fansCount; }
    public void setFansCount(String fansCount) { this.fansCount = fansCount; }
    public String getFollowCount() { return followCount; }
    public void setFollowCount(String followCount) { this.followCount = followCount; }
    public String getGoodCount() { return goodCount; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public boolean isAttended() { return attended; }
    public void setAttended(boolean attended) { this.attended = attended; }
    public boolean isPushEnabled() { return pushEnabled; }
    public void setPushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; }
}
