/*
 * Pairs a match with its odds info in two final public fields set at construction, so one object
 * stands for one whole group.
 */
package com.garvavio.mobile.score.model;

/**
 * One group of the basketball odds index: a match (the group header) and its odds (the
 * children).
 */
public class OddsItem {
    public final MatchItem match;
    public final MatchInfo matchInfo;

    public OddsItem(MatchItem match, MatchInfo matchInfo) {
        this.match = match;
        this.matchInfo = matchInfo;
    }
}
