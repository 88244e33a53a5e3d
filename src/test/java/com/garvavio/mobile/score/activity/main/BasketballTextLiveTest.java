/*
 * Checks the basketball text-live list and a match's text-live detail against served replies.
 * Setup sets client type 2, loads a blank server config, and starts HttpStandIn; teardown stops it
 * and puts client type 1 back. The list test waits for both rows, checks the drawn period text,
 * then taps a row and inspects the intent it starts. The detail test builds the detail screen from
 * an intent carrying the same extras the list passes, and checks the order and wording of the
 * parsed events.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchEvent;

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
 * The basketball text-live list (standin/apk.livescore.example/phone/lqtextlive.aspx, one
 * "id^leagueColour^homeRank^awayRank^league^home^away^status^homeScore^awayScore^..." row a
 * match), a row opening that match's text live, and that text live
 * (standin/txt.livescore.example/jsdata/txtlive/9/10/9101: periods split on '$', an event
 * "minute^team 1 home, 2 away^homeScore^awayScore^text").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BasketballTextLiveTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 2;
        // Loaded before the server starts and before any screen is built, so no screen starts
        // without a server config.
        P6Data.blankServerConfig(12);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
        // clientType is a static shared by every test in the run, so it is put back to 1 for the
        // tests that follow.
        ScoreApplication.clientType = 1;
    }

    @Test
    public void listShowsEachMatchAndARowOpensItsTextLive() throws Exception {
        // setup() takes the screen through create, start, resume and visible, so the list is laid
        // out before rows are requested.
        final Lq_WordReportActivity activity = Robolectric.buildActivity(Lq_WordReportActivity.class).setup().get();
        // Waits until the reply has produced both rows; earlier the adapter may hold none.
        ScreenWaits.until(() -> activity.adapter.getCount() == 2);

        assertEquals(2, activity.adapter.getCount());
        assertEquals("Lakers", activity.adapter.getItem(0).getHomeTeam());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        // The running match's period shows once.
        View row = activity.adapter.getView(0, null, activity.listView);
        assertEquals("第二节", ((TextView) row.findViewById(R.id.wr_status_matchtime)).getText().toString().trim());

        // Position 0 is the Lakers row checked above. The click starts the detail screen with that
        // row's fields as extras, and "id" and "homescore" are checked below.
        activity.listView.performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Lq_WordReportDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9101", opened.getStringExtra("id"));
        assertEquals("54", opened.getStringExtra("homescore"));
    }

    @Test
    public void aMatchsTextLiveListsItsEventsNewestFirstWithTheTeamNamed() throws Exception {
        // The extras mirror what the list passes on a tap. The short team names are the ones the
        // event text uses, so the assertions below look for them rather than the full names.
        Intent intent = new Intent(ScoreApplication.getInstance(), Lq_WordReportDetailActivity.class)
                .putExtra("id", "9101").putExtra("status", 2).putExtra("hometeam", "Lakers")
                .putExtra("guestteam", "Celtics").putExtra("hometeam_short", "湖人")
                .putExtra("guestteam_short", "凯尔特人").putExtra("homescore", "54").putExtra("guestscore", "50");
        final Lq_WordReportDetailActivity detail =
                Robolectric.buildActivity(Lq_WordReportDetailActivity.class, intent).setup().get();
        // The detail reply holds three events across two periods; waiting for all three keeps the
        // order checks from running on a partial list.
        ScreenWaits.until(() -> detail.adapter.getCount() == 3);

        // Period 2 first, then period 1 newest first; each event names the team that made it.
        assertEquals(3, detail.adapter.getCount());
        MatchEvent newest = detail.adapter.getItem(0);
        assertEquals("10:00", newest.getMinute());
        // The newest event was made by the away side, so its text carries the away short name.
        assertTrue(newest.getDescriptionHtml().contains("凯尔特人"));
        assertTrue(detail.adapter.getItem(1).getDescriptionHtml().contains("湖人"));
        // The match-start event names no team, so its text is exactly the event's own text.
        assertEquals("比赛开始", detail.adapter.getItem(2).getDescriptionHtml());
        // The home score shown comes from the "homescore" extra passed in the intent.
        assertEquals("54", detail.homeScoreView.getText().toString());
    }
}
