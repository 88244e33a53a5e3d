/*
 * Mutable option description with a title, subtitle, footer, note and an integer count that starts
 * at 0; the strings stay null until set.
 */
package com.almerex.bigdata.model;

public class OptionItem {
    /**
     * Mode values 0 and 1 are public constants for callers; no method in this class reads them or
     * stores a mode.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private String title;
    private int count;
    private String subtitle;
    private String footer;
    private String note;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getNote() {
        return this.note;
    }
}
