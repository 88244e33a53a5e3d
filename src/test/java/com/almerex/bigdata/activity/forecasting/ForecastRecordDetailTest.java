/*
 * Tests walk into ForecastingRecordDetailActivity the way a user does. Each one logs in, serves
 * the history, lets ForecastingRecordActivity load it, taps the row, and builds the detail screen
 * from the Intent that the tap started. The detail reply is written into the same data file that
 * P6Data.serve returned, so a test can leave it out and see what the screen does when its request
 * gets nothing. tearDown both stops HttpStandIn and logs out, undoing the login that
 * SessionManager holds.
 */
package com.almerex.bigdata.activity.forecasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.AnalysisStandInData;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.net.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HttpStandIn;

/**
 * A forecast record's detail, opened from the record list: its header names the teams and shows
 * the score; a detail request that fails leaves the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastRecordDetailTest {

    static final String HISTORY = "apk.livescore.example/phone/bigdata/socreShceduleList.aspx";
    static final String DETAIL = "apk.livescore.example/phone/bigdata/scoreodds.aspx";

    @After
    public void tearDown() {
        HttpStandIn.stop();
        SessionManager.logout();
    }

    /** Logs in, lists the one record and taps it: the detail screen it opens (reply null: none served). */
    static ForecastingRecordDetailActivity openDetail(String detailReply) throws Exception {
        P6Data.logIn();
        // The history holds the single record the detail is opened from. Its scores are JSON
        // numbers here, while the detail reply below sends them as strings.
        java.io.File data = P6Data.serve(HISTORY, "[{\"ScheduleID\":\"5001\",\"HomeTeam\":\"阿森纳\",\"GuestTeam\":\"切尔西\","
                + "\"SclassName\":\"荷甲\",\"SclassID\":\"36\",\"Time\":\"12-14 20:00\",\"MatchState\":-1,"
                + "\"HomeScore\":2,\"GuestScore\":1}]");
        if (detailReply != null) {
            AnalysisStandInData.write(data, DETAIL, detailReply);
        }
        ForecastingRecordActivity records = Robolectric.buildActivity(ForecastingRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForecastingRecordActivity.class)).setup().get();
        // The tap must wait until the list has its row, or it would hit nothing.
        assertTrue(AnalysisStandInData.waitFor(10, () -> records.history.size() == 1));
        ListView list = records.listView.getRefreshableView();
        // The tap uses position 1, not 0, because the refreshable list puts a header view before
        // the rows (ForecastingRecordTest unwraps it through a HeaderViewListAdapter).
        list.performItemClick(null, 1, 0);
        // Robolectric only records the started Intent. Building the detail activity from it gives
        // the detail exactly the extras the list put in.
        Intent detail = shadowOf(records).getNextStartedActivity();
        return Robolectric.buildActivity(ForecastingRecordDetailActivity.class, detail).setup().get();
    }

    @Test
    public void theDetailHeaderNamesTheTeamsAndShowsTheScore() throws Exception {
        ForecastingRecordDetailActivity screen = openDetail("{\"ScheduleID\":\"5001\",\"SclassName\":\"荷甲\","
                + "\"HomeTeam\":\"阿森纳\",\"GuestTeam\":\"切尔西\",\"MatchState\":-1,\"HomeScore\":\"2\",\"GuestScore\":\"1\","
                + "\"Time\":\"12-14 20:00\",\"ScoreOddsContent\":\"\"}");
        assertTrue(AnalysisStandInData.waitFor(10, () -> screen.details.size() == 1));
        assertTrue(AnalysisStandInData.requested("/phone/bigdata/scoreodds.aspx"));
        // Group 0's view is the match header, drawn into a fresh FrameLayout parent.
        View header = screen.adapter.getGroupView(0, true, null, new FrameLayout(screen));
        assertEquals("阿森纳", text(header, R.id.tv_homeName));
        assertEquals("切尔西", text(header, R.id.tv_guestName));
        // "2-1" is HomeScore "2" and GuestScore "1" from the detail reply, joined by a hyphen.
        assertEquals("2-1", text(header, R.id.tv_score));
        assertEquals("12-14 20:00", screen.details.get(0).item.matchTime);
    }

    @Test
    public void aFailedDetailRequestLeavesTheScreenOpen() throws Exception {
        ForecastingRecordDetailActivity screen = openDetail(null);
        // No detail reply was written, so the request is made but gets nothing back. The test
        // first waits until the request has been made.
        assertTrue(AnalysisStandInData.waitFor(5, () -> AnalysisStandInData.requested("/phone/bigdata/scoreodds.aspx")));
        // A condition that is never true makes waitFor sit out its whole limit of 1. This gives
        // the failed request time to reach the screen before the checks.
        AnalysisStandInData.waitFor(1, () -> false);
        assertFalse(screen.isFinishing());
        assertTrue(screen.details.isEmpty());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
