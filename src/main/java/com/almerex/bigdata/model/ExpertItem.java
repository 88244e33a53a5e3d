/*
 * Holds one hot-analyst entry with its recommended matches. Every value is fixed at construction
 * apart from the follow flag and the match list. The list starts empty, and addMatch appends to it
 * in call order. getMatches returns the list itself, so changes the caller makes are seen by every
 * later reader. ExpertMatch is an inner, non-static class, so every match belongs to an ExpertItem
 * instance.
 */
package com.almerex.bigdata.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One analyst of the hot-analyst list: id, recommendation count, avatar, name, grade, hit-rate
 * text, whether the user follows them, and the matches they recommended.
 */
public class ExpertItem {
    private String userId;
    private String num;
    private String icon;
    private String name;
    private String grade;
    private String interception;
    private boolean attention;
    /**
     * Created here, so getMatches never returns null even when no match was added.
     */
    private List<ExpertMatch> matches = new ArrayList<>();

    public ExpertItem(String userId, String num, String icon, String name, String grade, String interception, boolean attention) {
        this.userId = userId;
        this.num = num;
        this.icon = icon;
        this.name = name;
        this.grade = grade;
        this.interception = interception;
        this.attention = attention;
    }

    public String getUserId() { return userId; }
    public String getNum() { return num; }
    public String getIcon() { return icon; }
    public String getName() { return name; }
    public String getGrade() { return grade; }
    public String getInterception() { return interception; }
    public boolean isAttention() { return attention; }
    /**
     * The only setter, so following or unfollowing updates this entry in place.
     */
    public void setAttention(boolean attention) { this.attention = attention; }
    public List<ExpertMatch> getMatches() { return matches; }

    /**
     * Nothing is checked for duplicates, so a match added twice is listed twice.
     */
    public void addMatch(ExpertMatch match) {
        matches.add(match);
    }

    /** One recommended match: kind, league, time, both teams, both scores and the match id. */
    public class ExpertMatch {
        private String type;
        private String leagueName;
        private String matchTime;
        private String homeName;
        private String guestName;
        private String homeScore;
        private String guestScore;
        private String matchId;

        /**
         * As an inner class, it is built as item.new ExpertMatch(...), and every instance keeps a
         * reference to that item.
         */
        public ExpertMatch(String type, String leagueName, String matchTime, String homeName, String guestName,
                           String homeScore, String guestScore, String matchId) {
            this.type = type;
            this.leagueName = leagueName;
            this.matchTime = matchTime;
            this.homeName = homeName;
            this.guestName = guestName;
            this.homeScore = homeScore;
            this.guestScore = guestScore;
            this.matchId = matchId;
        }

        public String getType() { return type; }
        public String getLeagueName() { return leagueName; }
        public String getMatchTime() { return matchTime; }
        public String getHomeName() { return homeName; }
        public String getGuestName() { return guestName; }
        public String getHomeScore() { return homeScore; }
        public String getGuestScore() { return guestScore; }
        public String getMatchId() { return matchId; }
    }
}
