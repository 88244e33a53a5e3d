/*
 * Non-instantiable holder whose only member is the Code enum.
 */
package com.braviro.livescore.update.data.model;

/**
 * 推送订阅使用的语言：简体、繁体、皇冠。
 */
public final class Language {
    private Language() {
    }

    public enum Code {
        CN, BIG, SB
    }
}
