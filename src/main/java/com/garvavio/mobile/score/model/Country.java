/*
 * Holds a country's id, name and the id of its continent, all mutable strings. The continent is
 * linked only by that id value, and nothing here checks that it matches a Continent.
 */
package com.garvavio.mobile.score.model;

public class Country {

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly, without the accessors.
     */
    String countryId;
    String name;
    String continentId;

    public Country(String countryId, String name, String continentId) {
        this.countryId = countryId;
        this.name = name;
        this.continentId = continentId;
    }

    @Override
    public String toString() {
        return "Country [countryId=" + countryId + "continentId =" + continentId + ", countrynName=" + name + "]";
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String teamName) {
        this.name = teamName;
    }

    public String getContinentId() {
        return continentId;
    }

    public void setContinentId(String continentId) {
        this.continentId = continentId;
    }

}
