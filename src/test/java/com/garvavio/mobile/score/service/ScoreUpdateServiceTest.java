package com.garvavio.mobile.score.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import standin.HttpStandIn;

/**
 * The live change feed: the update service polls the football change file and the application
 * applies it to the listed match and broadcasts the score update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ScoreUpdateServiceTest {

    ScoreApplication app;
    /**
     * This is the application's own match list, so changes the application applies to it can be
     * seen here.
     */
    MatchListManager main;

    @Before
    public void setUp() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin"));
        app = (ScoreApplication) RuntimeEnvironment.getApplication();
        ScoreApplication.clientType = 1;
        main = app.getListStore().getStore();
        // The two matches are loaded as the followed list before the service starts, so the change
        // records have listed matches to apply to.
        main.loadFollowList(app, new String[]{listedMatch("1001"), listedMatch("1002")},
                new MatchStore(), false, true, false, 2);
    }

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    /** A live list row of the short football layout (23 fields), nil-nil and not started. */
    static String listedMatch(String id) {
        // Twenty-three fields, all empty except the ones set below; for example
        // listedMatch("1001") begins 1001^36^0^^^Home^Away^0^0 and ends ^0.
        String[] f = new String[23];
        Arrays.fill(f, "");
        f[0] = id;
        f[1] = "36";
        f[2] = "0";
        f[5] = "Home";
        f[6] = "Away";
        f[7] = "0";
        f[8] = "0";
        f[22] = "0";
        return String.join("^", f);
    }

    @Test
    public void serviceFetchesTheChangeFeedAndTheListedMatchTakesTheNewScore() throws Exception {
        ServiceController<ScoreUpdateService> service = Robolectric.buildService(ScoreUpdateService.class).create();
        Intent update = null;
        // Up to 200 rounds of looper run plus a 50 ms sleep, about 10 seconds in all. Each round
        // scans every broadcast sent so far for the update action, and the last matching one is
        // kept.
        for (int i = 0; i < 200 && update == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (AppKeys.BROADCAST_UPDATE_SCORE.equals(sent.getAction())) update = sent;
            }
            if (update == null) Thread.sleep(50);
        }
        // The service is destroyed before the assertions, so its fetching has stopped whatever
        // they find.
        service.destroy();

        assertNotNull("no score update broadcast", update);
        String feed = new String(java.nio.file.Files.readAllBytes(
                new File("src/test/resources/standin/txt.livescore.example/phone/livechange.txt").toPath()), "UTF-8");
        // The extra is compared with the served file read as UTF-8, so the service must pass the
        // feed on unchanged.
        assertEquals(feed, update.getStringExtra("live_change_result"));
        assertTrue(HttpStandIn.requests().stream().anyMatch(r -> r.path.equals("/phone/livechange.txt")));
        assertEquals("2", main.getMatchById("1001").getHomeScore());
        assertEquals("1", main.getMatchById("1001").getGuestScore());
        // Fields 8-11 are the card counts: the home side now has a red and a yellow card.
        assertEquals("1", main.getMatchById("1001").getHomeRed());
        assertEquals("1", main.getMatchById("1001").getHomeYellow());
        // The second record is too short (under 12 fields) and changes nothing.
        assertEquals("0", main.getMatchById("1002").getHomeScore());
    }
}
