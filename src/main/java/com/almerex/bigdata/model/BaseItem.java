/*
 * Holds a public selection flag that subclasses inherit; it stays false unless the boolean
 * constructor sets it.
 */
package com.almerex.bigdata.model;

public class BaseItem {
    public boolean selected;
    public boolean isSelected() {
        return this.selected;
    }

    public BaseItem() {
    }

    public BaseItem(boolean selected) {
        this.selected = selected;
    }
}
