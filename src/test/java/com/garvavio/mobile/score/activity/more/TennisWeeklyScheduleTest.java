package com.garvavio.mobile.score.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.main.MoreActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.HttpStandIn;

/**
 * The tennis schedule (wqfinalscore.aspx with isFinish=0), opened from the More screen's 赛程 row:
 * its matches grouped by league, a tapped match opening the analysis with both pairs and totals.
 */
@RunWith(RobolectricTestRunner.class)
public class TennisWeeklyScheduleTest {

    @After
    public void stopServer() {
        HttpStandIn.stop();
        ScoreApplication.clientType = 1;
    }

    @Test
    public void aScheduledTennisMatchOpensTheAnalysisWithItsGuestPair() throws Exception {
        ScoreApplication.clientType = 3;
        // id^league^kind^round^time^status, players 6 home, 7 guest, 8 and 9 their partners,
        // the home total at 20 and the guest's at 31.
        String[] row = new String[32];
        Arrays.fill(row, "");
        row[0] = "3002";
        row[1] = "L1";
        row[2] = "3";
        row[4] = "20260309190000";
        row[5] = "0";
        row[6] = "Nadal";
        row[7] = "Federer";
        row[8] = "Lopez";
        row[9] = "Wawrinka";
        row[20] = "0";
        row[31] = "0";
        P6Data.serve("apk.livescore.example/phone/tennis/wqfinalscore.aspx", "L1^温网^英国$$" + String.join("^", row));
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.line_weeklyscore).performClick();
        WeeklyScheduleActivity screen = Robolectric.buildActivity(WeeklyScheduleActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.finishScore_expandableListView);
        ScreenWaits.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);

        list.performItemClick(list.getExpandableListAdapter().getChildView(0, 0, true, null, list), 1, 0);
        Intent analysis = shadowOf(screen).getNextStartedActivity();
        assertEquals("3002", analysis.getStringExtra("matchId"));
        assertEquals("Nadal", analysis.getStringExtra("hometeam"));
        assertEquals("Lopez", analysis.getStringExtra("hometeam2"));
        assertEquals("Federer", analysis.getStringExtra("guestteam"));
        assertEquals("Wawrinka", analysis.getStringExtra("guestteam2"));
    }
}
