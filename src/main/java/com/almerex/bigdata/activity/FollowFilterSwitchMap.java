/*
 * Holds a lookup array, indexed by FollowFilter ordinal, that turns ALL into 1 and FOLLOWED into 2
 * for switch dispatch; any other constant keeps 0.
 */
package com.almerex.bigdata.activity;

import com.garvavio.mobile.score.config.FollowFilter;

// Maps FollowFilter constants to the case indices used by switch statements.
class FollowFilterSwitchMap {
    static final int[] $SwitchMap$com$bet007$mobile$score$config$FollowFilter = new int[FollowFilter.values().length];

    static {
        // Each entry is set in its own try, so a missing constant only leaves its slot at 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$com$bet007$mobile$score$config$FollowFilter[FollowFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$bet007$mobile$score$config$FollowFilter[FollowFilter.FOLLOWED.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
    }
}
