/*
 * Holds one schedule row that is read only by fixed positions of fields. The getters are the same
 * for the header row and for a match row.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One row of a league schedule: a placeholder, the column header, or a match read from
 * "matchId^time^home^home traditional^guest^guest traditional^status^home score^guest score^
 * home half^guest half^home rank^guest rank^note".
 */
class ScheduleRow {
    boolean empty;
    private boolean header;
    /**
     * Fourteen nulls, so a placeholder's getters return null instead of throwing.
     */
    private String[] fields = new String[14];

    ScheduleRow(boolean empty) {
        this.empty = empty;
    }

    /**
     * Used for header and match rows alike. empty stays false, and the passed array replaces the
     * default, so a short line makes the later getters throw.
     */
    ScheduleRow(boolean header, String... fields) {
        this.header = header;
        this.fields = fields;
    }

    boolean isHeader() {
        return header;
    }

    String getMatchId() { return fields[0]; }
    String getDate() { return fields[1]; }
    String getHomeName() { return fields[2]; }
    String getHomeNameTrad() { return fields[3]; }
    String getGuestName() { return fields[4]; }
    String getGuestNameTrad() { return fields[5]; }
    String getStatus() { return fields[6]; }
    String getHomeScore() { return fields[7]; }
    String getGuestScore() { return fields[8]; }
    String getHomeHalf() { return fields[9]; }
    String getGuestHalf() { return fields[10]; }
    String getHomeRank() { return fields[11]; }
    String getGuestRank() { return fields[12]; }
    String getAddTimeMsg() { return fields[13]; }
}
