/*
 * Drives three match screens under Robolectric: each test builds its activity from an intent that
 * carries a match or team ids, polls with waitFor until the list reaches the expected row count,
 * and then checks labels. The trend test also checks the request log. HttpStandIn is started on
 * the standin resource directory before every test and stopped after it, so each test sees the
 * same responses and its own requests.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import standin.HttpStandIn;

/**
 * The match pages opened from the live list: the odds trend (JSON list of odds changes) and the
 * corner page (JSON corner odds and timeline), each on the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataMatchPagesTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own copy of
     * this match.
     */
    private final Zq_Match match = new Zq_Match("1001", "7", 1, "20261214200000", "Harbour City", "Hill Rovers", "1", "0");

    @Before
    public void startStandIn() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopStandIn() {
        HttpStandIn.stop();
    }

    /** Lets the pages' background loads finish and their results reach the main thread. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls at most 100 rounds with a 50 ms sleep, about five seconds in all. Each round idles
        // the main looper so results posted from background loads run before done is asked again.
        // The loop ends early as soon as done is true.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asked once more after the loop, so running out of rounds fails with this message instead
        // of passing silently.
        assertTrue("the page did not load", done.call());
    }

    @Test
    public void trendPageListsTheOddsChanges() throws Exception {
        // The cast picks the putExtra(String, Parcelable) overload. If Zq_Match did not implement
        // Parcelable, the cast would throw ClassCastException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SBTrendActivity.class)
                .putExtra(SBTrendActivity.EXTRA_MATCH, (android.os.Parcelable) match)
                .putExtra(SBTrendActivity.EXTRA_ODDS_TYPE, SBTrendActivity.TYPE_DAXIAO);
        final SBTrendActivity trend = Robolectric.buildActivity(SBTrendActivity.class, intent).setup().get();
        // The three rows are the odds changes the served data yields for this match and odds type.
        waitFor(() -> trend.oddsAdapter.getCount() == 3);
        assertTrue(trend.btnDxFull.isSelected());
        assertEquals(SBTrendActivity.TYPE_DAXIAO, trend.oddsType);
        // Ties the listed rows to the analysis endpoint by requiring its path in the recorded
        // requests.
        assertTrue(HttpStandIn.requests().toString().contains("/phone/analyoddsdetail.aspx"));
    }

    @Test
    public void cornerPageShowsOddsAndTimeline() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CornerActivity.class)
                .putExtra("EX_MATCH", (android.os.Parcelable) match);
        final CornerActivity corner = Robolectric.buildActivity(CornerActivity.class, intent).setup().get();
        final ListView list = (ListView) corner.findViewById(R.id.listview);
        // full time and half time, then the three corners of the timeline
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals(View.VISIBLE, corner.findViewById(R.id.content_view).getVisibility());
        assertEquals("9.5", ((TextView) corner.findViewById(R.id.first_pankou_view)).getText().toString());
        assertEquals("1-0", ((TextView) corner.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void teamPageListsTheTeamsMatchesAndFiltersHomeOnes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPageActivity.class)
                .putExtra("temaId", "31").putExtra("matchId", "1001");
        final TeamPageActivity page = Robolectric.buildActivity(TeamPageActivity.class, intent).setup().get();
        final ListView list = (ListView) page.findViewById(R.id.listview);
        // The adapter is still null before the first load, so it is checked before its count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Harbour City", ((TextView) page.findViewById(R.id.tamename)).getText().toString());

        // Each click acts on the filter state the previous one left: three rows become two after
        // cb_Zhu, then one after cb_Ke. The two assertions therefore depend on this order.
        page.findViewById(R.id.cb_Zhu).performClick();
        assertEquals(2, list.getAdapter().getCount());
        page.findViewById(R.id.cb_Ke).performClick();
        assertEquals(1, list.getAdapter().getCount());
    }
}
