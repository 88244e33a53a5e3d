/*
 * Holds one split top-scorer record and returns its columns by fixed position; position 8 is never
 * read.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * One top scorer: "rank^player^traditional player^team^traditional team^goals^home goals^
 * guest goals^penalties", or a placeholder when there is none.
 */
class DetailMapper {
    /**
     * True marks a no-data row whose fields the adapter never reads.
     */
    boolean empty;
    private String[] fields;

    DetailMapper(boolean empty, String... fields) {
        this.empty = empty;
        this.fields = fields;
    }

    String getRank() { return fields[0]; }
    String getPlayer() { return fields[1]; }
    String getPlayerTrad() { return fields[2]; }
    String getTeam() { return fields[3]; }
    String getTeamTrad() { return fields[4]; }
    String getGoals() { return fields[5]; }
    String getHomeGoals() { return fields[6]; }
    String getGuestGoals() { return fields[7]; }
}
