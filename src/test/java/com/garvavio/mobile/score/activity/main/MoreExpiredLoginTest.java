/*
 * Drives the More screen with a logged-in user against an HTTP server fed from the expired-login
 * resource folder. The @Before resets the server config through P6Data, starts the server and
 * empties its request log. The test then logs a user in, builds the activity, and polls the
 * started intents until the login screen shows up. The @After stops the server and logs the user
 * out again, so the session made here does not reach later tests.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.net.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.HttpStandIn;

/**
 * The More screen of a signed-in user whose login the server no longer accepts: its pay-config
 * request is answered "101" (standin/expired-login), and the screen sends the user to log in
 * instead of showing prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class MoreExpiredLoginTest {

    @Before
    public void startServer() throws Exception {
        P6Data.blankServerConfig(12);
        HttpStandIn.start(new File("src/test/resources/standin/expired-login"));
        // Cleared after start so that request 0 in the assertions is the first request the screen
        // makes, not anything logged earlier.
        HttpStandIn.requests().clear();
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
        // Undoes the SessionManager.login the test makes, so the next test starts logged out.
        SessionManager.logout();
    }

    @Test
    public void anExpiredLoginOnThePayConfigRequestOpensTheLoginScreen() throws Exception {
        TeamStanding user = new TeamStanding();
        user.setTeamName("fan01");
        user.setCardCount(-1);
        user.setGoalCount(-1);
        // Logs in before the activity is built, so the screen's first request is already made as a
        // logged-in user.
        SessionManager.login(user);

        final MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        final List<String> started = new ArrayList<String>();
        ScreenWaits.until(() -> {
            // Drains every intent started so far on each poll. getNextStartedActivity removes the
            // intent it returns, so names are kept in the list or a later poll would lose them.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent().getClassName());
            }
            return started.contains(LoginActivity.class.getName());
        });

        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
        // Index 0 is the first request after the clear in startServer; the query is then checked
        // only for the kind=24 fragment.
        assertEquals("/bigdata/config.aspx", HttpStandIn.requests().get(0).path);
        assertTrue(HttpStandIn.requests().get(0).query.contains("kind=24"));
        // No price came back, so the odds service still waits for the pay config.
        assertEquals(0, activity.oddsPrice);
    }
}
