package com.garvavio.mobile.score.listener;

public interface TypeSelectListener {
    /** A letter of the A-Z column was picked. */
    void scrollToLetter(String letter);
}
