package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Match;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HttpStandIn;

/**
 * The tennis live list (standin/txt.livescore.example/phone/phonexml/tennis_score.txt:
 * "tournaments$$matches", a match row of 39 fields): every match shows, and a follow is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class TennisLiveListTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 3;
        String[] config = new String[21];
        Arrays.fill(config, "");
        ScoreApplication.serverConfig = config;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
        ScoreApplication.clientType = 1;
    }

    @Test
    public void listShowsTheTournamentsMatchesAndAFollowIsKept() throws Exception {
        final Wq_RealtimeMatchActivity activity =
                Robolectric.buildActivity(Wq_RealtimeMatchActivity.class).setup().get();
        ScreenWaits.until(() -> activity.adapter.getCount() > 0);
        assertEquals(Arrays.asList("7701", "7702"), shownIds(activity));

        activity.toggleFollow("7702");
        assertEquals("7702", ScoreApplication.getStringSetting(activity, "ShareKey_Follow_Wq", ""));
    }

    static List<String> shownIds(Wq_RealtimeMatchActivity activity) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            ids.add(((Match) activity.adapter.getItem(i)).getMatchId());
        }
        return ids;
    }
}
