/*
 * Tests build ForecastingActivity directly and feed it the full feed made from ForecastingTest's
 * constants. They read its items and adapter once waitFor sees the single match loaded. One test
 * sends the live score broadcast and waits for the item's home score to change before redrawing
 * the header. The other taps the match and reads the Zq_Match parcel from the Intent the tap
 * started. Views are built afresh with a new FrameLayout parent, so they show the data at that
 * moment.
 */
package com.almerex.bigdata.activity.forecasting;

import com.garvavio.mobile.score.activity.P6Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.AnalysisStandInData;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.HttpStandIn;

/**
 * The forecasting activity (its manifest entry; nothing in the app opens it): rows of the full
 * feed shown by the forecasting adapter, a live score broadcast shown in the match header, and a
 * tapped match opening the analysis with its id and teams.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastingActivityTest {

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedRowsShowInTheListAndALiveScoreBroadcastUpdatesTheHeader() throws Exception {
        // Leagues, teams, matches and odds are joined by '$', and "5001#x#" ties the one odds row
        // to match 5001.
        P6Data.serve(ForecastingTest.FULL, ForecastingTest.LEAGUES + "$" + ForecastingTest.TEAMS
                + "$" + ForecastingTest.MATCH + "$5001#x#" + ForecastingTest.ROW);
        ForecastingActivity screen = Robolectric.buildActivity(ForecastingActivity.class).setup().get();
        assertTrue(AnalysisStandInData.waitFor(10, () -> screen.items.size() == 1));

        // Group 0, child 0 is the one forecast row: minute 45, score 1-0, handicap home and guest
        // 0.95 and 0.85, and over 0.90.
        View row = screen.adapter.getChildView(0, 0, false, null, new FrameLayout(screen));
        assertEquals("45", text(row, R.id.tv_minute));
        assertEquals("1-0", text(row, R.id.tv_score));
        assertEquals("0.95", text(row, R.id.tv_rq_home));
        assertEquals("0.85", text(row, R.id.tv_rq_guest));
        assertEquals("0.90", text(row, R.id.tv_dx_home));

        // id ^ state ^ ? ^ start time ^ home score ^ guest score
        screen.sendBroadcast(new Intent(AppKeys.BROADCAST_UPDATE_SCORE)
                .putExtra("live_change_result", "5001^1^^20261214200000^2^0"));
        // The header is redrawn only after the item holds the new score. Fields 5 and 6 of the
        // change, 2 and 0, become the home and guest scores, so the header reads "2-0".
        assertTrue(AnalysisStandInData.waitFor(10, () -> "2".equals(screen.items.get(0).item.homeScore)));
        View header = screen.adapter.getGroupView(0, true, null, new FrameLayout(screen));
        assertEquals("2-0", text(header, R.id.tv_score));
    }

    @Test
    public void tappingAMatchOpensTheAnalysisWithItsIdAndTeams() throws Exception {
        P6Data.serve(ForecastingTest.FULL, ForecastingTest.LEAGUES + "$" + ForecastingTest.TEAMS
                + "$" + ForecastingTest.MATCH + "$5001#x#" + ForecastingTest.ROW);
        ForecastingActivity screen = Robolectric.buildActivity(ForecastingActivity.class).setup().get();
        assertTrue(AnalysisStandInData.waitFor(10, () -> screen.items.size() == 1));

        ((ExpandableListView) screen.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Zq_Match match = shadowOf(screen).getNextStartedActivity().getParcelableExtra("match");
        assertEquals("5001", match.getMatchId());
        assertEquals("阿森纳", match.getHomeTeam());
        assertEquals("切尔西", match.getAwayTeam());
    }
}
