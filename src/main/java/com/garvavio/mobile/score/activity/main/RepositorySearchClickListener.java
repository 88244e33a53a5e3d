/*
 * Checks the repository search box before opening Zq_SelectRepositoryLeagueActivity. A keyword
 * that is empty after trimming shows the tipInputKeyWord toast and stays on this screen. Otherwise
 * the trimmed text is sent as the extra "key".
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.braviro.livescorelibrary.util.ToastUtil;

/** Search button click - opens league selection with search keyword. */
class RepositorySearchClickListener implements View.OnClickListener {
    final Lq_RepositoryActivity activity;

    RepositorySearchClickListener(Lq_RepositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // trim() makes input of only spaces count as empty; for example, "  " becomes "" and takes
        // the toast branch.
        String keyword = activity.searchInput.getText().toString().trim();
        if (keyword.equals("")) {
            ToastUtil.show(
                    ScoreApplication.getAppContext(), activity.getStringById(R.string.tipInputKeyWord));
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);
            Bundle bundle = new Bundle();
            // Only the trimmed keyword is sent, with no country extras.
            bundle.putString("key", keyword);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
