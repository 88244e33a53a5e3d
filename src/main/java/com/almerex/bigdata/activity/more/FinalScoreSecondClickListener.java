/*
 * Forwards every click on its view to the final-score activity's loadData method, ignoring which
 * view was clicked.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

class FinalScoreSecondClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    FinalScoreSecondClickListener(FinalScoreActivity finalScoreActivity) {
        this.activity = finalScoreActivity;
    }

    public void onClick(View view) {
        this.activity.loadData();
    }
}
