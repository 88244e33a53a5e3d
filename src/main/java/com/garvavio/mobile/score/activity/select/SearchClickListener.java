/*
 * On click, reruns the activity's filter over the stored league list using the current search
 * text, and redraws the table.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final Wq_SelectRepositoryLeagueActivity activity;

    SearchClickListener(Wq_SelectRepositoryLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isMenuShowing();
    }
}
