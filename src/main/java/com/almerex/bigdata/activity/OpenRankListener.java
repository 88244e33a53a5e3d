/*
 * Starts RankActivity through GuessIndexActivity.startActivityByClass on each click, exactly as
 * OpenGuessRankListener does.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.almerex.bigdata.activity.guess.RankActivity;

class OpenRankListener implements View.OnClickListener {
    final GuessIndexActivity activity;

    OpenRankListener(GuessIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityByClass(RankActivity.class);
    }
}
