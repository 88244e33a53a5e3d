/*
 * Holds one coin-account entry as five strings fixed at construction, and always marks itself as
 * item type 1 so list adapters draw every entry with one layout.
 */
package com.garvavio.mobile.score.model;

/**
 * One entry of a user's coin account, read from a '^' row: time, type, amount paid, balance and
 * description.
 */
public class GuessAccountItem extends BaseItem {
    private String time, type, payAmount, balance, description;

    public GuessAccountItem(String time, String type, String payAmount, String balance, String description) {
        this.time = time;
        this.type = type;
        this.payAmount = payAmount;
        this.balance = balance;
        this.description = description;
        // Set here instead of passed in, so every account entry gets the same row layout.
        this.itemType = 1;
    }

    public String getTime() { return time; }
    public String getType() { return type; }
    public String getPayAmount() { return payAmount; }
    public String getBalance() { return balance; }
    public String getDescription() { return description; }
}
