/*
 * Runs a rank search from the text in searchKeyEdit. The trimmed key is stored in
 * activity.searchKey, and the search proceeds only when that key is not empty.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.R;

class SearchClickListener implements View.OnClickListener {
    SearchClickListener(RankSearchActivity activity) {
        this.activity = activity;
    }

    final RankSearchActivity activity;

    @Override
    public void onClick(View v) {
        activity.searchKey = activity.searchKeyEdit.getText().toString().trim();
        // Trimming first means input of only spaces, such as "   ", becomes empty and gets the tip
        // toast instead of a search.
        if (activity.searchKey.equals("")) {
            activity.showToast(activity.getStringById(R.string.tipInputKeyWord));
        } else {
            activity.showLoading();
            // Old matches and teams are cleared from the repository before search runs.
            activity.repository.clearMatchesAndTeams();
            activity.search();
        }
    }
}
