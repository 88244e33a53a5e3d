/*
 * Checks the basketball real-time odds index against replies that HttpStandIn serves from files
 * under src/test/resources/standin. Before each test the client type is set to 2 and the server is
 * started. After each test the server is stopped. The first test reads the default index reply and
 * the request it caused. The second test first replaces the index and change replies through
 * P6Data.serve, then drives the company button and a handicap-line tap. Both tests build the
 * screen through Robolectric's lifecycle and use ScreenWaits.until to wait for the background load
 * to fill oddsItems.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.select.Lq_SelectCompanyActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import standin.HttpStandIn;

/**
 * The basketball odds index (standin/apk.livescore.example/phone/lqodds.aspx:
 * "league^id!..$$odds rows" of 24 '^' fields): each full row a match group under its league's
 * name, a short row left out, fetched for the default company 3. 公司 opens the basketball company
 * picker, and a tapped handicap line opens that match's changes from the basketball server
 * (lqasiandetail.aspx, "odds1^line^odds2^time" a change).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BasketballOddsIndexTest {

    @Before
    public void startServer() throws Exception {
        // Set before any activity is built, so every screen created in the test reads the
        // basketball client value from this static.
        ScoreApplication.clientType = 2;
        // Request paths are looked up under this directory by host and path, so the index reply
        // comes from apk.livescore.example/phone/lqodds.aspx below it.
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        // Paired with startServer, so each test runs against a server it started itself.
        HttpStandIn.stop();
    }

    @Test
    public void indexShowsEachFullOddsRowAsAMatchOfItsLeague() throws Exception {
        final Lq_RealtimeIndexActivity activity =
                // Resumed but not made visible, so no odds row is drawn: AppUtils' colours are
                // blank in the first commit and throw when a row is drawn.
                Robolectric.buildActivity(Lq_RealtimeIndexActivity.class).create().start().resume().get();
        // The odds reply is loaded off the main thread, so the assertions only run once at least
        // one item has been parsed into oddsItems.
        ScreenWaits.until(() -> !activity.oddsItems.isEmpty());

        // Only full rows become items, so this count is the number of full rows in the served
        // reply.
        assertEquals(1, activity.oddsItems.size());
        assertEquals("Lakers", activity.oddsItems.get(0).match.getHomeTeam());
        assertEquals("NBA", activity.oddsItems.get(0).match.getLeagueName());
        assertEquals(View.VISIBLE, activity.oddsListView.getVisibility());
        // With items present, the list shows and the empty-state view is gone; an empty reply
        // would swap the two.
        assertEquals(View.GONE, activity.noOddsView.getVisibility());

        // The index fetch is the first recorded request. Passing request.query as the message
        // prints the query that was actually sent if the companyid check fails.
        HttpStandIn.Request request = HttpStandIn.requests().get(0);
        assertEquals("/phone/lqodds.aspx", request.path);
        assertTrue(request.query, request.query.contains("companyid=3"));
    }

    @Test
    public void companyOpensTheBasketballPickerAndATappedLineShowsItsBasketballChanges() throws Exception {
        // The live odds equal the opening ones: a changed value is drawn in a blank colour.
        P6Data.serve("apk.livescore.example/phone/lqodds.aspx", "NBA^11$$9001^11^2026-12-14 08:00^Lakers^Celtics"
                        + "^1^50^48^3^-3.5^1.90^1.92^-3.5^1.90^1.92^210.5^1.90^1.90^210.5^1.90^1.90^1.6^2.3^0",
                "apk.livescore.example/phone/lqasiandetail.aspx@companyid=3&scheid=9001",
                "1.90^-3.5^1.92^20261214070000!1.88^-4.5^1.94^20261214060000");
        // The detail reply above is keyed by companyid=3 and scheid=9001, the default company and
        // this row's match id. It holds two '!'-separated changes, which is what the final count
        // of 2 checks.
        final Lq_RealtimeIndexActivity activity =
                Robolectric.buildActivity(Lq_RealtimeIndexActivity.class).create().start().resume().get();
        ScreenWaits.until(() -> !activity.oddsItems.isEmpty());

        // The company button starts the picker for a result. Only the target class is checked
        // here, and no result is delivered back.
        activity.companyTypeButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Lq_SelectCompanyActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The first match row is built straight from the adapter (group 0, child 0) with a
        // throwaway FrameLayout parent, so the row's click handlers are bound without drawing the
        // list.
        View match = activity.oddsAdapter.getChildView(0, 0, true, null, new FrameLayout(activity));
        // Tapping the handicap line starts the change screen with a plain startActivity, which
        // getNextStartedActivity captures.
        match.findViewById(R.id.line_rf).performClick();
        // The change screen is built from the captured intent, so it receives the company and
        // match extras that select the detail reply.
        final Lq_RealindexChangeActivity changes = Robolectric.buildActivity(Lq_RealindexChangeActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().start().resume().get();
        // The adapter is only attached after the change reply has been parsed, so a non-null
        // adapter marks the end of the load.
        ScreenWaits.until(() -> changes.changeListView.getAdapter() != null);
        assertEquals(2, changes.changeListView.getAdapter().getCount());
    }
}
