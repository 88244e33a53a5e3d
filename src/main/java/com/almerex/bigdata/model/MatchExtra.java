package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.League;

/**
 * Adds one free-text field on top of League and changes nothing it inherits.
 */
public class MatchExtra extends League {

    public String extraInfo;
    // league fields of the forecasting feed
    public String name1, name2, nameTraditional, shortName;
    public boolean topLevel, important;

}
