/*
 * Mutable team description, mostly strings and ints set and read through accessors, plus a display
 * colour picked from a fixed seven-entry palette. getTeamColor maps the name through
 * AppUtils.parseIntSafe and the palette length to one entry. It then caches the chosen colour in
 * cachedColor, so later calls skip the lookup. Home and away percentages are strings that default
 * to "0", and the selected flag starts false.
 */
package com.almerex.bigdata.model;

import android.graphics.Color;

import com.garvavio.mobile.score.common.AppUtils;

public class TeamProfile {
    /**
     * Sentinel for cachedColor meaning no colour has been chosen yet. As an ARGB int, -1 is opaque
     * white, and no palette entry is white, so a cached palette colour is never mistaken for
     * unset.
     */
    static final int UNSET_INDEX = -1;
    /**
     * Every entry has alpha 255, so every team colour is fully opaque.
     */
    static final int[] PALETTE = new int[]{
            Color.argb(255, 81, 142, 210),
            Color.argb(255, 232, 129, 26),
            Color.argb(255, 148, 151, 32),
            Color.argb(255, 141, 109, 214),
            Color.argb(255, 83, 172, 152),
            Color.argb(255, 229, 127, 0),
            Color.argb(255, 204, 0, 255),
    };

    private String name;
    private String shortName;
    private String logo;
    private int rank;
    private String city;

    private String coach;
    private String stadium;
    private String nationality;
    private int capacity;
    private String country;
    private String region;
    private String homePercent = "0";
    private String awayPercent = "0";
    private boolean selected = false;
    /**
     * Holds the chosen ARGB colour once getTeamColor has run; setName does not reset it, so a
     * later name change keeps the old colour.
     */
    int cachedColor = UNSET_INDEX;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getHomePercent() {
        return this.homePercent;
    }

    public String getAwayPercent() {
        return this.awayPercent;
    }

    public void setHomePercent(String homePercent) {
        this.homePercent = homePercent;
    }

    public void setAwayPercent(String awayPercent) {
        this.awayPercent = awayPercent;
    }

    public String getCountry() {
        return this.country;
    }

    public String getRegion() {
        return this.region;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogo() {
        return this.logo;
    }

    public int getRank() {
        return this.rank;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getShortName() {
        return this.shortName;
    }


    public String getCity() {
        return this.city;
    }

    public String getCoach() {
        return this.coach;
    }

    public String getStadium() {
        return this.stadium;
    }

    public String getNationality() {
        return this.nationality;
    }

    public int getCapacity() {
        return this.capacity;
    }

    /**
     * On the first call, the parsed name modulo 7 picks the entry: a parsed value of 10 gives 10 %
     * 7 = 3 and PALETTE[3], argb(255, 141, 109, 214). That value is cached and returned on later
     * calls.
     */
    public int getTeamColor() {
        int color = 0;
        if (this.cachedColor != UNSET_INDEX)
            color = this.cachedColor;
        else {
            int idx = AppUtils.parseIntSafe(this.name) % PALETTE.length;
            this.cachedColor = PALETTE[idx];
            color = this.cachedColor;
        }
        return color;
    }
}
