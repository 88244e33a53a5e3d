/*
 * Ties each list filter to a fixed index from 0 to 4, and getCode, getValue and getType all return
 * that same index.
 */
package com.garvavio.mobile.score.config;

/**
 * The football match list filters: all matches, first-level leagues, and the three lottery
 * selections (足彩, 竞彩, 单场). The code is the list index the server's filtered reply uses.
 */
public enum MatchType {
    ALL(0), FIRST(1), ZUCAI(2), JINGCAI(3), DANCHANGE(4);

    final int code;

    MatchType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public int getType() {
        return code;
    }
}
