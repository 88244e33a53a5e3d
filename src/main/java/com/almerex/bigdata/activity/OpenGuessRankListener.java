/*
 * Starts RankActivity through GuessIndexActivity.startActivityByClass on each click, the same
 * action that OpenRankListener performs.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.almerex.bigdata.activity.guess.RankActivity;

class OpenGuessRankListener implements View.OnClickListener {
    final GuessIndexActivity activity;

    OpenGuessRankListener(GuessIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityByClass(RankActivity.class);
    }
}
