/*
 * Opens Zq_FenXi with the extras the guess index puts, so the screen starts on its guess tab
 * without a click. It waits until the list's adapter becomes a GuessListAdapter, then checks the
 * request path, the four rows and the fields of the handicap line. Finally it checks how the
 * line's row view shows the two odds and the negative line with a red star.
 */
package com.almerex.bigdata.activity.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.GuessListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.ScoreRow2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.HttpStandIn;

/**
 * The guess tab of the older match analysis, opened as the guess index opens it (tab 1, guess kind
 * 1) and filled from src/test/resources/standin/data.livescore.example/guessmacth.aspx@sid=1234590&subversion=1.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAnalysisGuessTest {

    @After
    public void tearDown() {
        // Stops the server so the next test starts without one.
        HttpStandIn.stop();
    }

    @Test
    public void theGuessTabListsTheHandicapLineWithItsOdds() throws Exception {
        // No server settings: no prompt row is put above the guess rows.
        ScoreApplication.serverConfig = null;
        // The whole standin folder is served, including the guessmacth.aspx reply for sid 1234590.
        HttpStandIn.start(new File("src/test/resources/standin"));
        // The extras GuessIndexActivity puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_FenXi.class)
                .putExtra("tabindex", 1).putExtra("guesskind", 1)
                .putExtra("matchid", "1234590").putExtra("hometeam", "阿森纳").putExtra("guestteam", "切尔西")
                .putExtra("homescore", "").putExtra("guestscore", "").putExtra("matchtime", "20261214200000")
                .putExtra("videourl_pptv", "").putExtra("status", 0);
        // tabindex 1 and guesskind 1 make the screen start on the guess list, so no tab is
        // clicked.
        Zq_FenXi screen = Robolectric.buildActivity(Zq_FenXi.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.fenxi_zq_listView);
        // The wait is on the adapter's type, which shows the guess reply has been turned into
        // rows.
        assertTrue(AnalysisStandInData.waitFor(10, () -> list.getAdapter() instanceof GuessListAdapter));

        // The path is spelled as the screen requests it, "guessmacth".
        assertTrue(AnalysisStandInData.requested("/guessmacth.aspx"));
        ListAdapter rows = list.getAdapter();
        // The handicap title and its line, then the over/under title with its no-data row.
        assertEquals(4, rows.getCount());
        // Item 0 is the handicap title; item 1 is its single line, with pankou -0.5 and odds id
        // o1.
        ScoreRow2 line = (ScoreRow2) rows.getItem(1);
        assertEquals("-0.5", line.getPankou());
        assertEquals("o1", line.getOddsId());
        // The row is inflated with the list as its parent, as the list itself would do.
        View row = rows.getView(1, null, list);
        assertEquals("主 0.90", ((TextView) row.findViewById(R.id.btn_left)).getText().toString());
        assertEquals("客 0.92", ((TextView) row.findViewById(R.id.btn_right)).getText().toString());
        // The negative line reads with a red star, as the user view shows it.
        CharSequence pankou = ((TextView) row.findViewById(R.id.tv_pankou)).getText();
        assertEquals("*半球", pankou.toString());
        // getSpans(0, 1) finds the span over the star. Indexing [0] throws if no colour span is
        // there, so the test fails either way when the star is not red.
        assertEquals(Color.RED, ((Spanned) pankou).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
    }
}
