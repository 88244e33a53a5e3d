/*
 * Holds one basketball standings row. Every getter reads a fixed position of fields, whether the
 * row is a header or a team.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One row of a basketball standings group: a placeholder, the column header, or a team's record
 * read from "rank^team^played^won^lost^win percent^average for^average against^streak".
 */
class RosterRow {
    private boolean empty;
    private boolean header;
    /**
     * The nine nulls make the getters of a placeholder return null instead of throwing.
     */
    private String[] fields = new String[9];

    RosterRow(boolean empty) {
        this.empty = empty;
    }

    /**
     * Header and team rows both come through here, told apart by header. empty stays false, and
     * the passed array replaces the default, so its length is whatever the caller gives.
     */
    RosterRow(boolean header, String... fields) {
        this.header = header;
        this.fields = fields;
    }

    boolean isEmpty() {
        return empty;
    }

    boolean isHeader() {
        return header;
    }

    String getRank() { return fields[0]; }
    String getTeam() { return fields[1]; }
    String getTotal() { return fields[2]; }
    String getWin() { return fields[3]; }
    String getLose() { return fields[4]; }
    String getWinPercent() { return fields[5]; }
    String getGetScore() { return fields[6]; }
    String getLoseScore() { return fields[7]; }
    /** Positive: a winning streak of that length; negative: a losing streak. */
    String getStatus() { return fields[8]; }
}
