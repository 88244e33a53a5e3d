/*
 * Covers the league filter screen opened from the live list. setUp resets the singletons, inits
 * the SDK, applies the 001.txt batch, starts LiveScoreActivity and clicks its league button. It
 * then builds SelectLeagueActivity from the started intent, so each test begins on a grid of the
 * batch's leagues. One test deselects 西甲 and checks both the result intent and the live list after
 * receiveResult. The other clears every league and checks that confirm is refused and nothing
 * changes.
 */
package com.braviro.livescorelibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.LiveScoreTestSupport;
import com.braviro.livescorelibrary.LiveScoreTestSupport.Lists;
import com.braviro.livescorelibrary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.PushStandIn;

/** The league filter: the live list's league button, SelectLeagueActivity's grid and confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeagueFilterTest {

    /**
     * Shared between setUp, tearDown and the tests: the live screen's controller, the screen
     * itself, the request it started, and the selection screen built from that request.
     */
    private ActivityController<LiveScoreActivity> liveController;
    private LiveScoreActivity live;
    private ShadowActivity.IntentForResult request;
    private SelectLeagueActivity select;

    @Before
    public void setUp() throws Exception {
        LiveScoreTestSupport.resetSingletons();
        AppConfig2 sdk = AppConfig2.getInstance(RuntimeEnvironment.getApplication());
        sdk.init();
        sdk.getDataManager().getRepository().applyUpdates(PushStandIn.parseBatch(new String(Files.readAllBytes(
                new File("src/test/resources/standin/push/livescore.football/001.txt").toPath()),
                StandardCharsets.UTF_8)).toByteString());

        // Not made visible: the base screen's rows come from the host app's adapter (bigdata's
        // MixedListAdapter), so the base list is not laid out here.
        liveController = Robolectric.buildActivity(LiveScoreActivity.class).create().start().resume();
        live = liveController.get();
        live.findViewById(R.id.filter_league).performClick();
        request = shadowOf(live).getNextStartedActivityForResult();
        select = Robolectric.buildActivity(SelectLeagueActivity.class, request.intent).setup().get();
        // Drains the work posted while the selection screen started, before any test reads its
        // grid.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the screen stops its one-second refresh thread, which would outlive the test.
        liveController.pause().stop().destroy();
        LiveScoreTestSupport.resetSingletons();
    }

    /**
     * Measures and lays out the grid by hand so its children exist. It then returns the first
     * league_button whose text starts with name, matching on the prefix rather than the whole
     * text.
     */
    private Button leagueButton(String name) {
        ViewGroup grid = select.findViewById(R.id.league_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            Button b = grid.getChildAt(i).findViewById(R.id.league_button);
            if (b.getText().toString().startsWith(name)) {
                return b;
            }
        }
        // A missing league fails the test with its name instead of a NullPointerException.
        throw new AssertionError("no league button " + name);
    }

    @Test
    public void aLeagueLeftOutOfTheFilterLeavesTheLiveList() {
        // One click toggles 西甲 off, leaving only league "36" selected.
        leagueButton("西甲").performClick();
        select.findViewById(R.id.confirmButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        // The result must carry filterType 55, and the IDS extra must hold the remaining league
        // ids as strings.
        assertEquals(55, result.getIntExtra("filterType", 0));
        assertEquals(Arrays.asList("36"), result.getStringArrayListExtra("IDS"));

        shadowOf(live).receiveResult(request.intent, Activity.RESULT_OK, result);
        // After receiveResult only 1001 and 1002 remain, so 2001 is the match in the league left
        // out.
        assertEquals(Arrays.asList(1001, 1002), Lists.ids(live.matchManager.getLiveMatches()));
    }

    @Test
    public void aFilterThatMatchesNothingIsRefused() {
        // clear deselects every league, so confirm sees no matching match.
        select.findViewById(R.id.clear).performClick();
        select.findViewById(R.id.confirmButton).performClick();

        // Confirm is refused: a toast appears, the screen does not finish, no result is set, and
        // the live list keeps its three matches.
        assertEquals("至少选择一场比赛", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        assertNull(shadowOf(select).getResultIntent());
        assertEquals(3, live.matchManager.getLiveMatches().size());
    }
}
