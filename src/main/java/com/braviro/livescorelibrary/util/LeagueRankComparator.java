package com.braviro.livescorelibrary.util;

import com.braviro.livescore.update.TeamInfo;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListHolder;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders by the rank found for each league id in the supplied map, ascending; matches whose rank
 * is missing sort after ranked ones and compare equal among themselves.
 */
final class LeagueRankComparator
        implements Comparator {

    LeagueRankComparator(Map map) {
        leagueRanks = map;
    }

    @Override
    public int compare(Object o1, Object match2) {
        return compareByLeagueRank((MatchItem) o1, (MatchItem) match2);
    }

    public int compareByLeagueRank(MatchItem match1, MatchItem match2) {
        TeamInfo.Team homeRecord1 = null;
        TeamInfo.Team awayRecord2 = null;
        if (match1.getLeague() != null || match2.getLeague() != null) {
            // The map values are cast to MatchListHolder, so a value of another type throws
            // ClassCastException during the sort.
            MatchListHolder matchListHolder1 = match1.getLeague() != null && leagueRanks.get(match1.getLeague().getLeagueId()) != null ? (MatchListHolder) leagueRanks.get(match1.getLeague().getLeagueId()) : null;
            MatchListHolder matchListHolder2 = match2.getLeague() != null && leagueRanks.get(match2.getLeague().getLeagueId()) != null ? (MatchListHolder) leagueRanks.get(match2.getLeague().getLeagueId()) : null;

            if (matchListHolder1 != null)
                homeRecord1 = matchListHolder1.getLeague();
            else
                homeRecord1 = null;
            if (matchListHolder2 != null)
                awayRecord2 = matchListHolder2.getLeague();
            else
                awayRecord2 = null;
            // A match without a rank sorts after any ranked match, which keeps the ordering
            // transitive.
            if (homeRecord1 != null && awayRecord2 != null) {
                // getRank is auto-boxed for compareTo; a lower rank sorts first.
                Integer i1 = homeRecord1.getRank();
                Integer i2 = awayRecord2.getRank();
                return i1.compareTo(i2);
            }
            if (homeRecord1 != null)
                return -1;
            if (awayRecord2 != null)
                return 1;
        }
        return 0;
    }

    final Map leagueRanks;
}
