/*
 * Carries one forum topic or reply as strings for list adapters. The twelve-argument constructor
 * sets the shared fields, the eleven-argument one fixes itemType at 1, and the eighteen-argument
 * topic form chains to the shared one and then adds counts and flags. Every field starts as an
 * empty string, so a field that no constructor sets reads as empty instead of null. Several
 * getters are alias pairs over one field.
 */
package com.garvavio.mobile.score.model;

/**
 * A topic or reply of the ball-bar forum. itemType 1 and 2 are the two reply-list layouts; the
 * 17-field form is a topic of a bar's topic list.
 */
public class ForumPost extends BaseItem {
    /**
     * The reply constructors set these fields; the topic form leaves qiuba and toCommentId empty.
     */
    private String topicId = "", qiuBaId = "", userId = "", userName = "", avatar = "", qiuba = "", title = "",
            content = "", time = "", toCommentId = "", topicUserId = "";
    /**
     * Topic-only fields: only the eighteen-argument constructor sets them, so reply rows keep the
     * empty default.
     */
    private String replyCount = "", viewCount = "", isTop = "", isJinghua = "", isRedTitle = "", isExpert = "",
            roleValue = "", money = "", needMoney = "";

    /**
     * A reply or topic of a user list: topic id, bar id, poster's id, poster, avatar path, bar
     * name, title, content, time, replied comment id and topic owner's id.
     */
    public ForumPost(int itemType, String topicId, String qiuBaId, String userId, String userName, String avatar,
                     String qiuba, String title, String content, String time, String toCommentId, String topicUserId) {
        this.itemType = itemType;
        this.topicId = topicId;
        this.qiuBaId = qiuBaId;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.qiuba = qiuba;
        this.title = title;
        this.content = content;
        this.time = time;
        this.toCommentId = toCommentId;
        this.topicUserId = topicUserId;
    }

    /** The same fields as above, as itemType 1. */
    public ForumPost(String topicId, String qiuBaId, String userId, String userName, String avatar, String qiuba,
                     String title, String content, String time, String toCommentId, String topicUserId) {
        // Delegates with itemType 1, so rows built this way always use the first reply layout.
        this(1, topicId, qiuBaId, userId, userName, avatar, qiuba, title, content, time, toCommentId, topicUserId);
    }

    /**
     * A topic of a bar: topic id, bar id, poster's id, poster, avatar path, title, content, post
     * time, reply count, view count, top, digest, red title and expert flags, poster's role,
     * reward money and the paid-topic flag.
     */
    public ForumPost(int itemType, String topicId, String qiuBaId, String userId, String userName, String avatar,
                     String title, String content, String time, String replyCount, String viewCount, String isTop,
                     String isJinghua, String isRedTitle, String isExpert, String roleValue, String money,
                     String needMoney) {
        // The chained call passes an empty bar name and comment id, and passes the poster's id
        // again as topicUserId, so a topic's owner is its poster.
        this(itemType, topicId, qiuBaId, userId, userName, avatar, "", title, content, time, "", userId);
        // These assignments must follow the this(...) call, which Java requires to come first; the
        // chained constructor does not touch these fields.
        this.replyCount = replyCount;
        this.viewCount = viewCount;
        this.isTop = isTop;
        this.isJinghua = isJinghua;
        this.isRedTitle = isRedTitle;
        this.isExpert = isExpert;
        this.roleValue = roleValue;
        this.money = money;
        this.needMoney = needMoney;
    }

    public String getTopicId() { return topicId; }
    public String getQiuBaId() { return qiuBaId; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getAvatar() { return avatar; }
    public String getAvatarPath() { return avatar; }
    public String getQiuba() { return qiuba; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    /**
     * Returns the same content string as getContent; nothing here splits it into items.
     */
    public String getContentItems() { return content; }
    public String getTime() { return time; }
    public String getAddTime() { return time; }
    public String getToCommentId() { return toCommentId; }
    public String getTopicUserId() { return topicUserId; }
    public String getReplyCount() { return replyCount; }
    public String getViewCount() { return viewCount; }
    public String getIsTop() { return isTop; }
    public String getIsJinghua() { return isJinghua; }
    public String getIsRedTitle() { return isRedTitle; }
    public String getIsExpert() { return isExpert; }
    public String getRoleValue() { return roleValue; }
    public String getMoney() { return money; }
    public String getNeedMoney() { return needMoney; }
}
