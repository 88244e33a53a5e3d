/*
 * Extends the base final-score screen: it picks its list widget and adapter by
 * ScoreApplication.clientType, and replaces the filter button behaviour with a popup of three
 * filter entries. onScrollBottom fills either the flat ListView or the ExpandableListView from
 * scoreStore. dateStatus builds the popup, whose entries are wired to listeners that take this
 * activity. loadData, initDates and updateDateTitle each open SelectLeagueActivity for a result
 * with the current league selection, and they differ only in the "type" extra.
 */
package com.almerex.bigdata.activity.more;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.FinalScoreDetailAdapter;
import com.garvavio.mobile.score.adapter.FinalScoreExpandableAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchGroup;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.select.SelectLeagueActivity;
import com.almerex.bigdata.adapter.FinalScoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinalScoreActivity extends com.garvavio.mobile.score.activity.more.FinalScoreActivity {

    /** The league / handicap filter popup under the filter button. */
    PopupWindow filterPopup;

    public void btnGoBack(View view) {
        this.finish();
    }

    /**
     * Looks up both list views again on each call. It then shows one of them for clientType 1, 2
     * or 3 and gives it a new adapter over data freshly read from scoreStore.
     */
    @Override
    protected void onScrollBottom() {
        listView = (ListView) this.findViewById(R.id.finishScore_listView);
        expandableListView = (ExpandableListView) this.findViewById(R.id.finishScore_expandableListView);
        if (ScoreApplication.clientType == 1) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            List<Zq_Match> matchs = scoreStore.getMatches();
            matchAdapter = new FinalScoreAdapter(matchs, this);
            listView.setAdapter(matchAdapter);
        } else if (ScoreApplication.clientType == 2) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            List<MatchItem> matchs = scoreStore.getBasketballMatches();
            oddsAdapter = new FinalScoreDetailAdapter(matchs, this, true);
            listView.setAdapter(oddsAdapter);
        } else if (ScoreApplication.clientType == 3) {
            listView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            // For clientType 3, the groups returned by groupByLeague become the groups of the
            // expandable list.
            List<MatchGroup> groups = groupByLeague(scoreStore.getWorldMatches());
            groupedAdapter = new FinalScoreExpandableAdapter(groups, this, true);
            expandableListView.setAdapter(groupedAdapter);
        }

        // Both click listeners are attached whatever the client type, including on the hidden
        // view. For an unmatched clientType, neither visibility nor adapter changes.
        listView.setOnItemClickListener(new FinalScoreItemClickListener(this));
        expandableListView.setOnChildClickListener(new FinalScoreChildClickListener(this));
    }

    @Override
    protected void isMenuShowing() {
        // Base setup runs first; setOnClickListener then replaces any listener the base attached
        // to filterButton.
        super.isMenuShowing();
        filterButton.setOnClickListener(new FinalScoreFirstClickListener(this));
    }

    /**
     * Sends type 0 with source 4, a copy of the selected league ids and score type -1, under
     * request code 2012. initDates and updateDateTitle send the same extras with type 1 and 2 and
     * the same request code, so the request code alone does not show which method started the
     * selection.
     */
    protected void loadData() {
        Intent intent = new Intent();
        intent.setClass(this, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("KEY_LEAGUE_FROM", 4);
        // The ids are copied into an ArrayList because putStringArrayList accepts only an
        // ArrayList.
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(scoreStore.getSelectedLeagueIds());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", list);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 2012);
    }

    protected void initDates() {
        Intent intent = new Intent();
        intent.setClass(this, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("KEY_LEAGUE_FROM", 4);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(scoreStore.getSelectedLeagueIds());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", list);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 2012);
    }

    protected void updateDateTitle() {
        Intent intent = new Intent();
        intent.setClass(this, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("KEY_LEAGUE_FROM", 4);
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(scoreStore.getSelectedLeagueIds());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", list);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 2012);
    }

    /**
     * Works as a toggle. If the popup queried with true is showing, it is closed and nothing else
     * happens. Otherwise the one queried with false is closed if shown, and a new filter popup is
     * inflated and shown.
     */
    final void dateStatus() {
        if (isPopupShowing(true)) {
            dismissPopup(true);
        } else {
            if (isPopupShowing(false)) {
                dismissPopup(false);
            }

            LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(
                    R.layout.popwin_select_filter, null);
            TextView tvLeague = (TextView) layout.findViewById(R.id.tv_league);
            TextView tvPankou = (TextView) layout.findViewById(R.id.tv_pankou);
            TextView tvDxPankou = (TextView) layout.findViewById(R.id.tv_dxpankou);
            tvLeague.setText(getStringById(R.string.tvTitleSelectLeague));
            tvPankou.setText(getStringById(R.string.select_rqpankou));
            tvDxPankou.setText(getStringById(R.string.select_dxpankou));
            tvLeague.setOnClickListener(new FinalScoreSecondClickListener(this));
            tvPankou.setOnClickListener(new FinalScoreThirdClickListener(this));
            tvDxPankou.setOnClickListener(new FinalScoreFourthClickListener(this));

            filterPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, with focusable and outside touch enabled, a
            // touch outside the popup or the back key can dismiss it on platform versions that
            // need a background for this.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(true);
            // Drops below filterButton, shifted left by half its width using integer division. For
            // example, width 121 gives 121 / 2 = 60, so the offset is -60.
            filterPopup.showAsDropDown(filterButton, filterButton.getWidth() / 2 * -1, 0);
        }
    }
}
