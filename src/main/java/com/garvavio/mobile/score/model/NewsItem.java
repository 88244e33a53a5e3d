/*
 * Holds one row of a ranking table as raw strings, with a header flag marking the row that carries
 * column titles instead of a player. The fields are package-private and set only in the
 * constructor, so outside the package a row can only be read, through its getters.
 */
package com.garvavio.mobile.score.model;

/**
 * One row of the tennis world ranking: rank, previous rank, change, player, country, points and
 * tournaments played, in the order the ranking reply lists them. A header row carries the column
 * titles in the same fields. Every row has item type 1.
 */
public class NewsItem extends BaseItem {
    boolean header;
    String rank;
    String oldRank;
    String change;
    String player;
    String country;
    String total;
    String join;

    public NewsItem(boolean header, String rank, String oldRank, String change, String player,
                    String country, String total, String join) {
        // This is fixed at 1 for every row; header and data rows are told apart by the header
        // flag, not by itemType.
        this.itemType = 1;
        this.header = header;
        this.rank = rank;
        this.oldRank = oldRank;
        this.change = change;
        this.player = player;
        this.country = country;
        this.total = total;
        this.join = join;
    }

    public boolean isHeader() { return header; }
    public String getRank() { return rank; }
    public String getOldRank() { return oldRank; }
    public String getChange() { return change; }
    public String getPlayer() { return player; }
    public String getCountry() { return country; }
    public String getTotal() { return total; }
    public String getJoin() { return join; }
}
