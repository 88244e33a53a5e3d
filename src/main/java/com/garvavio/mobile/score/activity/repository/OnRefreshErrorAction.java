/*
 * Holds one team's handicap record as the '^'-split fields of one line, or a placeholder marked by
 * empty. The getters read fixed positions and skip rank and teamId at 0 and 1.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One team's handicap record: "rank^teamId^team^traditional team^played^above^level^below^
 * won^push^lost^net", or a placeholder when there is none.
 */
class OnRefreshErrorAction {
    boolean empty;
    private String[] fields;

    /**
     * When empty is set, no fields need be passed, but the getters would then throw, so readers
     * check empty first.
     */
    OnRefreshErrorAction(boolean empty, String... fields) {
        this.empty = empty;
        this.fields = fields;
    }

    String getTeam() { return fields[2]; }
    String getTeamTrad() { return fields[3]; }
    String getTotal() { return fields[4]; }
    String getAbove() { return fields[5]; }
    String getLevel() { return fields[6]; }
    String getBelow() { return fields[7]; }
    String getWin() { return fields[8]; }
    String getPush() { return fields[9]; }
    String getLose() { return fields[10]; }
    String getNet() { return fields[11]; }
}
