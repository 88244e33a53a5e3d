/*
 * Holds a match's current and previous odds as two 3×3 arrays, each reachable under two names.
 */
package com.almerex.bigdata.model;

/**
 * The live odds of one match in the live list: rows 0 (1X2), 1 (handicap) and 2 (over/under),
 * each of home, line and away. The list screen writes current and previous, the adapter reads the
 * same two arrays as odds and lastOdds.
 */
public class MatchOdds {
    public String[][] current = new String[3][3];
    /**
     * odds is the same array as current, so a write to current[1][0] shows in odds[1][0];
     * assigning a new array to either name breaks that link.
     */
    public String[][] odds = current;
    public String[][] previous = new String[3][3];
    public String[][] lastOdds = previous;
    public boolean changed;
    public long changeTime;
}
