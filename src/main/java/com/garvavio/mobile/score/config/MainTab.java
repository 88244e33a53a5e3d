/*
 * Six tab constants with codes 1 to 6 in declaration order, so getCode() equals ordinal() plus
 * one.
 */
package com.garvavio.mobile.score.config;

public enum MainTab {

    文字直播(1),
    比分动态(2),
	即时比分(3),
	即时指数(4),
    资料库(5),
    更多(6);

    final int code;

    MainTab(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }


}
