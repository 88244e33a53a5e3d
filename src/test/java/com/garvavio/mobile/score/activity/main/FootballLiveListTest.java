/*
 * Tests the football live list on a recorded schedule reply, which HttpStandIn serves from a
 * directory of files. Each test builds the activity and waits for the asynchronous load. It then
 * changes the filters, either by calling onActivityResult directly through chooseLeagues or
 * through the filter popup and its picker. shownIds reads the adapter so that assertions compare
 * match ids in list order. A league answer carries the score level that scoreLevelStore currently
 * holds, so the list filters at the level it already shows.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HttpStandIn;

/**
 * The football live list (Zq_RealtimeMatchActivity) on the schedule the stand-in serves
 * (standin/score-states/apk.livescore.example/phone/schedule.aspx@POST: "refreshTime$$leagues$$matches",
 * 7001 running, 7002 not started, 7003 finished 2:1 with a 1:0 half time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class FootballLiveListTest {

    @Before
    public void startServer() throws Exception {
        // clientType is static and other test classes set it to tennis, so it is reset before any
        // activity is built.
        ScoreApplication.clientType = 1;
        P6Data.blankServerConfig(12);
        // Replies come from the files under this directory, with each file named by host and path,
        // so every test here sees the same three matches.
        HttpStandIn.start(new File("src/test/resources/standin/score-states"));
    }

    @After
    public void stopServer() {
        // Stops the server after each test so the next test's @Before can start it again.
        HttpStandIn.stop();
    }

    @Test
    public void listShowsTheMatchesALeagueChoiceNarrowsItAndAFollowIsKept() throws Exception {
        final Zq_RealtimeMatchActivity activity =
                Robolectric.buildActivity(Zq_RealtimeMatchActivity.class).setup().get();
        // The schedule loads asynchronously, so rows are read only once the adapter holds some.
        ScreenWaits.until(() -> activity.matchAdapter.getCount() > 0);
        assertEquals(Arrays.asList("7001", "7002", "7003"), shownIds(activity));
        // Only the running match shows a minute; the finished one shows its half-time score.
        List<String> minutes = new ArrayList<String>();
        // Each of the three rows is inflated fresh with a FrameLayout parent, and its half-score
        // field is read.
        for (int i = 0; i < 3; i++) {
            minutes.add(((TextView) activity.matchAdapter.getView(i, null, new FrameLayout(activity))
                    .findViewById(R.id.match_half_score)).getText().toString());
        }
        // The running match shows a stoppage-time minute, the unstarted one shows nothing, and the
        // finished one shows its half time in brackets.
        assertEquals(Arrays.asList("45+'", "", "(1:0)"), minutes);

        // League 36 holds only 7001 and 7002, so choosing it drops the finished match 7003.
        chooseLeagues(activity, "36");
        assertEquals(Arrays.asList("7001", "7002"), shownIds(activity));

        // A league with no match today leaves the list empty.
        chooseLeagues(activity, "999");
        assertTrue(shownIds(activity).isEmpty());

        // The follow is kept in the ShareKey_Follow_Zq setting; with a single follow, the setting
        // reads exactly "7002".
        activity.toggleFollow("7002");
        assertEquals("7002", ScoreApplication.getStringSetting(activity, "ShareKey_Follow_Zq", ""));
        // The store that the filters use reports the same follow, so the follow holds for both the
        // settings and the list state.
        assertTrue(activity.scoreLevelStore.isFollowed("7002"));
    }

    @Test
    public void theFilterPopupsOverUnderOptionOpensItsPickerWhoseChoiceIsApplied() throws Exception {
        // The same steps run on both list classes, so the bigdata list must extend
        // Zq_RealtimeMatchActivity to share its fields and popup.
        for (Class<? extends Zq_RealtimeMatchActivity> screen : Arrays.asList(
                Zq_RealtimeMatchActivity.class, com.almerex.bigdata.activity.ZqRealtimeMatchActivity.class)) {
            final Zq_RealtimeMatchActivity activity = Robolectric.buildActivity(screen).setup().get();
            ScreenWaits.until(() -> activity.matchAdapter.getCount() > 0);
            // The list is narrowed first, so the reset to all three matches after the picker is
            // visible.
            chooseLeagues(activity, "36");

            // 筛选, 大小盘口, the picker's OK: the over/under choice resets the league choice.
            activity.showFilterPopup();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_dxpankou).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            Activity picker = Robolectric.buildActivity(
                    com.almerex.bigdata.activity.select.SelectLeagueActivity.class, pick).setup().get();
            picker.findViewById(R.id.btn_select_ok).performClick();
            shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // The picker reports this request constant as its result code, and the screen reads it
            // as an over/under choice.
            assertEquals(Zq_RealtimeMatchActivity.REQUEST_DX_PANKOU_FILTER, shadowOf(picker).getResultCode());
            assertEquals(Arrays.asList("7001", "7002", "7003"), shownIds(activity));
        }
    }

    @Test
    public void theBigdataFilterPopupsLeagueChoiceNarrowsTheList() throws Exception {
        final Zq_RealtimeMatchActivity activity =
                Robolectric.buildActivity(com.almerex.bigdata.activity.ZqRealtimeMatchActivity.class).setup().get();
        ScreenWaits.until(() -> activity.matchAdapter.getCount() > 0);
        // The popup is opened directly, without a button click, and then found as the
        // application's latest popup window.
        activity.showFilterPopup();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_league).performClick();
        // The picker answers on the request code the screen asked with.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 2013, new Intent()
                .putStringArrayListExtra("KEY_SELECTED_LEAGUE", new ArrayList<String>(Arrays.asList("36")))
                .putExtra("KEY_LEAGUE_SCORE_TYPE", activity.scoreLevelStore.getTypeFilter().getValue()));
        // The league answer fed back through receiveResult narrows the list in the same way
        // chooseLeagues does.
        assertEquals(Arrays.asList("7001", "7002"), shownIds(activity));
    }

    /** What the league picker hands back: the chosen league ids at the current score level. */
    static void chooseLeagues(Zq_RealtimeMatchActivity activity, String... leagueIds) {
        // The answer carries the ids as a string list together with the current type filter, so
        // the choice applies at the level already shown.
        Intent result = new Intent()
                .putStringArrayListExtra("KEY_SELECTED_LEAGUE", new ArrayList<String>(Arrays.asList(leagueIds)))
                .putExtra("KEY_LEAGUE_SCORE_TYPE", activity.scoreLevelStore.getTypeFilter().getValue());
        // Calling onActivityResult directly skips the picker screen, and the list is refiltered
        // before this helper returns, so shownIds can be read at once.
        activity.onActivityResult(activity.defaultYear, 2013, result);
    }

    /**
     * Reads match ids in adapter order; it returns an empty list when the filter leaves no row.
     */
    static List<String> shownIds(Zq_RealtimeMatchActivity activity) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < activity.matchAdapter.getCount(); i++) {
            ids.add(((Zq_Match) activity.matchAdapter.getItem(i)).getMatchId());
        }
        return ids;
    }
}
