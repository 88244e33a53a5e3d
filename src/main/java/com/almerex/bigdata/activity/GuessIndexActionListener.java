/*
 * Forwards each click to the stored GuessIndexActivity; the clicked view is ignored, so several
 * views can share this listener.
 */
package com.almerex.bigdata.activity;

import android.view.View;

/**
 * Passes the click on to GuessIndexActivity.showGuessTypePopup.
 */
class GuessIndexActionListener implements View.OnClickListener {
    final GuessIndexActivity activity;

    GuessIndexActionListener(GuessIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showGuessTypePopup();
    }
}
