/*
 * Wraps one split cup standings record, or a header or placeholder row, and returns its columns by
 * fixed position.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One row of a cup standings group: a no-data placeholder, the column header, or a team's record
 * read from "rank^teamId^name^traditional name^mark^played^won^drawn^lost^for^against^difference^points^note".
 */
class MatchRow {
    boolean empty;
    private boolean header;
    /**
     * Starts as fourteen nulls, which the placeholder constructor keeps, so its getters return
     * null instead of throwing.
     */
    private String[] fields = new String[14];

    /** A placeholder row shown where a group has no data. */
    MatchRow(boolean empty) {
        this.empty = empty;
    }

    /**
     * Replaces the default array with the given fields; empty stays false, and positions 1 and 13
     * are never read.
     */
    MatchRow(boolean header, String... fields) {
        this.header = header;
        this.fields = fields;
    }

    boolean isHeader() {
        return header;
    }

    String getRank() { return fields[0]; }
    String getTeamName() { return fields[2]; }
    String getTeamNameTrad() { return fields[3]; }
    String getTeamMark() { return fields[4]; }
    String getTotalCount() { return fields[5]; }
    String getWinCount() { return fields[6]; }
    String getDrawCount() { return fields[7]; }
    String getLoseCount() { return fields[8]; }
    String getGetScore() { return fields[9]; }
    String getLoseScore() { return fields[10]; }
    String getWinScore() { return fields[11]; }
    String getTotalScore() { return fields[12]; }
}
