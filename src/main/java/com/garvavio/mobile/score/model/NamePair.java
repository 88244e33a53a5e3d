/*
 * Holds two names, the first taken from the cn argument and the second from eng; neither can be
 * changed after construction.
 */
package com.garvavio.mobile.score.model;

public class NamePair {
    String first;
    String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public NamePair(String cn, String eng) {
        this.first = cn;
        this.second = eng;
    }
}
