package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import standin.HttpStandIn;

/**
 * The basketball odds index (standin/apk.livescore.example/phone/lqodds.aspx:
 * "league^id!..$$odds rows" of 24 '^' fields): each full row a match group under its league's
 * name, a short row left out, fetched for the default company 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BasketballOddsIndexTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 2;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void indexShowsEachFullOddsRowAsAMatchOfItsLeague() throws Exception {
        final Lq_RealtimeIndexActivity activity =
                // Resumed but not made visible, so no odds row is drawn: AppUtils' colours are
                // blank in the first commit and throw when a row is drawn.
                Robolectric.buildActivity(Lq_RealtimeIndexActivity.class).create().start().resume().get();
        ScreenWaits.until(() -> !activity.oddsItems.isEmpty());

        assertEquals(1, activity.oddsItems.size());
        assertEquals("Lakers", activity.oddsItems.get(0).match.getHomeTeam());
        assertEquals("NBA", activity.oddsItems.get(0).match.getLeagueName());
        assertEquals(View.VISIBLE, activity.oddsListView.getVisibility());
        assertEquals(View.GONE, activity.noOddsView.getVisibility());

        HttpStandIn.Request request = HttpStandIn.requests().get(0);
        assertEquals("/phone/lqodds.aspx", request.path);
        assertTrue(request.query, request.query.contains("companyid=3"));
    }
}
