/*
 * Holds one 1X2 row as read-only strings set once in the constructor; when header is true the row
 * is a label row rather than one company's odds.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * A row of the tennis 1X2 tab: company (or the cp/js label), win and lose odds.
 */
class OpItem extends FenxiItem {
    private boolean header;
    private String company, win, lose;

    public OpItem(boolean header, String company, String win, String lose) {
        this.header = header;
        this.company = company;
        this.win = win;
        this.lose = lose;
    }

    public boolean isHeader() { return header; }
    public String getCompany() { return company; }
    public String getWin() { return win; }
    public String getLose() { return lose; }
}
