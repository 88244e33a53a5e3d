/*
 * Orders score entries by their home score strings; the away score and rank are carried but play
 * no part in compareTo.
 */
package com.braviro.livescorelibrary.match;

public class MatchSortItem  implements Comparable{
    String homeScore;
    String awayScore;
    int rank;

    @Override
    public int compareTo(Object another) {
        return this.compareScore((MatchSortItem) another);
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public  void incrementRank() {
        this.rank++;
    }

    public MatchSortItem(String homeScore,String awayScore) {
        this.homeScore = homeScore;
        this.awayScore = awayScore;
    }


    public int compareScore(MatchSortItem another) {
        int res;

        // An empty string maps to 20 and anything else to its parsed value plus 10, so unparsable
        // text counts as 10: "1.5" gives 11.5 and "" gives 20. Only home scores are compared, and
        // a null home score throws NullPointerException at equals.
        float home = getHomeScore().equals("") ? 20 : this.parseScore(getHomeScore()) + 10;
        float away = another.getHomeScore().equals("") ? 20 : this.parseScore(another.getHomeScore()) + 10;

        res = Float.valueOf(home).compareTo(away);
        return res;
    }

    /**
     * Returns 0 for null or unparsable text, since any exception is swallowed.
     */
    public float parseScore(String score){
        float retval = 0;
        try {
            retval = Float.parseFloat(score.trim());

        }catch (Exception e){}

        return retval;
    }
}
