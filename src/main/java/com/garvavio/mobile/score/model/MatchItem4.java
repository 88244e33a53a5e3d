package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.MatchStatusFilter;

public class MatchItem4 implements Comparable {
    String id;
    String name;
    String sortKey;
    int statusCode;
    String homeName;
    String awayName;
    String leagueName;
    String round;
    String note;

    @Override
    public int compareTo(Object another) {
        return compareSortKey((MatchItem4) another);
    }


    public MatchItem4(){}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public MatchItem4(String id, String name, String sortKey, int statusCode, String homeName, String awayName, String leagueName, String round, String note) {

        this.id = id;
        this.name = name;
        this.sortKey = sortKey;
        this.statusCode = statusCode;
        this.homeName = homeName;
        this.awayName = awayName;
        this.leagueName = leagueName;
        this.round = round;
        this.note = note;
    }

    /**
     * The same key instance (or two null keys) counts as equal, and a null key sorts before any
     * non-null key. With equal status
     * codes, keys compare as strings. Otherwise a finished match sorts after an unfinished one,
     * and two matches of the same finished state fall back to the key. The string test is by
     * reference, so two equal but distinct keys go on to a full comparison.
     */
    public int compareSortKey(MatchItem4 other) {
        int result;
        if (sortKey == other.sortKey) {
            result = 0;
        } else if (sortKey == null || other.sortKey == null) {
            result = sortKey == null ? -1 : 1;
        } else if (statusCode == other.statusCode) {
            result = sortKey.compareTo(other.sortKey);
        } else {
            // 状态不同时，已完场的排在未完场的后面
            boolean thisFinished = this.isFinished();
            boolean otherFinished = other.isFinished();
            if (thisFinished && !otherFinished) {
                result = 1;
            } else if (!thisFinished && otherFinished) {
                result = -1;
            } else {
                result = sortKey.compareTo(other.sortKey);
            }
        }
        return result;
    }

    /**
     * Which status mapping applies depends on ScoreApplication.clientType; type 3 uses
     * Match.toState, every other type uses MatchItem.toState.
     */
    public boolean isFinished() {
        if (ScoreApplication.clientType == 3) {
            return Match.toState(statusCode) == MatchStatusFilter.FINISH;
        } else {
            return MatchItem.toState(statusCode) == MatchStatusFilter.FINISH;
        }
    }

}
