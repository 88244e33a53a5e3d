/*
 * Holds a lookup array, indexed by MatchType ordinal, giving FIRST, ALL, DANCHANGE, JINGCAI and
 * ZUCAI the values 1 to 5 in that order, so a switch can branch on them.
 */
package com.almerex.bigdata.activity;

import com.garvavio.mobile.score.config.MatchType;

// Maps MatchType constants to the case indices used by switch statements.
class ScoreTypeSwitchMap {
    /**
     * Sized to every MatchType constant; a constant not set below stays 0 and so matches no
     * numbered case.
     */
    static final int[] $SwitchMap$com$bet007$mobile$score$config$MatchType = new int[MatchType.values().length];

    static {
        // Each assignment sits in its own try, so a missing constant leaves only its own slot at 0
        // instead of failing static initialisation.
        try {
            $SwitchMap$com$bet007$mobile$score$config$MatchType[MatchType.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bet007$mobile$score$config$MatchType[MatchType.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bet007$mobile$score$config$MatchType[MatchType.DANCHANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bet007$mobile$score$config$MatchType[MatchType.JINGCAI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bet007$mobile$score$config$MatchType[MatchType.ZUCAI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
