/*
 * Value object for a cached league. Id, name and rank are fixed at construction, and count is the
 * only mutable field.
 */
package com.braviro.livescorelibrary.match;

/**
 * 缓存的联赛(国家)条目：编号、名称、排序，以及筛选页统计的比赛场数。
 */
public class LeagueEntry {
    private int id;
    private String name;
    private int rank;
    /**
     * Starts at 0. incrementCount adds one per match, and setCount overwrites the value, for
     * example with 0 before counting again.
     */
    private int count;

    public LeagueEntry(int id, String name, int rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void incrementCount() {
        count++;
    }
}
