/*
 * Holds one tip-list row whose text fields all default to empty strings, so a row built with only
 * a kind still returns "" rather than null from every getter. The constructors chain: the
 * seven-argument form calls the four-argument one and then adds the id, user id and icon.
 */
package com.garvavio.mobile.score.model;

/**
 * A row of a tip (reward) list: itemType 1 the header, 2 a summary or a tip with its user, 3 a
 * tip of a topic's reward list.
 */
public class PrizeItem extends BaseItem {
    private String id = "", userId = "", userName = "", userIcon = "", user = "", prize = "", reason = "";

    public PrizeItem(int itemType) {
        this.itemType = itemType;
    }

    /** user and prize may hold HTML. */
    public PrizeItem(int itemType, String user, String prize, String reason) {
        this.itemType = itemType;
        this.user = user;
        // The same text goes into both user and userName, so getUser and getUserName agree for
        // rows built this way.
        this.userName = user;
        this.prize = prize;
        this.reason = reason;
    }

    /** A tip: tip id, user name, prize text, reason, user id and user icon path. */
    public PrizeItem(int itemType, String id, String userName, String prize, String reason, String userId,
                     String userIcon) {
        this(itemType, userName, prize, reason);
        this.id = id;
        this.userId = userId;
        this.userIcon = userIcon;
    }

    public String getId() { return id; }
    public String itemId() { return id; }
    public String userId() { return userId; }
    public String getUser() { return user; }
    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
    public String getPrize() { return prize; }
    public String getReason() { return reason; }
}
