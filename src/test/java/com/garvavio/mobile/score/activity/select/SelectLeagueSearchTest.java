/*
 * Checks that the league selector, opened from the search as source 8 with score type 0, reloads
 * that search's schedule whenever a type button is pressed. The test serves one reply for each
 * type and opens the screen with an empty selection. It then presses 第一, 全部 and 第一 again. After
 * each press it waits until only that type's league is listed. At the end it checks that the drawn
 * table shows the league as well as the list.
 */
package com.garvavio.mobile.score.activity.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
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

import java.util.ArrayList;

import standin.HttpStandIn;

/**
 * The league selector opened from the search (source 8): its type buttons reload the search's
 * schedule of that type (schedule_LANG_TYPE.txt: "leagues$$matches", a league "name^id^top").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class SelectLeagueSearchTest {

    /**
     * Stops HttpStandIn after each test; the test body sets up its own replies through P6Data, so
     * there is no matching setup method.
     */
    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    /**
     * True only when exactly one league is listed and it has this name, so a list still holding
     * the other type's league, or both, keeps the wait going.
     */
    private static boolean shows(SelectLeagueActivity screen, String league) {
        return screen.leagueList.size() == 1 && screen.leagueList.get(0).getName().equals(league);
    }

    @Test
    public void theFirstTypeLoadsTheSearchScheduleOfFirstLeaguesAgainAfterAll() throws Exception {
        // The field is static and stays set after the test, because tearDown does not reset it.
        ScoreApplication.clientType = 1;
        // The two files differ only in their last number, and each holds a single league, so
        // whichever league is shown tells which file was read.
        P6Data.serve("txt.livescore.example/phone/schedule_0_1.txt",
                "英超^36^1$$9001^36^0^20261214^20261214200000^Harbour City^Hill Rovers^0^0^^^^^^",
                "txt.livescore.example/phone/schedule_0_0.txt",
                "西甲^8^0$$9002^8^0^20261214^20261214200000^Bay Town^Lake United^0^0^^^^^^");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectLeagueActivity.class)
                .putExtra(SelectLeagueActivity.LEAGUE_FROM_KEY, 8)
                .putExtra(SelectLeagueActivity.LEAGUE_SCORE_TYPE_KEY, 0)
                .putStringArrayListExtra(SelectLeagueActivity.SELECTED_LEAGUE_KEY, new ArrayList<String>());
        SelectLeagueActivity screen = Robolectric.buildActivity(SelectLeagueActivity.class, open).setup().get();

        // 第一, then 全部, then 第一 again: each shows the search's schedule of its own type.
        screen.findViewById(R.id.btn_top).performClick();
        P6Data.waitFor(() -> shows(screen, "英超"));
        assertTrue(P6Data.requested("/phone/schedule_0_1.txt", null));
        screen.findViewById(R.id.btn_all).performClick();
        P6Data.waitFor(() -> shows(screen, "西甲"));
        // Returning to 第一 must show 英超 again rather than keep 西甲 from the 全部 press.
        screen.findViewById(R.id.btn_top).performClick();
        P6Data.waitFor(() -> shows(screen, "英超"));

        // The first cell of the table's first row is the drawn league name.
        TableRow row = (TableRow) ((TableLayout) screen.findViewById(R.id.selectLeague_tableLayout)).getChildAt(0);
        assertEquals("英超", ((TextView) row.getChildAt(0)).getText().toString());
    }
}
