/*
 * Holds one match-type entry of a cup: its id, its display name and a current-type marker. The
 * marker is kept as a String, and isCurrentType hands back that String unchanged, so callers have
 * to compare its value themselves.
 */
package com.garvavio.mobile.score.model;

public class CupMatchType {

    String cupMatchTypeId;
    String matchTypeName;
    String currentType;

    public CupMatchType(String cupMatchTypeId, String matchTypeName, String currentType) {
        this.cupMatchTypeId = cupMatchTypeId;
        this.matchTypeName = matchTypeName;
        this.currentType = currentType;
    }

    @Override
    public String toString() {
        return "[CupMatchType:" + cupMatchTypeId + "matchTypeName:" + matchTypeName + "isCurrentType:" + currentType + "]";
    }

    public String getCupMatchTypeId() {
        return cupMatchTypeId;
    }

    public void setCupMatchTypeId(String cupMatchTypeId) {
        this.cupMatchTypeId = cupMatchTypeId;
    }

    public String getMatchTypeName() {
        return matchTypeName;
    }

    public void setMatchTypeName(String matchTypeName) {
        this.matchTypeName = matchTypeName;
    }

    /**
     * Returns the raw marker string as it was passed in, or null if it was constructed or set with
     * null.
     */
    public String isCurrentType() {
        return currentType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

}
