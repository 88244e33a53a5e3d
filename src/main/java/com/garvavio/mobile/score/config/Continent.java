/*
 * Holds one fixed id per continent, 0 to 5 in declaration order, so each id equals the constant's
 * ordinal.
 */
package com.garvavio.mobile.score.config;

/**
 * The continents of the football repository's country grid. The id is the continent id that the
 * repository reply gives each country (its region field).
 */
public enum Continent {
    INTERNATION(0), EUROPE(1), AMERICA(2), ASIA(3), AFRICA(4), OCEANIA(5);

    final int id;

    Continent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
