package com.garvavio.mobile.score.listener;

import com.garvavio.mobile.score.config.OddsType;

public interface MatchActionHandler {
    /** A tap on one kind of odds of a match: opens its odds history. */
    void onMatchAction(OddsType type, String companyId, String matchId);
}
