/*
 * Reads the search box of Zq_RepositoryActivity and, when it holds text, opens the league
 * selection screen with that text as the search key; otherwise it shows a prompt toast and stays
 * put.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.select.Zq_SelectRepositoryLeagueActivity;

class KeywordSearchClickListener implements View.OnClickListener {
    final Zq_RepositoryActivity activity;

    KeywordSearchClickListener(Zq_RepositoryActivity zq_RepositoryActivity) {
        this.activity = zq_RepositoryActivity;
    }

    public void onClick(View view) {
        // Trimmed first, so input of only spaces counts as empty and "  ab " is sent as "ab".
        String trim = activity.searchInput.getText().toString().trim();
        if (trim.equals("")) {
            ToastUtil.showToast(ScoreApplication.getAppContext(), activity.getStringById(R.string.tipInputKeyWord));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, Zq_SelectRepositoryLeagueActivity.class);
        Bundle bundle = new Bundle();
        // Only "key" is set here, whereas the country listener opens the same screen with
        // "countryId" and "countryName" instead.
        bundle.putString("key", trim);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
