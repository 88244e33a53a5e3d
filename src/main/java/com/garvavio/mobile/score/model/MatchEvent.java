/*
 * Holds one immutable text-live event: every field is final and set once in the constructor, and
 * compareTo orders events by id alone, ignoring minute and scores.
 */
package com.garvavio.mobile.score.model;

/**
 * One event of a basketball text live: "minute^type^homeScore^guestScore^description" (append
 * rows add period and count). The id is "period_count", count padded to 4 digits; ordering is
 * newest first, like the events that append mode puts at the front.
 */
public class MatchEvent implements Comparable<MatchEvent> {
    private final String id;
    private final String homeScore;
    private final String guestScore;
    private final String descriptionHtml;
    private final String period;
    private final String minute;
    /**
     * eventType is the parsed type field, kept as an int unlike the string fields.
     */
    private final int eventType;

    public MatchEvent(String id, String homeScore, String guestScore, String descriptionHtml,
                      String period, String minute, int eventType) {
        this.id = id;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.descriptionHtml = descriptionHtml;
        this.period = period;
        this.minute = minute;
        this.eventType = eventType;
    }

    public String getId() {
        return id;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public String getPeriod() {
        return period;
    }

    public String getMinute() {
        return minute;
    }

    public int getEventType() {
        return eventType;
    }

    @Override
    public int compareTo(MatchEvent other) {
        // Compares the other id to this one, which reverses natural order. With ids "2_0015" and
        // "2_0009", "2_0015" sorts first because its count is larger. The four-digit padding keeps
        // string order equal to numeric order within a period.
        return other.id.compareTo(id);
    }
}
