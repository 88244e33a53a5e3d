/*
 * Opens the league info screen for league 36 with two seasons, and checks the single list it fills
 * from jifen2.aspx: two team rows, then one legend row, all read back as RetryHandler items.
 * HttpStandIn serves the standin directory, and its recorded requests are cleared at the start so
 * index 0 is this screen's own request.
 */
package com.garvavio.mobile.score.activity.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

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
 * A football league's standings (standin/apk.livescore.example/phone/jifen2.aspx:
 * "subLeagues$$legend$$rows", a legend entry "colour^label^..", a row of 15 fields): each full
 * row a team, a short row left out, and the legend under the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class LeagueStandingsTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 1;
        HttpStandIn.start(new File("src/test/resources/standin"));
        // Cleared so that get(0) below is the first request this screen makes.
        HttpStandIn.requests().clear();
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void standingsListEachFullRowAndTheLegendAndSkipAShortRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_LeagueInfoActivity.class)
                .putExtra("leagueId", "36").putExtra("leagueName", "Premier")
                .putExtra("seasonlist", "2023-2024,2022-2023");
        final Zq_LeagueInfoActivity activity = Robolectric.buildActivity(Zq_LeagueInfoActivity.class, intent).setup().get();
        ScreenWaits.until(() -> activity.listViewZqRepository.getAdapter() != null);

        ListAdapter table = activity.listViewZqRepository.getAdapter();
        // Arsenal and Chelsea, then the legend; Everton's row has ten fields of fifteen.
        assertEquals(3, table.getCount());
        assertEquals("Arsenal", ((RetryHandler) table.getItem(0)).getTeam());
        assertEquals("25", ((RetryHandler) table.getItem(0)).getPoints());
        assertEquals("#ff0000", ((RetryHandler) table.getItem(0)).getColor());
        assertEquals("Chelsea", ((RetryHandler) table.getItem(1)).getTeam());
        // The legend item is a RetryHandler as well, recognised by its note text.
        assertTrue(((RetryHandler) table.getItem(2)).getNote().contains("Champions League"));

        HttpStandIn.Request request = HttpStandIn.requests().get(0);
        assertEquals("/phone/jifen2.aspx", request.path);
        // The first entry of seasonlist, 2023-2024, is the season the request asks for.
        assertTrue(request.query, request.query.contains("sclassid=36") && request.query.contains("season=2023-2024"));
    }
}
