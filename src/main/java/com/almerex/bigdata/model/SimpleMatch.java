package com.almerex.bigdata.model;

/**
 * Public fields only, with no constructor logic, so every field stays null until assigned.
 */
public class SimpleMatch {
    public String homeId;
    public String guestId;
    public String matchNo;
    public String startTime;
    // team fields of the forecasting feed
    public String id, name, nameTraditional, nameEnglish;
}
