/*
 * Holds a named entry with an id and several flags. It can be built from booleans, or from strings
 * where only "1" counts as true, and it sorts through compareEntries. Company picker rows reuse
 * the same fields under other names: code and key are the id, alias is the name, main is hot,
 * exchange is top, and setChecked writes selected. The selected, groupSelected, expanded and group
 * state is changed only through setters.
 */
package com.garvavio.mobile.score.model;

import java.io.Serializable;

public class SortableEntry implements Serializable, Comparable {
    String id;
    String name;
    boolean starred;
    boolean urgent;
    boolean muted;
    boolean hot;
    boolean top;
    /**
     * Starts collapsed, and only setExpanded changes it.
     */
    boolean expanded = false;
    String label;
    String subtitle;
    boolean selected;
    boolean groupSelected;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public SortableEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Whether every company of this entry's letter group is checked. */
    public boolean isGroupSelected() {
        return groupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only the exact string "1" sets a flag; "0", "true" or any other value leaves it false. A
     * null argument throws, because equals is called on it.
     */
    public SortableEntry(String id, String name, String isHot, String isTop) {
        this.id = id;
        this.name = name;
        this.hot = isHot.equals("1");
        this.top = isTop.equals("1");
    }

    /**
     * Parses the star, urgent and mute flags the same way; hot and top stay false.
     */
    public SortableEntry(String id, String name, String isStar, String isUrgent, String isMute) {
        this.id = id;
        this.name = name;
        this.starred = isStar.equals("1");
        this.urgent = isUrgent.equals("1");
        this.muted = isMute.equals("1");
    }

    public SortableEntry(String id, String name, boolean isHot, boolean isTop) {
        this.id = id;
        this.name = name;
        this.hot = isHot;
        this.top = isTop;
    }

    public boolean isExpanded(){
        return expanded;
    }

    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * No constructor sets group; only setGroup fills it.
     */
    String group;

    /** The company code of a picker row; the same as its id. */
    public String getCode() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public String getAlias() {
        return name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /** A company picker row reads the hot flag as "main company" and the top flag as "exchange". */
    public boolean isMain() {
        return hot;
    }

    public boolean isExchange() {
        return top;
    }

    /**
     * Writes the same field as setSelected, so isSelected reflects it.
     */
    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Sorts hot entries first, then top ones, then by the upper-cased first letter of the name.
     * Later letters are ignored, so "Apple" and "Avocado" compare as 0. For example, a hot,
     * not-top "beta" gives key "01B", and a not-hot, top "alpha" gives "10A", so "01B" sorts
     * first. A null or empty name throws.
     */
    public int compareEntries(SortableEntry other) {
        String order1 = (isHot() ? "0" : "1") + (isTop() ? "0" : "1") + ("" + this.getName().charAt(0)).toUpperCase();
        String order2 = (other.isHot() ? "0" : "1") + (other.isTop() ? "0" : "1") + ("" + other.getName().charAt(0)).toUpperCase();
        return order1.compareTo(order2);
    }

    /**
     * Casts its argument, so comparing with anything other than a SortableEntry throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareEntries((SortableEntry) another);
    }

}
