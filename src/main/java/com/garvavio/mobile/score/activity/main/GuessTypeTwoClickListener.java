/*
 * Switches the guess index to guess kind 2 by calling switchGuessKind with that fixed number.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class GuessTypeTwoClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessTypeTwoClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchGuessKind(2);
    }
}
