/*
 * Opens ChangeActivity from the guess index screen through the activity's startActivityByClass
 * helper.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class GuessChangeClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessChangeClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(ChangeActivity.class);
    }
}
