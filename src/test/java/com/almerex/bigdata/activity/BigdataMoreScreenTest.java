/*
 * Drives MoreActivity under Robolectric, with its network replies coming from HttpStandIn. One
 * test signs in a TeamStanding through SessionManager, checks the header texts and checks the
 * screens that two rows start. The other serves one tennis result line and follows each of two
 * rows into its list and then to the analysis intent. @Before resets the server config and starts
 * HttpStandIn from the resource folder. @After stops it, logs out and puts clientType back to 1,
 * so nothing set by one test reaches the next. openTennisList is the shared path from a row click
 * to a filled ExpandableListView.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.guess.AccountActivity;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.net.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import standin.HttpStandIn;

/**
 * The bigdata More screen, opened from an intent to its manifest entry: a signed-in user's name,
 * days left and renew button, its rows opening the repository and the account screens, and the
 * tennis schedule and result rows showing their players and opening the match's analysis.
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataMoreScreenTest {

    /**
     * Runs before each test. The config reset comes first, then HttpStandIn reads its reply files
     * from src/test/resources/standin.
     */
    @Before
    public void startStandIn() throws Exception {
        P6Data.blankServerConfig(12);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    /**
     * Undoes what the tests change: it stops the server, clears the login made by the first test
     * and resets clientType, which the tennis test sets to 3.
     */
    @After
    public void stopStandIn() {
        HttpStandIn.stop();
        SessionManager.logout();
        ScoreApplication.clientType = 1;
    }

    @Test
    public void showsTheSignedInUserAndItsRowsOpenTheirScreens() {
        // A TeamStanding carries the signed-in user here. Its team name shows as the user name,
        // card count 5 becomes the days-left text 剩余5天 next to a 续费 button, and goal count -1
        // leaves the odds line hidden with its button reading 开通.
        TeamStanding user = new TeamStanding();
        user.setTeamName("fan01");
        user.setCardCount(5);
        user.setGoalCount(-1);
        SessionManager.login(user);

        // The intent names the activity by package and class, as the manifest entry would. setup()
        // then drives the activity through create, start and resume before any view is read.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent().setClassName("com.almerex.bigdata", MoreActivity.class.getName())).setup().get();
        assertEquals("fan01", ((TextView) more.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.btn_login).getVisibility());
        assertEquals("剩余5天", ((TextView) more.findViewById(R.id.tv_hidead_left)).getText().toString());
        assertEquals("续费", ((TextView) more.findViewById(R.id.btn_hidead)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.tv_odds_left).getVisibility());
        assertEquals("开通", ((TextView) more.findViewById(R.id.btn_odds)).getText().toString());

        // getNextStartedActivity hands back started intents one at a time, so each click is
        // checked straight after it is made.
        more.findViewById(R.id.line_general).performClick();
        assertEquals(Zq_RepositoryActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.line_user).performClick();
        Intent account = shadowOf(more).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        // The account intent must carry a referer extra; the test does not check its value.
        assertTrue(account.hasExtra("referer"));
    }

    @Test
    public void tennisScheduleAndResultRowsShowAndOpenTheAnalysisWithTheirPlayersAndScores() throws Exception {
        // Set before any screen is built, so every screen in this test reads 3; @After sets it
        // back to 1.
        ScoreApplication.clientType = 3;
        // id^league^kind^round^time^status^home player (6), guest player (7), their partners (8, 9),
        // home set scores from 10 ... home total (20) ... guest total (31)
        String[] row = new String[32];
        // Every field starts empty, so unset positions join as empty strings rather than "null".
        // Only the id, league, kind, time, the two players, one set score and the two totals are
        // filled.
        Arrays.fill(row, "");
        row[0] = "3001";
        row[1] = "L1";
        row[2] = "1";
        row[4] = "20260302190000";
        row[6] = "纳达尔";
        row[7] = "费德勒";
        row[11] = "6";
        row[20] = "2";
        row[31] = "1";
        // The reply is a league part, then $$, then the match row joined with ^. Its league id L1
        // matches row[1].
        P6Data.serve("apk.livescore.example/phone/tennis/wqfinalscore.aspx", "L1^温网^英国$$" + String.join("^", row));
        // Each row is opened on a fresh MoreActivity and must show, and pass on, the same players
        // and totals from the one served line.
        for (int line : new int[] {R.id.line_weeklyscore, R.id.line_finalscore}) {
            ExpandableListView list = openTennisList(line);
            View first = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
            assertEquals("费德勒", ((TextView) first.findViewById(R.id.tv_guestteam)).getText().toString());
            // Flat position 1 is the first child only while group 0 is expanded, because the
            // group's own header takes position 0.
            list.performItemClick(first, 1, 0);
            // The analysis intent is started by the list's own activity, so that activity's shadow
            // is reached through the list's context.
            Intent analysis = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
            // hometeam and homescore come from row[6] and row[20], and the guest values from
            // row[7] and row[31]. The empty partner field row[9] arrives as an empty guestteam2.
            assertEquals("纳达尔", analysis.getStringExtra("hometeam"));
            assertEquals("2", analysis.getStringExtra("homescore"));
            assertEquals("1", analysis.getStringExtra("guestscore"));
            assertEquals("费德勒", analysis.getStringExtra("guestteam"));
            assertEquals("", analysis.getStringExtra("guestteam2"));
        }
    }

    /** Opens the More screen's row and returns the tennis list it shows, once it has a league. */
    private static ExpandableListView openTennisList(int line) throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent().setClassName("com.almerex.bigdata", MoreActivity.class.getName())).setup().get();
        more.findViewById(line).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        // The started intent is turned back into an activity by loading its class by name, so the
        // test follows whichever list screen the row chose.
        android.app.Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), intent).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.finishScore_expandableListView);
        // The reply arrives asynchronously, so the helper waits until the adapter has at least one
        // group before the caller builds child rows.
        P6Data.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }
}
