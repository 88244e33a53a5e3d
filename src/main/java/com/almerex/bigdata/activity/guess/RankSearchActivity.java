/*
 * Ranking search screen that uses the same SubscribeAdapter as the ranking list, but passes null
 * where RankActivity passes itself for the last two arguments.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

import com.almerex.bigdata.adapter.SubscribeAdapter;

public class RankSearchActivity extends com.garvavio.mobile.score.activity.guess.RankSearchActivity {

    /**
     * 返回操作
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initAdapter() {
        this.adapter = new SubscribeAdapter(repository.getMatches(), 1, this, null, null);
    }

}
