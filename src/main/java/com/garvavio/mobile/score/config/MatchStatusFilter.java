/*
 * Five match-status filters whose codes 0 to 4 follow declaration order, so getCode() equals
 * ordinal().
 */
package com.garvavio.mobile.score.config;

/**
 * 即时比分-赛事状态
 */
public enum MatchStatusFilter {

    ALL(0),             //全部赛事
    NOT_STARTED(1),     //未开赛
    ONGOING(2),         //进行中
    FINISH(3),          //已完场
    FOLLOWED(4);        //关注中

    final int code;

    MatchStatusFilter(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
