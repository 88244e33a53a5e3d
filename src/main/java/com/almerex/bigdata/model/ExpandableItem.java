/*
 * Mutable record of a code, a label and two flags, visible and expanded.
 */
package com.almerex.bigdata.model;

public class ExpandableItem {
    private String code;
    private String label;
    /**
     * Both flags start false and are independent: no setter changes the other, so a hidden item
     * can still report expanded.
     */
    private boolean visible;
    private boolean expanded;
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }
    public boolean isVisible(){
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
