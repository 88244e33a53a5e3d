/*
 * Wraps one proto match with its display name, plus list view state: visibility, pin flag,
 * timestamp, sort key, selection and a count. An item built from a ConditionTag carries only that
 * tag, and its name and match stay null. Sorting puts matches whose state code is not -1 first,
 * with higher codes before lower ones, and those with -1 last. Equal codes fall back to the text
 * of the match time.
 */
package com.braviro.livescorelibrary.match;

import com.braviro.livescore.update.MatchProto;
import com.braviro.livescorelibrary.condition.ConditionTag;

import java.io.Serializable;

public class MatchItem implements Serializable ,Comparable{
    private String name;
    private MatchProto.Match league;
    private ConditionTag info;
    private boolean visible = false;
    private long timestamp = 0;
    private boolean pinned = false;
    private int sortKey;
    private boolean selected;
    private int count = 0;

    /**
     * The raw Comparable cast means that sorting a list holding any other element type throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return this.compareItem((MatchItem) another);
    }

    public MatchItem(ConditionTag matchColumn) {
        this.info = matchColumn;
    }

    public MatchItem(String mName, MatchProto.Match tag) {
        this.name = mName;
        this.league = tag;
    }

    public int getSortKey() {
        return this.sortKey;
    }

    public void setSortKey(int sort) {
        this.sortKey = sort;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCount(int count){
        this.count = count;
    }

    public int getCount(){
        return this.count;
    }

    public String getName(){
        return this.name;
    }

    public MatchProto.Match getLeague(){
        return this.league;
    }

    public void setLeague(MatchProto.Match tag){
        this.league = tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPinned(boolean isPinned) {
        this.pinned = isPinned;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ConditionTag getInfo() {
        return info;
    }

    /**
     * Both items need a non-null match, so items from the ConditionTag constructor cannot be
     * compared. Worked case: this code 3 and other code 1 give 1-3 = -2, so this sorts first; this
     * code -1 and other code 2 give 1, so this sorts after.
     */
    public int compareItem(MatchItem tagInfo) {
        int res = 1;
        MatchItem obj = this;
        MatchItem another = tagInfo;

        if (obj.getLeague().getStateCode() != another.getLeague().getStateCode()) {
            boolean objEnd = obj.getLeague().getStateCode() == -1;
            boolean anotherEnd = another.getLeague().getStateCode() == -1;
            if (objEnd && !anotherEnd) {
                res = 1;
            } else if (!objEnd && anotherEnd) {
                res = -1;
            } else {//如果都没有结束则是直接比较stateCode
                res = another.getLeague().getStateCode() - obj.getLeague().getStateCode();
            }
        } else {//stateCode一致则直接比较时间
            // String.valueOf turns the match times into text, which is then compared character by
            // character.
            res = String.valueOf(obj.getLeague().getMatchTime()).compareTo(String.valueOf(another.getLeague().getMatchTime()));
        }

        return res;
    }

}
