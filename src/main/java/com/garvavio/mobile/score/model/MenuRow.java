/*
 * A menu row with icon, title, subtitle and action strings, fixed at itemType 1; the constructor
 * sets every field and the accessors only read them.
 */
package com.garvavio.mobile.score.model;

public class MenuRow extends BaseItem {
    public String getAction() {
        return action;
    }

    String icon;
    String title;
    String subtitle;
    String action;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public MenuRow(String icon, String title, String subtitle, String action) {
        this.itemType = 1;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

}
