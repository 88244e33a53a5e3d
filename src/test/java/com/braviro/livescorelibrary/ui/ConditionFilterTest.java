/*
 * Drives the condition filter end to end under Robolectric. setUp resets the singletons, starts
 * HttpStandIn over the test resources so the condition request gets a reply, inits the SDK and
 * applies the 001.txt batch. The test opens LiveScoreActivity and clicks the over/under filter,
 * then builds SelectLeagueActivity from the intent that click started. It waits for the condition
 * groups to load, picks an option, confirms, and hands the result back to the live screen. The
 * live list must then hold only match 1002.
 */
package com.braviro.livescorelibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.HttpStandIn;
import standin.PushStandIn;

/**
 * The condition filter: its groups come from matchconditionfilter.aspx (a protobuf reply served by
 * the HTTP stand-in), and the chosen option narrows the live list to its matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConditionFilterTest {

    /**
     * Kept in a field so tearDown can destroy the screen even when the test fails midway. It stays
     * null if the test fails before building it.
     */
    private ActivityController<LiveScoreActivity> liveController;

    @Before
    public void setUp() throws Exception {
        LiveScoreTestSupport.resetSingletons();
        HttpStandIn.start(new File("src/test/resources/standin"));
        AppConfig2 sdk = AppConfig2.getInstance(RuntimeEnvironment.getApplication());
        sdk.init();
        // The setup batch is applied before any screen exists, so the live list starts with its
        // three matches.
        sdk.getDataManager().getRepository().applyUpdates(PushStandIn.parseBatch(new String(Files.readAllBytes(
                new File("src/test/resources/standin/push/livescore.football/001.txt").toPath()),
                StandardCharsets.UTF_8)).toByteString());
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the screen stops its one-second refresh thread, which would outlive the test.
        if (liveController != null) liveController.pause().stop().destroy();
        LiveScoreTestSupport.resetSingletons();
    }

    @Test
    public void theChosenConditionNarrowsTheLiveList() throws Exception {
        liveController = Robolectric.buildActivity(LiveScoreActivity.class).create().start().resume();
        LiveScoreActivity live = liveController.get();
        live.findViewById(R.id.filter_over_under).performClick();
        ShadowActivity.IntentForResult request = shadowOf(live).getNextStartedActivityForResult();
        // setup() takes the selection screen through create, start, resume and visible, using the
        // intent the live screen started.
        SelectLeagueActivity select = Robolectric.buildActivity(SelectLeagueActivity.class, request.intent).setup().get();

        ViewGroup list = select.findViewById(R.id.conditionList);
        // The groups arrive asynchronously, so the loop sleeps, drains the main looper so the
        // posted reply is handled, and measures and lays out the list by hand so its children are
        // created. After ten seconds it gives up, and the lines below then fail on a missing
        // child.
        long end = System.currentTimeMillis() + 10000;
        while (list.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // The first group must be titled "让球". Clicking its second option must leave one match,
        // shown in matchCount.
        LinearLayout options = list.getChildAt(0).findViewById(R.id.container);
        assertEquals("让球", ((TextView) list.getChildAt(0).findViewById(R.id.groupTitle)).getText().toString());
        options.getChildAt(1).performClick();
        assertEquals("1", ((TextView) select.findViewById(R.id.matchCount)).getText().toString());
        select.findViewById(R.id.confirmButton).performClick();

        // The result carries filterType 99. receiveResult delivers it to the live screen's
        // onActivityResult, which must narrow the live list to 1002.
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(99, result.getIntExtra("filterType", 0));
        shadowOf(live).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList(1002), Lists.ids(live.matchManager.getLiveMatches()));
    }
}
