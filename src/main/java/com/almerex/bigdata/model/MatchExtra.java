package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.League;

/**
 * Adds one free-text field on top of League and changes nothing it inherits.
 */
public class MatchExtra extends League {

    public String extraInfo;

}
