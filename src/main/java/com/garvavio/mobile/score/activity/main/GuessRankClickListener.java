/*
 * Opens RankActivity from the guess index screen through the activity's startActivityByClass
 * helper.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.RankActivity;

class GuessRankClickListener implements View.OnClickListener {

    final GuessIndexActivity activity;

    GuessRankClickListener(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(RankActivity.class);
    }
}
