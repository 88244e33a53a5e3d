/*
 * One class for two kinds of row: the selected constructor builds the no-data row, and the
 * four-value constructor builds a data row.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * A row of the tennis overview: home value, type and guest value. A selected item is the no-data
 * row.
 */
class GkHeaderItem extends FenxiItem {
    private boolean header;
    private String home = "", type = "", guest = "";

    /**
     * header stays false, and home, type and guest stay empty.
     */
    public GkHeaderItem(boolean selected) {
        super(selected);
    }

    public GkHeaderItem(boolean header, String home, String type, String guest) {
        this.header = header;
        this.home = home;
        this.type = type;
        this.guest = guest;
    }

    public boolean isHeader() { return header; }
    public String getHome() { return home; }
    public String getType() { return type; }
    public String getGuest() { return guest; }
}
