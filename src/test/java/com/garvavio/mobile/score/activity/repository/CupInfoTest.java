/*
 * Opens the cup screen from an Intent carrying league id 75, its name and a season list. It checks
 * that the screen picks the round marked shown in the first reply, asks for that round in a second
 * request and lists its standings. HttpStandIn serves the standin directory and records each
 * request, so the test can assert both on what the screen shows and on what it asked for.
 * clientType is set to 1 before each test.
 */
package com.garvavio.mobile.score.activity.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import standin.HttpStandIn;

/**
 * Cup info as the analysis screen opens it (standin/apk.livescore.example/phone/cupsaicheng.aspx:
 * "round^title^shown!..$$standings$$schedule"): the round marked shown is chosen and asked for
 * again, and its standings list each full row of 14 fields under the header, a short row left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class CupInfoTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 1;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void cupShowsTheShownRoundsStandings() throws Exception {
        // seasonlist is comma-separated; its first entry, 2026, is the season sent in the first
        // query.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_CupInfoActivity.class)
                .putExtra("leagueId", "75").putExtra("leagueName", "World Cup")
                .putExtra("seasonlist", "2026,2022");
        // Created but not made visible, so no standings row is drawn: AppUtils' colours are blank
        // in the first commit and throw when drawn.
        final Zq_CupInfoActivity activity =
                Robolectric.buildActivity(Zq_CupInfoActivity.class, intent).create().start().resume().get();
        // Waits for both conditions: a second request means the round was asked for, and an
        // adapter means its standings arrived.
        ScreenWaits.until(() -> HttpStandIn.requests().size() >= 2
                && activity.expandableListView.getExpandableListAdapter() != null);

        // Group B is the round marked shown; 202, the groupid in the second query, is the id sent
        // for it.
        assertEquals("Group B", activity.groupButton.getText().toString());
        assertTrue(activity.xzjfButton.isSelected());
        assertEquals(View.VISIBLE, activity.expandableListView.getVisibility());
        ExpandableListAdapter table = activity.expandableListView.getExpandableListAdapter();
        assertEquals(1, table.getGroupCount());
        // The column header, Spain and Italy; the short row is left out.
        assertEquals(3, table.getChildrenCount(0));
        assertTrue(((MatchRow) table.getChild(0, 0)).isHeader());
        assertEquals("Spain", ((MatchRow) table.getChild(0, 1)).getTeamName());

        // The first query carries an empty groupid, since no round has been chosen yet; the second
        // carries the chosen one.
        assertTrue(HttpStandIn.requests().get(0).query.contains("id=75&season=2026&groupid="));
        assertTrue(HttpStandIn.requests().get(1).query.contains("groupid=202"));
    }
}
