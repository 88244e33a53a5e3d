/*
 * Holds one split over/under record and hands out its columns by fixed position; positions 0 and 1
 * are never read.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One team's over/under record: "rank^teamId^team^traditional team^played^over^push^under^
 * over%^push%^under%", or a placeholder when there is none.
 */
class DaxiaoItem {
    /**
     * When true, the adapter draws the no-data row and none of the getters are called.
     */
    boolean empty;
    private String[] fields;

    DaxiaoItem(boolean empty, String... fields) {
        this.empty = empty;
        this.fields = fields;
    }

    String getTeam() { return fields[2]; }
    String getTeamTrad() { return fields[3]; }
    String getTotal() { return fields[4]; }
    String getOver() { return fields[5]; }
    String getPush() { return fields[6]; }
    String getUnder() { return fields[7]; }
    String getOverPercent() { return fields[8]; }
    String getPushPercent() { return fields[9]; }
    String getUnderPercent() { return fields[10]; }
}
