/*
 * Date-prize ranking screen that binds its list, message, date button and percent header views,
 * and builds a DatePrizeAdapter over a new repository's event list; the back button only finishes
 * the activity.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.data.request.ScoreRepository;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.DatePrizeAdapter;
import com.almerex.bigdata.base.MainApplication;

public class RankDatePrizeActivity extends com.garvavio.mobile.score.activity.guess.RankDatePrizeActivity {

    /**
     * 返回操作
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        msgText = (TextView) findViewById(R.id.tv_msg);
        dateButton = (Button) findViewById(R.id.btn_date);
        percentTitle = (TextView) findViewById(R.id.tv_title_percent);

        // guessMode 2 relabels the percent column as profit rate.
        if (MainApplication.guessMode == 2)
            percentTitle.setText("盈利率");

        // The repository is created here and the adapter takes its event list, so both exist once
        // initViews has run.
        this.repository = new ScoreRepository();
        this.adapter = new DatePrizeAdapter(repository.getEvents(), this);
    }

}
