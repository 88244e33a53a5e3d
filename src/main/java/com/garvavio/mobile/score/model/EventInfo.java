/*
 * Holds one prize row without changing it. The constructor takes the eight fields in row order,
 * and each getter returns its field as received, with no parsing or checks, so date and money stay
 * strings.
 */
package com.garvavio.mobile.score.model;

/**
 * One prize of a day's guessing ranking, read from a '^' row of 8 fields: date (yyyyMMdd), user
 * name, description, money, percent, then user id, rank and remark, which nothing shows.
 */
public class EventInfo {
    /**
     * Declared in the same order as the constructor's parameters and the row's fields.
     */
    private String date, username, description, money, percent, userId, rank, remark;

    public EventInfo(String date, String username, String description, String money, String percent,
                     String userId, String rank, String remark) {
        this.date = date;
        this.username = username;
        this.description = description;
        this.money = money;
        this.percent = percent;
        this.userId = userId;
        this.rank = rank;
        this.remark = remark;
    }

    public String getDate() { return date; }
    public String getUsername() { return username; }
    public String getDescription() { return description; }
    public String getMoney() { return money; }
    public String getPercent() { return percent; }
    public String getUserId() { return userId; }
    public String getRank() { return rank; }
    public String getRemark() { return remark; }
}
