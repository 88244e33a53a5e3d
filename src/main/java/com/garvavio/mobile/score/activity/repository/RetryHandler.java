/*
 * Holds a standings row in one of three shapes, told apart by the constructor used: a placeholder,
 * the legend note, or a team's split fields. Only team rows set fields, so the field getters suit
 * them alone; note stays empty text in the other shapes.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One row of league standings: "rank^teamId^team^traditional team^played^won^drawn^lost^for^
 * against^difference^points^colour^form^note" (the colour already looked up in the legend), a
 * placeholder, or a note row holding the legend text.
 */
class RetryHandler {
    boolean empty;
    private String note = "";
    private String[] fields;

    RetryHandler(boolean empty) {
        this.empty = empty;
    }

    /** The legend row under the table. */
    RetryHandler(boolean empty, String note) {
        this.empty = empty;
        this.note = note;
    }

    /**
     * A call with exactly one string, such as new RetryHandler(false, text), binds to the note
     * constructor, because Java prefers the non-varargs overload.
     */
    RetryHandler(boolean empty, String... fields) {
        this.empty = empty;
        this.fields = fields;
    }

    String getNote() { return note; }
    String getRank() { return fields[0]; }
    String getTeam() { return fields[2]; }
    String getTeamTrad() { return fields[3]; }
    String getTotal() { return fields[4]; }
    String getWin() { return fields[5]; }
    String getDraw() { return fields[6]; }
    String getLose() { return fields[7]; }
    String getGetScore() { return fields[8]; }
    String getLoseScore() { return fields[9]; }
    String getPoints() { return fields[11]; }
    String getColor() { return fields[12]; }
}
