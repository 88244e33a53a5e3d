/*
 * A click shows the activity's guess type popup and starts no reload by itself.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class GuessIndexRefreshClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessIndexRefreshClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.showGuessTypePopup();
    }
}
