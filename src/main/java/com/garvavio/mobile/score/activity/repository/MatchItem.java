/*
 * Holds one split match record and returns its fields by fixed positions 0 to 14, so every getter
 * works only when there are at least fifteen fields.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One match of a cup schedule: id, round (the cup group), time, both names in both scripts,
 * status, full and half-time scores, the extra-time note and the two handicap fields.
 */
class MatchItem {
    /**
     * Not read by the schedule adapter, which draws every match it is given.
     */
    boolean empty;
    private String[] fields;

    MatchItem(boolean empty, String... fields) {
        this.empty = empty;
        this.fields = fields;
    }

    String getMatchId() { return fields[0]; }
    String getRound() { return fields[1]; }
    String getDate() { return fields[2]; }
    String getHomeTeam() { return fields[3]; }
    String getHomeTeamTrad() { return fields[4]; }
    String getAwayTeam() { return fields[5]; }
    String getAwayTeamTrad() { return fields[6]; }
    String getStatus() { return fields[7]; }
    String getHomeScore() { return fields[8]; }
    String getAwayScore() { return fields[9]; }
    /**
     * An empty home half score makes the schedule adapter leave out the half-time bracket.
     */
    String getHomeHalfScore() { return fields[10]; }
    String getAwayHalfScore() { return fields[11]; }
    String getAddTimeMsg() { return fields[12]; }
    String getOdds() { return fields[13]; }
    String getOddsExtra() { return fields[14]; }
}
