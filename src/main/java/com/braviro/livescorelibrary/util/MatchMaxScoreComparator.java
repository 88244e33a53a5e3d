/*
 * Orders matches ascending by the higher of the home and guest scores. It is the first and
 * lowest-priority sort in sortMatches, and a missing league gives 0.
 */
package com.braviro.livescorelibrary.util;

import com.braviro.livescorelibrary.match.MatchItem;

import java.util.Comparator;


final class MatchMaxScoreComparator
        implements Comparator {

    @Override
    public int compare(Object o1, Object match2) {
        return compareByMaxScore((MatchItem) o1, (MatchItem) match2);
    }

    public int compareByMaxScore(MatchItem match1, MatchItem match2) {
        int maxScore1 = 0;
        int maxScore2 = 0;
        if (match1.getLeague() != null && match2.getLeague() != null) {
            // On a tie the guest score is taken, which equals the home score. For example, 3-1
            // against 2-2 compares 3 with 2 and puts the 2-2 match first.
            maxScore1 = match1.getLeague().getHomeTeam().getScore() <= match1.getLeague().getGuestTeam().getScore() ? match1.getLeague().getGuestTeam().getScore() : match1.getLeague().getHomeTeam().getScore();
            maxScore2 = match2.getLeague().getHomeTeam().getScore() <= match2.getLeague().getGuestTeam().getScore() ? match2.getLeague().getGuestTeam().getScore() : match2.getLeague().getHomeTeam().getScore();
            Integer maxScore1Int = maxScore1;
            Integer maxScore2Int = maxScore2;
            return maxScore1Int.compareTo(maxScore2Int);
        } else {
            return 0;
        }
    }
}
