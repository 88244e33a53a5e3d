/*
 * Plain holder for one odds market as six strings: the opening and the live home value, line and
 * away value. The accessors only store and return them. Nothing is parsed or checked, and each
 * field stays null until its setter runs.
 */
package com.almerex.bigdata.model;

/**
 * One market of the match header's odds: opening and live home value, line and away value.
 */
public class OddsData {
    /**
     * The values are kept as text, so a reader gets each one in exactly the format it was set.
     */
    private String firstHome, firstLine, firstAway, liveHome, liveLine, liveAway;

    public String getFirstHome() { return firstHome; }
    public void setFirstHome(String firstHome) { this.firstHome = firstHome; }
    public String getFirstLine() { return firstLine; }
    public void setFirstLine(String firstLine) { this.firstLine = firstLine; }
    public String getFirstAway() { return firstAway; }
    public void setFirstAway(String firstAway) { this.firstAway = firstAway; }
    public String getLiveHome() { return liveHome; }
    public void setLiveHome(String liveHome) { this.liveHome = liveHome; }
    public String getLiveLine() { return liveLine; }
    public void setLiveLine(String liveLine) { this.liveLine = liveLine; }
    public String getLiveAway() { return liveAway; }
    public void setLiveAway(String liveAway) { this.liveAway = liveAway; }
}
