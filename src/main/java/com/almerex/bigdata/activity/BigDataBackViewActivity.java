/*
 * Adapts the inherited back-view match list screen. A back button handler closes the screen, and
 * the league and panKou buttons get their select listeners. List rows use a
 * MatchItemClickListener, and the adapter is chosen by sport.
 */
package com.almerex.bigdata.activity;

import android.view.View;
import android.widget.ListView;

import com.garvavio.mobile.score.activity.main.BackViewActivity;
import com.garvavio.mobile.score.adapter.RealtimeMatchLqAdapter;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.RealtimeMatchAdapter;

import java.util.ArrayList;

public class BigDataBackViewActivity extends BackViewActivity {
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        leagueButton.setOnClickListener(new OpenLeagueSelectListener(this));
        panKouButton.setOnClickListener(new OpenPanKouSelectListener(this));
    }

    @Override
    protected void initListView() {
        listView = (ListView) findViewById(R.id.listView1);
        listView.setOnItemClickListener(new MatchItemClickListener(this));
    }

    @Override
    protected void initAdapter() {
        // Only one of lqAdapter and zqAdapter is created on each call, and it starts with an empty
        // list; the other field keeps whatever it already held.
        if (isBasketball) {
            lqAdapter = new RealtimeMatchLqAdapter(new ArrayList<>(), this, this);
            listView.setAdapter(lqAdapter);
        } else {
            zqAdapter = new RealtimeMatchAdapter(new ArrayList<>(), this, this, true);
            listView.setAdapter(zqAdapter);
        }
    }
}
