/*
 * Forwards every click on its view to the final-score activity's dateStatus method, ignoring which
 * view was clicked.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

class FinalScoreFirstClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    FinalScoreFirstClickListener(FinalScoreActivity finalScoreActivity) {
        this.activity = finalScoreActivity;
    }

    public void onClick(View view) {
        this.activity.dateStatus();
    }
}
