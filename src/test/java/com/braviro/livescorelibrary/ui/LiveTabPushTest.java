package com.braviro.livescorelibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.almerex.bigdata.activity.MainActivity;
import com.almerex.bigdata.activity.WelcomeActivity;
import com.almerex.bigdata.base.MainApplication;
import com.braviro.livescore.update.MatchProto;
import com.braviro.livescorelibrary.LiveScoreTestSupport;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.match.MatchItem;
import com.garvavio.mobile.score.model.MatchEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.HttpStandIn;
import standin.PushStandIn;

/**
 * The live tab from the app's start, through the manifest's MainApplication: WelcomeActivity goes
 * on to MainActivity, whose "realscore" tab opens bigdata's LiveScoreActivity; the screen connects
 * to the push stand-in, shows the pushed matches with their names and scores, shows a pushed goal
 * and raises its alert, and the league filter narrows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabPushTest {

    private static PushStandIn server;
    private ActivityController<com.almerex.bigdata.activity.LiveScoreActivity> liveController;

    @BeforeClass
    public static void startPush() throws Exception {
        server = PushStandIn.start(new File("src/test/resources/standin/push"));
    }

    @Before
    public void setUp() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin"));
        // Another test's SDK (and its context) may still stand in the singletons.
        LiveScoreTestSupport.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the screen stops its one-second refresh thread, which would outlive the test.
        if (liveController != null) liveController.pause().stop().destroy();
        LiveScoreTestSupport.resetSingletons();
        HttpStandIn.stop();
    }

    /** The texts of every row the list's adapter draws. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(adapter.getView(i, null, list), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private interface Check {
        boolean ok();
    }

    /** Runs the main looper until the check holds (the socket runs on its own threads). */
    private static void await(Check check, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (check.ok()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static String rowOf(List<String> rows, String home) {
        for (String row : rows) if (row.contains(home)) return row;
        return null;
    }

    @Test
    public void theLiveTabShowsPushedMatchesAlertsOnAGoalAndFilters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric's TabHost keeps the tab specs itself: the live tab's content intent is opened.
        ShadowTabHost tabs = shadowOf((TabHost) main.findViewById(android.R.id.tabhost));
        TabHost.TabSpec spec = tabs.getSpecByTag(main.getLocalizedString(com.almerex.bigdata.R.string.realscore));
        Intent liveIntent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
        liveController = Robolectric.buildActivity(com.almerex.bigdata.activity.LiveScoreActivity.class, liveIntent)
                .setup().visible();
        final com.almerex.bigdata.activity.LiveScoreActivity live = liveController.get();
        final ListView list = live.findViewById(R.id.lv_matches);

        await(() -> rows(list).size() == 3, "the three pushed matches");
        assertTrue(server.subscribedTopics().contains("livescore.football"));
        String arsenal = rowOf(rows(list), "阿森纳");
        assertNotNull(arsenal);
        assertTrue(arsenal, arsenal.contains("|1:0|切尔西|") && arsenal.contains("英超"));
        String madrid = rowOf(rows(list), "皇马");
        assertTrue(madrid, madrid.contains("|2:2|巴萨|") && madrid.contains("西甲"));

        // A goal for the home side: the row shows 2 and any screen raises the alert.
        server.push("livescore.football", "TEAM_DATA 2 0 match_id: 1001 kind: SCORE which_change: HOME");
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                CharSequence text = shadowOf(n).getContentText();
                if (text != null && text.toString().equals("阿森纳 2:0 切尔西")) return true;
            }
            return false;
        }, "the goal notification");
        await(() -> rowOf(rows(list), "阿森纳").contains("|2:0|切尔西|"), "the new score in the row");

        // The league filter leaves 西甲 out: its match leaves the list.
        live.findViewById(R.id.filter_league).performClick();
        ShadowActivity.IntentForResult request = shadowOf(live).getNextStartedActivityForResult();
        SelectLeagueActivity select = Robolectric.buildActivity(SelectLeagueActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup grid = select.findViewById(R.id.league_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            Button b = grid.getChildAt(i).findViewById(R.id.league_button);
            if (b.getText().toString().startsWith("西甲")) b.performClick();
        }
        select.findViewById(R.id.confirmButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(live).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        await(() -> rows(list).size() == 2, "the filtered list");
        assertEquals(null, rowOf(rows(list), "皇马"));
        assertNotNull(rowOf(rows(list), "利物浦"));
    }

    @Test
    public void aFlashingRowStopsFlashingWhenAnAdRowHeadsTheList() {
        LiveScoreAdapter adapter = new LiveScoreAdapter(RuntimeEnvironment.getApplication(), null, null);
        MatchItem scored = new MatchItem("英超", MatchProto.Match.newBuilder().setId(1001).build());
        scored.setVisible(true);
        // The host's live tab puts its first ad row (a MatchItem with no match) at the top.
        adapter.setMatches(Arrays.asList(new MatchItem(new MatchEntry("1", "", "", "")), scored));
        adapter.scheduleRefresh(1001);
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(scored.isVisible());
    }
}
