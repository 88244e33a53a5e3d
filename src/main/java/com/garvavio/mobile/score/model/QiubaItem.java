/*
 * Holds every row kind of the ball-bar lists in one class. It keeps separate field groups for
 * section rows, bar pairs, hot topics and topic-list topics, and each constructor fills only its
 * own group while the rest stay "" or 0. Several constructors copy one value into two fields (mode
 * into titleType and type, a topic id into topicId and topicIdValue), so getters written for
 * different row kinds read the same data. After construction, only mode and each half's selection
 * flag change.
 */
package com.garvavio.mobile.score.model;

/**
 * One row of the ball-bar (forum) lists. itemType tells the row kind: 1 a section title, 2 a pair
 * of bars side by side (left and right), 3 a "more" row, 4 a hot topic, 5 a section footer, 6 a
 * selectable pair of bars (sharing). The 11-string form is a topic of the topic list (a row of
 * view type 1 there).
 */
public class QiubaItem extends BaseItem {
    /** Section kind: 1 my bars, 2 hot topics, 3 recommended bars (also the tab id). */
    public int titleType;
    /**
     * Mirrors titleType or mode, depending on the constructor; hot-topic and topic-list rows leave
     * it at 0.
     */
    public int type;
    public int count;
    public boolean showMore;
    public boolean managed;
    public String title = "";
    /**
     * Set by the constructors or parsed by setMode. The constructors that take a tab id leave it
     * at 0.
     */
    private int mode;

    // the left and right bar of a pair row
    private String leftId = "", leftName = "", leftIcon = "", leftUserCount = "", leftTodayCount = "",
            leftIsV = "", leftRole = "";
    private String rightId = "", rightName = "", rightIcon = "", rightUserCount = "", rightTodayCount = "",
            rightIsV = "", rightRole = "";
    /**
     * Both start false and change only through their setters, one flag per half of a pair.
     */
    private boolean leftSelected, rightSelected;

    // a hot topic
    private String topicIdValue = "", hotTitle = "", highlight = "", postUser = "", forumName = "",
            hotReplyCount = "", viewCount = "", avatarPath = "";

    // a topic of the topic list
    public String topicId = "", qiubaId = "", barName = "", userId = "", userName = "", content = "",
            replyCount = "", source = "", imageUrls = "", imageBaseUrl = "";

    /** A row with only a kind: 5 is a section footer. */
    public QiubaItem(int itemType) {
        // Every other field keeps its default, so only itemType carries meaning.
        this.itemType = itemType;
    }

    /** A title (1) or "more" (3) row of the given section; text is the title or the bar count. */
    public QiubaItem(int itemType, int mode, String text) {
        this.itemType = itemType;
        this.mode = mode;
        // The one mode value feeds mode, titleType and type, so getMode and getTitleType agree for
        // this row.
        this.titleType = mode;
        this.type = mode;
        // getMyBarCount returns title, so a "more" row built here reports its text through that
        // getter.
        this.title = text;
    }

    /** The "more" row of a bar section. */
    public QiubaItem(boolean managed, int tabId) {
        this.itemType = 3;
        this.managed = managed;
        // The tab id goes into titleType and type but not into mode, so getMode returns 0 for this
        // row.
        this.titleType = tabId;
        this.type = tabId;
    }

    /** The title row of a bar section; count is the number of new bars. */
    public QiubaItem(boolean managed, int tabId, String tabName, boolean showMore, int count) {
        this.itemType = 1;
        this.managed = managed;
        this.titleType = tabId;
        this.type = tabId;
        this.title = tabName;
        // showMore and count are public fields with no getters here, so readers use them directly.
        this.showMore = showMore;
        this.count = count;
    }

    /**
     * A pair of bars: id, name, icon, member count, today's topic count, verified flag and role of
     * the left one, then the same seven of the right one (all "" when there is none).
     */
    public QiubaItem(int itemType, int mode, boolean managed, String lId, String lName, String lIcon,
                     String lUserCount, String lTodayCount, String lIsV, String lRole, String rId, String rName,
                     String rIcon, String rUserCount, String rTodayCount, String rIsV, String rRole) {
        this.itemType = itemType;
        this.mode = mode;
        // Pair rows leave titleType at 0; only mode and type carry the section.
        this.type = mode;
        this.managed = managed;
        // Values are copied without null checks, so a null argument replaces the "" default and
        // the matching getter then returns null.
        leftId = lId;
        leftName = lName;
        leftIcon = lIcon;
        leftUserCount = lUserCount;
        leftTodayCount = lTodayCount;
        leftIsV = lIsV;
        leftRole = lRole;
        rightId = rId;
        rightName = rName;
        rightIcon = rIcon;
        rightUserCount = rUserCount;
        rightTodayCount = rTodayCount;
        rightIsV = rIsV;
        rightRole = rRole;
    }

