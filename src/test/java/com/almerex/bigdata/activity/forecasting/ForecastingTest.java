/*
 * Tests reach ForecastingFragment through ZqGoingOddsActivity2, by tapping the forecasting button
 * and picking the fragment out of the support fragment manager. The full feed is served before the
 * page opens. The change feed is written into the same data file later, so the first change polls
 * find no reply and the test can see that polling goes on. In the feed, matches are joined by ';'.
 * Each match's odds take the form "id#x#rows", with rows joined by ';', and the odds of different
 * matches are joined by '^'. Rows are read back by building group and child views afresh from the
 * fragment's adapter.
 */
package com.almerex.bigdata.activity.forecasting;

import com.garvavio.mobile.score.activity.P6Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.almerex.bigdata.activity.select.LeagueFilterTest.button;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.ZqGoingOddsActivity2;
import com.almerex.bigdata.activity.fenxi.AnalysisStandInData;
import com.almerex.bigdata.activity.select.ForecastingLeagueFilterActivity;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.HttpStandIn;

/**
 * The big-data forecasting page of the odds screen: rows from the full feed, a change from the
 * change feed marked as a rise, a live score broadcast, a short feed row, and the league filter
 * choosing nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastingTest {

    /**
     * FULL is the feed read when the page opens, and CHANGES is the feed polled afterwards.
     * ForecastingActivityTest reuses FULL and these constants.
     */
    static final String FULL = "txt.livescore.example/phone/scoreodds.txt";
    static final String CHANGES = "txt.livescore.example/phone/ch_scoreodds.txt";

    // leagues $ teams $ matches $ odds: league 36 is a top league, match 5001 runs 1-0 and has one
    // forecast row at the 45th minute (handicap 0.95 / 0.5 / 0.85, over/under 0.90 / 2.5 / 0.90).
    static final String LEAGUES = "36,x,英超,英超F,英超S,1;37,x,乙级,乙级F,乙级S,0";
    /**
     * The second field of each team is the name the headers show: 阿森纳 for 101 and 切尔西 for 102.
     */
    static final String TEAMS = "101,阿森纳,阿森納,Arsenal;102,切尔西,切爾西,Chelsea";
    static final String MATCH = "5001,36,20261214200000,20261214200000,101,h,102,g,1,1,0,0,False,x,0,0,1,2,x";
    /**
     * ROW has 20 fields, from id 9001 and minute 45 onward. aShortFeedRowIsLeftOut relies on a row
     * with fewer fields being dropped.
     */
    static final String ROW = "9001,45,1,0,7001,0.5,0.90,2.5,0.95,0.5,0.85,2.5,0,0,x,0.90,2.5,0.90,1,1";

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    /**
     * Throwing AssertionError when no ForecastingFragment was added makes a failed tap fail here,
     * rather than later with a null.
     */
    private static ForecastingFragment openForecasting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZqGoingOddsActivity2.class);
        ZqGoingOddsActivity2 screen = Robolectric.buildActivity(ZqGoingOddsActivity2.class, intent).setup().get();
        screen.findViewById(R.id.forecasting_btn).performClick();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForecastingFragment) {
                return (ForecastingFragment) f;
            }
        }
        throw new AssertionError("no forecasting page");
    }

    /**
     * Each call builds a new view, so it reflects the adapter's data at the time of the call. The
     * change test needs this after the odds move.
     */
    private static View childView(ForecastingFragment page, int group, int child) {
        ExpandableListView list = (ExpandableListView) page.getView().findViewById(R.id.listview);
        return page.adapter.getChildView(group, child, false, null, new FrameLayout(page.getContext()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsComeFromTheFullFeedAndAChangeIsMarkedAsARise() throws Exception {
        // The returned data file is kept so the change feed can be written into it once polling
        // has started.
        File data = P6Data.serve(FULL, LEAGUES + "$" + TEAMS + "$" + MATCH + "$5001#x#" + ROW);
        ForecastingFragment page = openForecasting();
        assertTrue(AnalysisStandInData.waitFor(10, () -> page.getMatchGroups().size() == 1));

        SortableMatchItem match = page.getMatchGroups().get(0);
        View header = page.adapter.getGroupView(0, true, null, new FrameLayout(page.getContext()));
        assertEquals("阿森纳", text(header, R.id.tv_homeName));
        assertEquals("切尔西", text(header, R.id.tv_guestName));
        assertEquals("1-0", text(header, R.id.tv_score));
        assertEquals("英超", text(header, R.id.tv_league));
        View row = childView(page, 0, 0);
        assertEquals("45", text(row, R.id.tv_minute));
        assertEquals("0.95", text(row, R.id.tv_rq_home));
        assertEquals("0.85", text(row, R.id.tv_rq_guest));
        assertEquals("0.90", text(row, R.id.tv_dx_home));

        // A change poll that fails (no reply yet) does not stop the polling: the next one that
        // raises the handicap home odds from 0.95 to 1.05 is still taken.
        assertTrue(AnalysisStandInData.waitFor(8, () -> AnalysisStandInData.requested("/phone/ch_scoreodds.txt")));
        // After "5001#", the change row starts at the minute with no row id in front. Its eighth
        // field, 1.05, takes the place of ROW's eighth after the id, 0.95, the handicap home odds.
        AnalysisStandInData.write(data, CHANGES, "5001#45,1,0,7001,0.5,0.90,2.5,1.05,0.5,0.85,2.5,0,0,x,0.90,2.5,0.90,1");
        // The section is taken before the change arrives and then watched. The test passes only if
        // the change updates this same ListSection rather than replacing it.
        ListSection section = match.children.get(0);
        assertTrue(AnalysisStandInData.waitFor(12, () -> section.changed));
        assertEquals(1, section.resultsA[0]);
        assertEquals(0, section.resultsA[2]);
        row = childView(page, 0, 0);
        assertEquals("1.05", text(row, R.id.tv_rq_home));
        // The redrawn cell must carry the change_up background, the mark of a rise.
        assertEquals(R.drawable.change_up, shadowOf(row.findViewById(R.id.tv_rq_home).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aLiveScoreBroadcastShowsTheNewScoreInTheMatchHeader() throws Exception {
        P6Data.serve(FULL, LEAGUES + "$" + TEAMS + "$" + MATCH + "$5001#x#" + ROW);
        ForecastingFragment page = openForecasting();
        assertTrue(AnalysisStandInData.waitFor(10, () -> page.getMatchGroups().size() == 1));

        // id ^ state ^ ? ^ start time ^ home score ^ guest score
        page.getActivity().sendBroadcast(new Intent(com.garvavio.mobile.score.config.AppKeys.BROADCAST_UPDATE_SCORE)
                .putExtra("live_change_result", "5001^1^^20261214200000^2^1"));
        // The broadcast's fields 5 and 6 are 2 and 1, so the header reads "2-1" once the item
        // shows home score "2".
        assertTrue(AnalysisStandInData.waitFor(10, () -> "2".equals(page.getMatchGroups().get(0).item.homeScore)));
        View header = page.adapter.getGroupView(0, true, null, new FrameLayout(page.getContext()));
        assertEquals("2-1", text(header, R.id.tv_score));
    }

    @Test
    public void aShortFeedRowIsLeftOut() throws Exception {
        // The short row has 9 fields against ROW's 20. It is joined after ROW with ';' under the
        // same match.
        String shortRow = "9002,60,1,0,7002,0.5,0.90,2.5,0.95";
        P6Data.serve(FULL, LEAGUES + "$" + TEAMS + "$" + MATCH + "$5001#x#" + ROW + ";" + shortRow);
        ForecastingFragment page = openForecasting();
        assertTrue(AnalysisStandInData.waitFor(10, () -> page.getMatchGroups().size() == 1));
        // Only row 9001 is kept: the short row is dropped without losing the match or the full
        // row.
        assertEquals(1, page.getMatchGroups().get(0).children.size());
        assertEquals("9001", page.getMatchGroups().get(0).children.get(0).id);
    }

    @Test
    public void aLeagueFilterChoosingNothingFallsBackToTheTopLeagues() throws Exception {
        // Match 5002 is in league 37, which LEAGUES marks 0 rather than 1, so it starts hidden.
        // Its odds row has "早" where the minute goes.
        String secondMatch = "5002,37,20261214210000,20261214210000,101,h,102,g,0,0,0,0,False,x,0,0,0,0,x";
        String secondOdds = "5002#x#9003,早,0,0,7003,0.5,0.90,2.5,0.95,0.5,0.85,2.5,0,0,x,0.90,2.5,0.90,1,1";
        // 5002 joins the matches with ';', and its odds join 5001's with '^'.
        P6Data.serve(FULL, LEAGUES + "$" + TEAMS + "$" + MATCH + ";" + secondMatch + "$5001#x#" + ROW + "^" + secondOdds);
        ForecastingFragment page = openForecasting();
        // Only the top-league match shows before any filter is chosen.
        assertTrue(AnalysisStandInData.waitFor(10, () -> page.getMatchGroups().size() == 1));

        // 筛选 opens the filter with the shown match's league (英超) on and the other off.
        page.getActivity().findViewById(R.id.btn_filter).performClick();
        ForecastingLeagueFilterActivity filter = Robolectric.buildActivity(ForecastingLeagueFilterActivity.class,
                shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        TableLayout leagues = (TableLayout) filter.findViewById(R.id.selectLeague_tableLayout);
        assertTrue(button(leagues, "英超").isSelected());
        assertFalse(button(leagues, "乙级").isSelected());

        // The filter returns an empty selection: the level filter (top leagues only) stays.
        Intent result = new Intent().putStringArrayListExtra("extra_data_name_selected_leagues_list", new java.util.ArrayList<String>());
        // Called directly with 1021 as both request and result code, and an empty list of selected
        // league names.
        page.onActivityResult(1021, 1021, result);
        assertEquals(1, page.getMatchGroups().size());
        // The match still shown is 5001, not 5002, so the empty choice did not let the non-top
        // league in.
        assertEquals("5001", page.getMatchGroups().get(0).item.matchId);
        // The no-data notice stays hidden, since a match is still listed.
        assertFalse(page.getView().findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }
}
