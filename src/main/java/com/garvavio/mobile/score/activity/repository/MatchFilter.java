/*
 * Wraps one int value and checks whether it equals 1, 2 or 3.
 */
package com.garvavio.mobile.score.activity.repository;

class MatchFilter {
    int value;

    /**
     * The no-argument constructor leaves value at 0, so all three checks return false.
     */
    public MatchFilter() {
    }

    public int getValue() {
        return value;
    }

    public MatchFilter(int value) {
        super();
        this.value = value;
    }

    public boolean isValueOne() {
        return value == 1;
    }

    public boolean isValueTwo() {
        return value == 2;
    }

    public boolean isValueThree() {
        return value == 3;
    }
}
