/*
 * Checks that each list screen, drawn with native graphics in a 480x800 mdpi window, lays out at
 * least three rows once HttpStandIn has served its data from the lists-480 folder. Each test opens
 * an activity with the extras that screen reads. It then polls until the list has three children,
 * laying the window out again on every poll, and asserts the count once more. The static
 * ScoreApplication fields set before each test and the logout after it keep tests in one process
 * from seeing each other's settings or user.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.activity.guess.ManagerActivity;
import com.almerex.bigdata.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.HttpStandIn;

/**
 * Lists under a screen's header get room at the app's window size: drawn at 480x800 on data with
 * several rows (src/test/resources/standin/lists-480), each list lays out several of its rows. Native
 * graphics measure the words as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ListRoomTest {

    @Before
    public void startStandIn() throws Exception {
        // These ScoreApplication fields are static, so they keep whatever an earlier test set;
        // they are reset before any screen opens so every test reads the same values.
        ScoreApplication.clientType = 1;
        ScoreApplication.languageIndex = 0;
        ScoreApplication.serverConfig = null;
        // The path is relative, so it resolves against the working directory the tests run in.
        HttpStandIn.start(new File("src/test/resources/standin/lists-480"));
    }

    @After
    public void stopStandIn() {
        // The server is stopped and the user logged out so the next test starts with neither, even
        // if this test called P6Data.logIn.
        HttpStandIn.stop();
        SessionManager.logout();
    }

    /**
     * The intent keeps any action it carries, as ManagerActivity's does, and only gains an
     * explicit class; setup().visible() runs the lifecycle to resumed and attaches the window, so
     * the decor view can be measured.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().visible().get();
    }

    /** Lays the screen's window out at 480x800 and returns it. */
    static View laidOut(Activity screen) {
        // The decor view is measured and laid out directly, so the list's size comes from the
        // window and not from anything the test framework chose.
        View root = screen.getWindow().getDecorView();
        // EXACTLY fixes the decor view at 480x800 px whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Layout is where a list creates child views, and it creates them only for the rows that
        // fit, so the child count afterwards is the number of rows on screen.
        root.layout(0, 0, 480, 800);
        return root;
    }

    /** The rows the list lays out once the window is drawn at 480x800. */
    private static int rowsShown(Activity screen, View list) {
        laidOut(screen);
        // A list hidden by an ancestor counts as zero rows. getChildCount counts laid-out row
        // views, not adapter items, so a list with many items but no room still reports few. The
        // cast holds for ListView and ExpandableListView.
        return list.isShown() ? ((ViewGroup) list).getChildCount() : 0;
    }

    private static void waitForRows(Activity screen, int listId) throws InterruptedException {
        // Rows appear only after the reply is parsed and the window is laid out again, so every
        // poll lays the window out before it counts.
        ScreenWaits.until(() -> rowsShown(screen, screen.findViewById(listId)) >= 3);
    }

    @Test
    public void bothFootballAnalysisScreensShowSeveralRows() throws Exception {
        // A match not started opens on its analysis: the odds groups, then the meetings.
        Zq_FenXi older = open(Zq_FenXi.class, new Intent().putExtra("matchid", "1234562").putExtra("hometeam", "阿森纳")
                .putExtra("guestteam", "切尔西").putExtra("homescore", "").putExtra("guestscore", "")
                .putExtra("matchtime", "20261214200000").putExtra("status", 0));
        // The older screen opens straight on the analysis list, so no tab has to be clicked first.
        waitForRows(older, R.id.fenxi_zq_expandableListview);
        // The count is asserted again so that a wait which ended without three rows still fails
        // here.
        assertTrue(rowsShown(older, older.findViewById(R.id.fenxi_zq_expandableListview)) >= 3);

        // The same match id as the older screen above is used.
        Zq_Match match = new Zq_Match("1234562", "36", 1, "20261214200000", "阿森纳", "切尔西", "1", "0");
        Zq_fenxi2 newer = open(Zq_fenxi2.class, new Intent().putExtra("match", (android.os.Parcelable) match));
        // The newer screen starts on another page; btnPeilv brings up the page that holds
        // fenxi_zq_listView.
        newer.findViewById(R.id.btnPeilv).performClick();
        waitForRows(newer, R.id.fenxi_zq_listView);
        assertTrue(rowsShown(newer, newer.findViewById(R.id.fenxi_zq_listView)) >= 3);
    }

    @Test
    public void basketballAndTennisOverviewsShowSeveralComparisonRows() throws Exception {
        // The basketball and tennis screens take the id under "matchId" and a dashed time, unlike
        // the football screen's "matchid" and compact time.
        Lq_FenXi basketball = open(Lq_FenXi.class, new Intent().putExtra("matchId", "123").putExtra("hometeam", "湖人")
                .putExtra("guestteam", "勇士").putExtra("status", -1).putExtra("matchtime", "2026-12-14 19:30:00")
                .putExtra("homescore", "101").putExtra("guestscore", "99"));
        waitForRows(basketball, R.id.fenxi_lq_listView);
        assertTrue(rowsShown(basketball, basketball.findViewById(R.id.fenxi_lq_listView)) >= 3);

        // The tennis screen also reads hometeam2 and guestteam2, which are given empty here.
        Wq_FenXi tennis = open(Wq_FenXi.class, new Intent().putExtra("matchId", "9").putExtra("hometeam", "纳达尔")
                .putExtra("hometeam2", "").putExtra("guestteam", "费德勒").putExtra("guestteam2", "").putExtra("status", -1)
                .putExtra("matchtime", "2026-12-14 19:30:00").putExtra("homescore", "2").putExtra("guestscore", "1"));
        waitForRows(tennis, R.id.fenxi_wq_listView);
        assertTrue(rowsShown(tennis, tennis.findViewById(R.id.fenxi_wq_listView)) >= 3);
    }

    @Test
    public void leagueStandingsShowSeveralTeams() throws Exception {
        // seasonlist holds the seasons as one comma-separated string.
        Zq_LeagueInfoActivity league = open(Zq_LeagueInfoActivity.class, new Intent().putExtra("leagueId", "36")
                .putExtra("leagueName", "Premier").putExtra("seasonlist", "2023-2024,2022-2023"));
        waitForRows(league, R.id.listView_zq_repository);
        assertTrue(rowsShown(league, league.findViewById(R.id.listView_zq_repository)) >= 3);
    }

    @Test
    public void guessManagerShowsTheFollowedUsers() throws Exception {
        // The user is logged in before the screen opens, because the screen lists that user's
        // follows.
        P6Data.logIn();
        ManagerActivity manager = open(ManagerActivity.class, new Intent("com.almerex.bigdata.action.manager"));
        // Rows are counted on the inner refreshable list, since the PagedRefreshListView itself is
        // only its wrapper.
        View list = ((PagedRefreshListView) manager.findViewById(R.id.refreshListview)).getRefreshableView();
        ScreenWaits.until(() -> rowsShown(manager, list) >= 3);
        // The pull-to-refresh header and the follow rows (tall ones, guess_follows_item) that fit.
        assertTrue(rowsShown(manager, list) >= 3);
    }
}
