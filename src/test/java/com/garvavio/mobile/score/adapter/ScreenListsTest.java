/*
 * Runs two whole screens in Robolectric against replies written to a temporary folder and served
 * by HttpStandIn, then checks the rows their lists draw and what a tap changes. Each test writes
 * its reply, builds the screen, waits for the load, and lays the list out at 480 by 1600 pixels so
 * ListView creates child views that can be searched. P6Data.blankServerConfig(12) runs before
 * every test; afterwards the server is stopped and ScoreApplication.clientType, a static field
 * each test sets, goes back to 1.
 */
package com.garvavio.mobile.score.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.main.Wq_RealtimeMatchActivity;
import com.garvavio.mobile.score.activity.main.Zq_GoingOddsActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HttpStandIn;

/**
 * The screens' lists, run on stand-in replies: each screen loads its rows, its list draws them
 * through this part's adapter, and a tap on a row's control reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ScreenListsTest {

    @Before
    public void config() {
        P6Data.blankServerConfig(12);
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
        ScoreApplication.clientType = 1;
    }

    @Test
    public void tennisLiveListDrawsItsMatchesAndTheFollowButtonFollows() throws Exception {
        // The tennis screen is run with clientType 3; @After puts it back to 1 so later tests
        // start from football.
        ScoreApplication.clientType = 3;
        // id^league^kind^round^time^status^player one ... player two (field 13) ..., 39 fields.
        String[] row = new String[39];
        Arrays.fill(row, "");
        row[0] = "3001";
        row[1] = "L1";
        row[2] = "1";
        row[3] = "第二轮";
        row[4] = "20240302190000";
        row[5] = "-1"; // finished: an unfinished row is drawn in the blank (hidden) "goingscore" colour
        row[6] = "纳达尔";
        row[13] = "费德勒";
        // The reply is a league section and the match rows separated by '$$'; the league id L1
        // equals row[1], which is how the row gets its league name.
        serve("txt.livescore.example/phone/phonexml/tennis_score.txt",
                "L1^温网^wimbledon^英国$$" + String.join("^", row));
        Activity screen = Robolectric.buildActivity(Wq_RealtimeMatchActivity.class).setup().get();
        ListView list = shownList(screen);

        List<View> rows = rowsWith(list, R.id.tv_round);
        assertEquals(1, rows.size());
        assertEquals("第二轮", text(rows.get(0), R.id.tv_round));
        assertEquals("温网", text(rows.get(0), R.id.tv_league));
        assertEquals("纳达尔", text(rows.get(0), R.id.tv_hometeam));
        assertEquals("费德勒", text(rows.get(0), R.id.tv_guestteam));

        rows.get(0).findViewById(R.id.btn_follow).performClick();
        // The follow tap saves the match id from row[0] under ShareKey_Follow_Wq; with a single
        // follow the value is just that id.
        assertEquals("3001", ScoreApplication.getStringSetting(screen, "ShareKey_Follow_Wq", ""));

        // Each status tab is labelled for what it lists: the finished match is under 完场.
        View tabs = screen.getWindow().getDecorView();
        assertEquals(Arrays.asList("未开赛", "进行中", "完场"), Arrays.asList(
                text(tabs, R.id.tab_result), text(tabs, R.id.tab_schedule), text(tabs, R.id.tab_going)));
        screen.findViewById(R.id.tab_going).performClick();
        // After switching tabs the list is laid out again and still holds the one finished match.
        assertEquals(1, rowsWith(shownList(screen), R.id.tv_round).size());
    }

    @Test
    public void inPlayOddsListDrawsItsMatchesAndTheirTapsReachTheScreen() throws Exception {
        ScoreApplication.clientType = 1;
        // time$$leagues (id^name^short^stage^top)$$matches (41 fields)$$the two id keys.
        String[] row = new String[41];
        Arrays.fill(row, "");
        row[0] = "701";
        row[1] = "36";
        row[2] = "1";
        row[3] = "20240302190000";
        row[4] = "1";
        row[5] = "20240302190000";
        row[7] = "客队乙";
        row[10] = "主队甲";
        for (int i = 22; i < 24; i++) row[i] = "0";
        for (int i = 35; i < 41; i++) row[i] = "0";
        serve("txt.livescore.example/phone/txt/newzoudi2jia.txt",
                "$$36^英超^英超^1^1$$" + String.join("^", row) + "$$0^0");
        Activity screen = Robolectric.buildActivity(Zq_GoingOddsActivity.class).setup().get();
        // This screen's list is a plain ListView rather than the pull-to-refresh one, so it is
        // laid out directly.
        ListView list = laidOut((ListView) screen.findViewById(R.id.listView));

        List<View> rows = rowsWith(list, R.id.going_homeName);
        assertEquals(1, rows.size());
        assertEquals("主队甲", text(rows.get(0), R.id.going_homeName));
        assertEquals("客队乙", text(rows.get(0), R.id.going_guestName));

        // A row opens its analysis with the two team names.
        rows.get(0).performClick();
        Intent analysis = Shadows.shadowOf(screen).getNextStartedActivity();
        // Home comes from row[10] and guest from row[7], the same fields the adapter test fills.
        assertEquals("主队甲", analysis.getStringExtra("hometeam"));
        assertEquals("客队乙", analysis.getStringExtra("guestteam"));

        rows.get(0).findViewById(R.id.view_settop).performClick();
        // The set-top tap saves the match id from row[0], 701, under Key_Going_SetTop.
        assertEquals("701", ScoreApplication.getStringSetting(screen, "Key_Going_SetTop", ""));
    }

    /** Starts the stand-in on a fresh folder holding the given replies (path, text pairs). */
    static void serve(String... pathsAndReplies) throws Exception {
        // A fresh folder on every call keeps one test's replies from being served to another.
        File dir = Files.createTempDirectory("lists-standin").toFile();
        // Arguments are taken as path and reply pairs; a trailing path without a reply is skipped,
        // so two arguments write exactly one file.
        for (int i = 0; i + 1 < pathsAndReplies.length; i += 2) {
            File f = new File(dir, pathsAndReplies[i]);
            // The path's leading parts become nested folders, such as
            // txt.livescore.example/phone/txt, which must exist before the write.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), pathsAndReplies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        HttpStandIn.start(dir);
    }

    /** The screen's pull-to-refresh list, once loaded and laid out. */
    static ListView shownList(Activity screen) throws InterruptedException {
        return laidOut(((PullToRefreshListView) screen.findViewById(R.id.refreshListview)).getRefreshableView());
    }

    /** Waits for a list's rows, then lays it out on a phone screen. */
    static ListView laidOut(ListView list) throws InterruptedException {
        // Rows count only beyond the list's header and footer views. The loop idles the main
        // looper and sleeps 25 ms up to 300 times, about 7.5 seconds, then gives up without
        // failing and lets the assertions report an empty list.
        for (int i = 0; i < 300 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs any work posted after the rows arrived before the list is measured.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // ListView creates child views only during layout, so without measure and layout
        // getChildCount stays 0.
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The list's drawn rows that hold the given view. */
    static List<View> rowsWith(ListView list, int id) {
        List<View> rows = new ArrayList<View>();
        // Only rows that fit in the 1600-pixel height are children, so rows beyond it are not
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        // Assumes the id names a TextView in the given view; a missing or other view type makes
        // this throw.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
