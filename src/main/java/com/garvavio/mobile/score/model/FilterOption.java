/*
 * Describes one filter choice with a fixed key and name and a changeable match count. Sorting
 * parses the key as a number, and a key that does not parse sorts as negative infinity.
 */
package com.garvavio.mobile.score.model;

/**
 * One handicap or over/under filter of the score lists: its key (the handicap value the matches
 * carry, "" for none; also read as id and value), its shown name, and how many matches have it.
 * Options sort by handicap value, the option without a handicap first.
 */
public class FilterOption implements Comparable<FilterOption> {
    private final String key;
    private final String name;
    /**
     * Starts at 0. setCount replaces it, and incrementCount and increaseCount each add one.
     */
    private int count;

    public FilterOption(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return key;
    }

    public String getValue() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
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

    public void increaseCount() {
        count++;
    }

    @Override
    public int compareTo(FilterOption other) {
        // For example, keys "0.5", "" and "-1" sort as "", "-1", "0.5", because "" maps to
        // negative infinity.
        return Double.compare(numeric(key), numeric(other.key));
    }

    private static double numeric(String key) {
        try {
            return Double.parseDouble(key);
        } catch (RuntimeException e) {
            return Double.NEGATIVE_INFINITY;
        }
    }
}
