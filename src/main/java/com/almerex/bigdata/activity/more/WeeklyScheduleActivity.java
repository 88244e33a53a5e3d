/*
 * Extends the base weekly schedule screen. It fills one of two list views from matchData according
 * to ScoreApplication.clientType and takes over the filter button with
 * WeeklyScheduleSelectLeagueClickListener. onScrollBottom sets the adapters and item listeners,
 * and isMenuShowing runs the base setup first.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.garvavio.mobile.score.adapter.FinalScoreDetailAdapter;
import com.garvavio.mobile.score.adapter.FinalScoreExpandableAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchGroup;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.WeeklyScheduleAdapter;

import java.util.List;

public class WeeklyScheduleActivity extends com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity {

    public void btnGoBack(View view) {
        this.finish();
    }

    /**
     * Looks up both views again and enables fast scroll on each before choosing. clientType 1
     * shows getFollowedStartedMatches, clientType 2 shows getFollowedNotStartedBasketball through
     * the detail adapter with its flag false, and clientType 3 shows the groups from groupByLeague
     * in the expandable list.
     */
    @Override
    protected void onScrollBottom() {
        listView = (ListView) this.findViewById(R.id.finishScore_listView);
        expandableListView = (ExpandableListView) this.findViewById(R.id.finishScore_expandableListView);
        listView.setFastScrollEnabled(true);
        expandableListView.setFastScrollEnabled(true);
        if (ScoreApplication.clientType == 1) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            List<Zq_Match> matchs = matchData.getFollowedStartedMatches();
            zqAdapter = new WeeklyScheduleAdapter(matchs, this);
            listView.setAdapter(zqAdapter);
        } else if (ScoreApplication.clientType == 2) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            List<MatchItem> matchs = matchData.getFollowedNotStartedBasketball();
            lqAdapter = new FinalScoreDetailAdapter(matchs, this, false);
            listView.setAdapter(lqAdapter);
        } else if (ScoreApplication.clientType == 3) {
            listView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            List<MatchGroup> groups = groupByLeague(matchData.getWorldMatches());
            wqAdapter = new FinalScoreExpandableAdapter(groups, this, false);
            expandableListView.setAdapter(wqAdapter);
        }

        // Attached to both views regardless of which is visible. An unmatched clientType leaves
        // visibility and adapters unchanged.
        listView.setOnItemClickListener(new WeeklyScheduleItemClickListener(this));
        expandableListView.setOnChildClickListener(new WeeklyScheduleChildClickListener(this));
    }

    @Override
    protected void isMenuShowing() {
        // setOnClickListener below replaces whatever listener the base put on filterButton.
        super.isMenuShowing();
        filterButton.setOnClickListener(new WeeklyScheduleSelectLeagueClickListener(this));
    }
}
