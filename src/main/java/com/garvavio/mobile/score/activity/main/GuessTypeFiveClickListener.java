/*
 * Switches the guess index to guess kind 5 by calling switchGuessKind with that fixed number.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class GuessTypeFiveClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessTypeFiveClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.switchGuessKind(5);
    }
}
