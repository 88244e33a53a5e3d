/*
 * Holds a selected flag: it is false after the no-argument constructor, or set through the second
 * constructor.
 */
package com.garvavio.mobile.score.activity.fenxi;

class FenxiItem {
    boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public FenxiItem() {
    }

    public FenxiItem(boolean selected) {
        this.selected = selected;
    }
}
