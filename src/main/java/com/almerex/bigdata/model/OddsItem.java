/*
 * Plain holder for one kind of match odds, split into an opening set and a current set of home
 * value, line and guest value. Getters and setters only store and return the strings. None is
 * parsed or derived from another, and each stays null until set.
 */
package com.almerex.bigdata.model;

/**
 * One kind of odds of a match (handicap, over/under, corners or 1X2): the opening and the current
 * home value, line and guest value.
 */
public class OddsItem {
    /**
     * The initial fields hold the opening values and the current fields the latest ones; nothing
     * copies one set into the other.
     */
    private String initialHome;
    private String initialLine;
    private String initialGuest;
    private String currentHome;
    private String currentLine;
    private String currentGuest;

    public String getInitialHome() { return initialHome; }
    public void setInitialHome(String initialHome) { this.initialHome = initialHome; }
    public String getInitialLine() { return initialLine; }
    public void setInitialLine(String initialLine) { this.initialLine = initialLine; }
    public String getInitialGuest() { return initialGuest; }
    public void setInitialGuest(String initialGuest) { this.initialGuest = initialGuest; }
    public String getCurrentHome() { return currentHome; }
    public void setCurrentHome(String currentHome) { this.currentHome = currentHome; }
    public String getCurrentLine() { return currentLine; }
    public void setCurrentLine(String currentLine) { this.currentLine = currentLine; }
    public String getCurrentGuest() { return currentGuest; }
    public void setCurrentGuest(String currentGuest) { this.currentGuest = currentGuest; }
}