    /**
     * A hot topic: topic id, title, highlight flag, poster, bar name, reply count, view count,
     * poster's avatar path, poster's id and bar id.
     */
    public QiubaItem(int itemType, String topicId, String title, String highlight, String postUser,
                     String forumName, String replyCount, String viewCount, String avatarPath, String userId,
                     String qiubaId) {
        this.itemType = itemType;
        // The topic id, title, poster, bar name and reply count are each stored twice: once in the
        // hot-topic fields read by getTopicId, getHotTitle and the like, and once in the public
        // topic-list fields. Both kinds of reader therefore see the same values.
        this.topicIdValue = topicId;
        this.topicId = topicId;
        this.hotTitle = title;
        this.title = title;
        this.highlight = highlight;
        this.postUser = postUser;
        this.userName = postUser;
        this.forumName = forumName;
        this.barName = forumName;
        this.hotReplyCount = replyCount;
        this.replyCount = replyCount;
        this.viewCount = viewCount;
        this.avatarPath = avatarPath;
        this.userId = userId;
        this.qiubaId = qiubaId;
    }

    /**
     * A topic of the topic list: topic id, bar id, bar name, poster's id, poster, title, content,
     * reply count, source, image names (comma separated); imageBaseUrl is where they are.
     */
    public QiubaItem(String topicId, String qiubaId, String barName, String userId, String userName, String title,
                     String content, String replyCount, String source, String imageUrls, String imageBaseUrl) {
        this.itemType = 1;
        this.topicId = topicId;
        // topicIdValue is filled as well, so getTopicId works for these rows as it does for hot
        // topics.
        this.topicIdValue = topicId;
        this.qiubaId = qiubaId;
        this.barName = barName;
        this.userId = userId;
        this.userName = userName;
        this.title = title;
        this.content = content;
        this.replyCount = replyCount;
        this.source = source;
        // Nothing here splits imageUrls or adds imageBaseUrl to the names; both are stored as
        // given.
        this.imageUrls = imageUrls;
        this.imageBaseUrl = imageBaseUrl;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(String mode) {
        try {
            // trim removes surrounding spaces first, so " 2 " parses as 2. Text such as "2a"
            // throws NumberFormatException, and mode falls back to 0.
            this.mode = Integer.parseInt(mode.trim());
        } catch (NumberFormatException e) {
            this.mode = 0;
        }
    }

    public int getTitleType() {
        return titleType;
    }

    public String getMyBarCount() {
        // Reads title, which the "more" row constructor fills with the bar count text.
        return title;
    }

    /**
     * Several getters return the same field: getLeftId, getLeftBarId and getFirstId all return
     * leftId, and the right half mirrors this. Changing what a field holds changes every one of
     * these aliases.
     */
    public String getLeftId() { return leftId; }
    public String getLeftBarId() { return leftId; }
    public String getFirstId() { return leftId; }
    public String getLeftName() { return leftName; }
    public String getLeftIcon() { return leftIcon; }
    public String getLeftBarImage() { return leftIcon; }
    public String getLeftUserCount() { return leftUserCount; }
    public String getLeftTodayCount() { return leftTodayCount; }
    public String getLeftTodayTopicCount() { return leftTodayCount; }
    public String getLeftIsV() { return leftIsV; }
    public String getLeftIsVerified() { return leftIsV; }
    public String getLeftRole() { return leftRole; }
    public String getLeftOwnerType() { return leftRole; }
    public boolean isLeftSelected() { return leftSelected; }
    public boolean isFirstSelected() { return leftSelected; }
    public void setLeftSelected(boolean selected) { leftSelected = selected; }

    public String getRightId() { return rightId; }
    public String getRightBarId() { return rightId; }
    public String getSecondId() { return rightId; }
    public String getRightName() { return rightName; }
    public String getRightIcon() { return rightIcon; }
    public String getRightBarImage() { return rightIcon; }
    public String getRightUserCount() { return rightUserCount; }
    public String getRightTodayCount() { return rightTodayCount; }
    public String getRightTodayTopicCount() { return rightTodayCount; }
    public String getRightIsV() { return rightIsV; }
    public String getRightIsVerified() { return rightIsV; }
    public String getRightRole() { return rightRole; }
    public String getRightOwnerType() { return rightRole; }
    public boolean isRightSelected() { return rightSelected; }
    public boolean isSecondSelected() { return rightSelected; }
    public void setRightSelected(boolean selected) { rightSelected = selected; }

    /**
     * Returns topicIdValue, which both topic constructors fill; the public topicId field holds the
     * same value.
     */
    public String getTopicId() { return topicIdValue; }
    public String getHotTitle() { return hotTitle; }
    public String getHighlight() { return highlight; }
    public String getPostUser() { return postUser; }
    public String getForumName() { return forumName; }
    public String getHotReplyCount() { return hotReplyCount; }
    public String getViewCount() { return viewCount; }
    public String getAvatarPath() { return avatarPath; }
}
