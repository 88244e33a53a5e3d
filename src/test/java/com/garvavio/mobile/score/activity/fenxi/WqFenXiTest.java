/*
 * A Robolectric test of the tennis analysis screen Wq_FenXi, served from the fixed reply files
 * under src/test/resources/standin instead of replies written per test. The intent carries the
 * extras the tennis live list puts, with blank second names for each side. The test waits for the
 * overview adapter, GkAdapter, then checks the request, the score header, the set scores and the
 * comparison rows.
 */
package com.garvavio.mobile.score.activity.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import standin.HttpStandIn;

/**
 * The tennis analysis, opened as the tennis live list opens it: a finished match starts on the
 * overview, filled from src/test/resources/standin/apk.livescore.example/phone/tennis/wqteamtechnic.aspx.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class WqFenXiTest {

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    @Test
    public void theOverviewShowsSetScoresAndThePlayerComparison() throws Exception {
        // Set in the test itself because the static value from an earlier test would otherwise
        // remain.
        ScoreApplication.languageIndex = 0;
        // A relative path, resolved against the working directory the tests run in.
        HttpStandIn.start(new File("src/test/resources/standin"));
        // The keys RealtimeMatchItemClickListener puts.
        Bundle extras = new Bundle();
        // The match id is sent as scheid=9.
        extras.putString("matchId", "9");
        extras.putString("hometeam", "纳达尔");
        extras.putString("hometeam2", "");
        extras.putString("guestteam", "费德勒");
        extras.putString("guestteam2", "");
        extras.putInt("status", -1);
        extras.putString("matchtime", "2026-12-14 19:30:00");
        // The score header joins these two extras as 2:1.
        extras.putString("homescore", "2");
        extras.putString("guestscore", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wq_FenXi.class).putExtras(extras);
        Wq_FenXi screen = Robolectric.buildActivity(Wq_FenXi.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.fenxi_wq_listView);
        // Loading runs in the background; the adapter becoming a GkAdapter marks the overview as
        // filled.
        P6Data.waitFor(() -> list.getAdapter() instanceof GkAdapter);

        assertTrue(P6Data.requested("/phone/tennis/wqteamtechnic.aspx", "scheid=9"));
        assertEquals("2:1", ((TextView) screen.findViewById(R.id.tv_score)).getText().toString());
        // The data has no superscript fields: AppUtils' blank "blue" would throw when drawn.
        assertEquals("6 ", ((TextView) screen.findViewById(R.id.tv_home_score1)).getText().toString());
        assertEquals("2 ", ((TextView) screen.findViewById(R.id.tv_home_score6)).getText().toString());
        assertEquals("3 ", ((TextView) screen.findViewById(R.id.tv_guest_score1)).getText().toString());
        assertEquals("纳达尔", ((TextView) screen.findViewById(R.id.tv_home_intable)).getText().toString());
        // The header, then one row for each full comparison line; the short row is left out.
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount());
        // Item 0 is the header, so item 1 is the first comparison row.
        GkHeaderItem first = (GkHeaderItem) rows.getItem(1);
        assertEquals("68%", first.getHome());
        assertEquals("一发成功率", first.getType());
        assertEquals("61%", first.getGuest());
    }
}
