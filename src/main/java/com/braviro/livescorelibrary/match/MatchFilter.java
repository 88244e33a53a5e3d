/*
 * Holds filter settings for the match list: four maps from string keys to odds values for the top,
 * follow, live and odds lists, an enabled switch that starts false, and an update time. Static
 * helpers give the default type and status codes.
 */
package com.braviro.livescorelibrary.match;

import com.braviro.livescore.update.OddsLine;

import java.util.Map;

public class MatchFilter {
    /**
     * Type codes and status codes both run 0 to 2, so a bare int must be read together with the
     * set it came from; defaultType gives 1 and defaultStatus gives 0.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_LIVE = 2;

    public static final int STATUS_ALL = 0;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_FINISHED = 2;

    /**
     * Each map stays null until its setter runs, and the setters keep the caller's own map, so
     * later changes to it show through the getters.
     */
    private Map<String, OddsLine.OddsValue> topMap;

    private Map<String, OddsLine.OddsValue> followMap;

    private Map<String, OddsLine.OddsValue> liveMap;

    private Map<String, OddsLine.OddsValue> oddsMap;

    public boolean enabled = false;//是否启用

    public long updateTime;

    public Map<String, OddsLine.OddsValue> getTopMap() {
        return topMap;
    }

    public Map<String, OddsLine.OddsValue> getFollowMap() {
        return followMap;
    }

    public void setTopMap(Map<String, OddsLine.OddsValue> topMap) {
        this.topMap = topMap;
    }

    public void setFollowMap(Map<String, OddsLine.OddsValue> followMap) {
        this.followMap = followMap;
    }

    public void setLiveMap(Map<String, OddsLine.OddsValue> liveMap) {
        this.liveMap = liveMap;
    }

    public void setOddsMap(Map<String, OddsLine.OddsValue> oddsMap) {
        this.oddsMap = oddsMap;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public static int defaultType() {
        return TYPE_FOLLOW;
    }

    public static int defaultStatus() {
        return STATUS_ALL;
    }

    public Map<String, OddsLine.OddsValue> getLiveMap() {
        return liveMap;
    }

    public Map<String, OddsLine.OddsValue> getOddsMap() {
        return oddsMap;
    }
}
