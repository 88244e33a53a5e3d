/*
 * Tests ForecastingRecordActivity in both session states. With a user parsed into SessionManager,
 * it requests the history and fills its list. With no user, it finishes and starts LoginActivity
 * without requesting anything. The logout in tearDown removes the parsed user, so each case starts
 * from its own session state.
 */
package com.almerex.bigdata.activity.forecasting;

import com.garvavio.mobile.score.activity.P6Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.AnalysisStandInData;
import com.almerex.bigdata.activity.guess.LoginActivity;
import com.garvavio.mobile.score.net.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HttpStandIn;

/**
 * The forecast record: after login the history of the chosen days is listed; without a user the
 * screen hands over to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastingRecordTest {

    static final String HISTORY = "apk.livescore.example/phone/bigdata/socreShceduleList.aspx";

    @After
    public void tearDown() {
        HttpStandIn.stop();
        SessionManager.logout();
    }

    @Test
    public void aForecastRecordIsListedAfterLogin() throws Exception {
        // Puts a user into SessionManager straight from P6Data.USER, without going through a login
        // screen.
        SessionManager.parseUser(P6Data.USER);
        P6Data.serve(HISTORY, "[{\"ScheduleID\":\"5001\",\"HomeTeam\":\"阿森纳\",\"GuestTeam\":\"切尔西\","
                + "\"SclassName\":\"英超\",\"SclassID\":\"36\",\"Time\":\"12-14 20:00\",\"MatchState\":-1,"
                + "\"HomeScore\":2,\"GuestScore\":1}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForecastingRecordActivity.class);
        ForecastingRecordActivity screen = Robolectric.buildActivity(ForecastingRecordActivity.class, intent).setup().get();

        // The history reaches the list only after setup, so the test waits for the one record
        // before reading rows.
        assertTrue(AnalysisStandInData.waitFor(10, () -> screen.history.size() == 1));
        assertTrue(AnalysisStandInData.requested("/phone/bigdata/socreShceduleList.aspx"));
        // The rows are unwrapped from the HeaderViewListAdapter, so the count is 1 for the one
        // record and leaves out the header.
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) screen.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, new FrameLayout(screen));
        // The league name shown is the record's SclassName, 英超.
        assertEquals("英超", ((TextView) row.findViewById(R.id.tv_league_name)).getText().toString());
        assertEquals("阿森纳", ((TextView) row.findViewById(R.id.tv_home_team_name)).getText().toString());
        assertEquals("切尔西", ((TextView) row.findViewById(R.id.tv_guest_team_name)).getText().toString());
    }

    @Test
    public void withoutAUserTheRecordOpensTheLogin() throws Exception {
        SessionManager.logout();
        // An empty list is served only so that a request would find a reply; the last assertion
        // shows that none is made.
        P6Data.serve(HISTORY, "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForecastingRecordActivity.class);
        ForecastingRecordActivity screen = Robolectric.buildActivity(ForecastingRecordActivity.class, intent).setup().get();

        // The hand-over to login is awaited, because it may happen after setup returns.
        assertTrue(AnalysisStandInData.waitFor(10, () -> screen.isFinishing()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!AnalysisStandInData.requested("/phone/bigdata/socreShceduleList.aspx"));
    }
}
