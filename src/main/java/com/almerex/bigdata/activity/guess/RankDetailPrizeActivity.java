/*
 * Shows one user's prize records: initViews binds the paged list and header views, creates the
 * repository and FxRecordAdapter, and reads the user id and name that RankActivity passes as
 * extras.
 */
package com.almerex.bigdata.activity.guess;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.data.request.ScoreRepository;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.FxRecordAdapter;

public class RankDetailPrizeActivity extends com.garvavio.mobile.score.activity.guess.RankDetailPrizeActivity {

    /**
     * 返回操作
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        refreshListView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        userNameText = (TextView) findViewById(R.id.tv_username);
        percentTitle = (TextView) findViewById(R.id.tv_title_percent);

        // guessMode 2 relabels the percent column as profit rate.
        if (ScoreApplication.guessMode == 2)
            percentTitle.setText("盈利率");

        repository = new ScoreRepository();
        adapter = new FxRecordAdapter(repository.getRanks(), this, this);
        // userid and username come from the launching intent; either is null when that extra is
        // missing.
        userId = this.getIntent().getStringExtra("userid");
        userName = this.getIntent().getStringExtra("username");

        // The name is wrapped in colored font markup and rendered with Html.fromHtml, followed by
        // a prize-record label.
        userNameText.setText(Html.fromHtml(AppUtils.wrapColorFont("guess_username", userName) + " 获奖记录"));
    }

}
