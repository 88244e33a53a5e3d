/*
 * Holds a continent's id and display name as mutable strings, set by the constructor or the
 * setters, and prints both in one bracketed string from toString.
 */
package com.garvavio.mobile.score.model;

public class Continent {
    private String continentId;
    private String name;

    public Continent(String continentId, String name) {
        this.continentId = continentId;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Continent [continentId=" + continentId + ", name=" + name + "]";
    }

    public String getContinentId() {
        return continentId;
    }

    public void setContinentId(String continentId) {
        this.continentId = continentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
