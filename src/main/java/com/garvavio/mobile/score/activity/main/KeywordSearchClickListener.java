/*
 * Reads the trimmed search text. If it is empty, a toast asks for a keyword; otherwise the
 * repository league selection screen opens with the keyword as the "key" extra.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.braviro.livescorelibrary.util.ToastUtil;

class KeywordSearchClickListener implements View.OnClickListener {

    final Zq_RepositoryActivity activity;

    KeywordSearchClickListener(Zq_RepositoryActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Trimming comes first, so input of only spaces counts as empty; e.g. "  " becomes "" and
        // leads to the toast.
        String keyword = activity.searchInput.getText().toString().trim();

        if (keyword.equals("")) {
            // The toast is shown with the application context, not the activity, and no screen is
            // opened in this branch.
            ToastUtil.show(ScoreApplication.getAppContext(),
                    activity.getStringById(R.string.tipInputKeyWord));
        } else {
            // 显示该联赛
            Intent intent = new Intent();
            intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("key", keyword);

            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
