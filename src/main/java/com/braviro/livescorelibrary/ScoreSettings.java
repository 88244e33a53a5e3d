/*
 * Public static mutable flags that callers read and write directly, with no accessors or locking.
 * Their initializers are the defaults in force until something assigns them.
 */
package com.braviro.livescorelibrary;

/**
 * The alert and display switches of the settings screen, kept in memory for the running app
 * (goal "Jq" and red-card "Hp" sound, vibration and popup, followed-only, push, yellow cards,
 * ranks). The settings screen also stores each one in the preferences, where they are read back
 * on the next start.
 */
public class ScoreSettings {
    public static boolean soundJq = true;
    public static boolean vibrateJq = true;
    public static boolean popWinJq = true;
    public static boolean soundHp = true;
    public static boolean vibrateHp = true;
    public static boolean popWinHp = true;
    /**
     * onlyFollow is the only switch that starts off; every other one starts on.
     */
    public static boolean onlyFollow = false;
    public static boolean pushNotify = true;
    public static boolean showYellow = true;
    public static boolean showRank = true;
}
