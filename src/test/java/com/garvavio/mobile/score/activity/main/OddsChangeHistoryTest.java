/*
 * Seeds the application's odds store with one match and three companies, then opens the
 * odds-change screen for match 5001 and company 3 against the HTTP server fed from the standin
 * folder. The test waits until the change list has an adapter and checks the parsed changes and
 * the first request's query. It then taps the second company row and waits for a second request
 * naming that company. The server is started with an empty log before each test and stopped after
 * it.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.model.Notice;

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
 * The odds-change history of one match: the chosen company's changes
 * (standin/apk.livescore.example/phone/asiandetail.aspx, "odds1^line^odds2^time" a change), and
 * another company picked from the list asks for its own history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class OddsChangeHistoryTest {

    @Before
    public void startServer() throws Exception {
        // The tennis index test switches this static field to 3, so tests that need 1 set it again
        // before the screen opens.
        ScoreApplication.clientType = 1;
        HttpStandIn.start(new File("src/test/resources/standin"));
        HttpStandIn.requests().clear();
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void historyOfTheChosenCompanyShowsAndAnotherCompanyIsAskedForItsOwn() throws Exception {
        // The served changes keep the same odds: a changed value is drawn in a blank (hidden) colour.
        ScoreApplication app = ScoreApplication.getInstance();
        OddsLoader odds = app.getOddsStore();
        // The match id comes first in the caret row; 5001 is the scheduleId the intent passes
        // below.
        odds.getMatchData().loadMatches(new String[]{"5001^36^20240302190000^Arsenal^Chelsea^0^0^0"},
                new MatchStore());
        // Two of these rows end in 1 and one ends in 3. The company list below holds two rows, and
        // its second row asks for id 8.
        odds.getCompanyData().parseCompanies(app, new String[]{"3^Crown^1", "8^Bet365^1", "9^Ladbrokes^3"});

        Intent intent = new Intent(app, Zq_RealindexChangeActivity.class).putExtra("oddsType", "YAPEI")
                .putExtra("scheduleId", "5001").putExtra("oddsId", "1").putExtra("companyId", "3");
        final Zq_RealindexChangeActivity activity =
                Robolectric.buildActivity(Zq_RealindexChangeActivity.class, intent).setup().get();
        // A non-null adapter is taken as the sign that the reply is parsed; the asserts read from
        // it straight away.
        ScreenWaits.until(() -> activity.changeListView.getAdapter() != null);

        ListAdapter changes = activity.changeListView.getAdapter();
        assertEquals(3, changes.getCount());
        assertEquals("0.95", ((Notice) changes.getItem(0)).getOdds1());
        assertEquals("20240302180000", ((Notice) changes.getItem(0)).getTime());
        // The first request must carry the company and match ids from the intent extras, in that
        // order.
        assertTrue(HttpStandIn.requests().get(0).query.contains("companyid=3&scheid=5001"));
        // The football odds companies only: Crown and Bet365.
        assertEquals(2, activity.companyListView.getAdapter().getCount());

        // Builds row 1 straight from the adapter with a throwaway parent; the test needs only that
        // row's own click handler, not a laid-out list.
        View bet365 = activity.companyListView.getAdapter().getView(1, null, new FrameLayout(activity));
        bet365.findViewById(R.id.tv_fenxi_zq_yapei_company).performClick();
        // Waits for any further request, then reads request 1 as the one the tap caused.
        ScreenWaits.until(() -> HttpStandIn.requests().size() > 1);
        assertTrue(HttpStandIn.requests().get(1).query.contains("companyid=8&scheid=5001"));
    }
}
