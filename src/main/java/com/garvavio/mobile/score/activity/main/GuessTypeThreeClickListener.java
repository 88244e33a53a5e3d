/*
 * Switches the guess index to guess kind 3 by calling switchGuessKind with that fixed number.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class GuessTypeThreeClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessTypeThreeClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchGuessKind(3);
    }
}
