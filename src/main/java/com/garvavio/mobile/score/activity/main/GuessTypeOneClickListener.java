/*
 * Switches the guess index to guess kind 1 by calling switchGuessKind with that fixed number.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class GuessTypeOneClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessTypeOneClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchGuessKind(1);
    }
}
