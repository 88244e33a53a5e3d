/*
 * Checks the football guess index, whose match list and notice ticker both come from one
 * scheduledetail reply. Setup sets client type 1 and guess kind 1, loads a blank config, and
 * starts HttpStandIn. The test waits until both the list and the ticker have content, checks them,
 * and taps the ticker to find the started web view. It then destroys the activity.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import standin.HttpStandIn;

/**
 * The guess index, football kind: the guess matches and the notice ticker from one reply
 * (standin/txt.livescore.example/phone/scheduledetail.aspx:
 * "code#msg#x$$leagues$$matches$$notices", a match row of 22 fields, a notice "title^url"); a
 * short match row is left out, and a tap on the notice opens it in the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class GuessIndexTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 1;
        // guessKind is set before the screen is built, so it requests the football reply.
        ScoreApplication.guessKind = 1;
        P6Data.blankServerConfig(21);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void guessMatchesAndTheNoticeTickerComeFromOneReply() throws Exception {
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<GuessIndexActivity> controller = Robolectric.buildActivity(GuessIndexActivity.class).setup();
        final GuessIndexActivity activity = controller.get();
        // The list and the ticker fill separately, so the wait requires both before any assertion.
        ScreenWaits.until(() -> activity.zqAdapter.getCount() > 0 && noticeText(activity).length() > 0);

        // Two matches are listed; the short match row in the reply yields none.
        assertEquals(2, activity.zqAdapter.getCount());
        assertEquals(View.VISIBLE, activity.noticeLine.getVisibility());
        assertEquals("Cup final", noticeText(activity));

        activity.noticeSwitcher.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Other activities may have been started before the tap, so started intents are skipped
        // until the web view one appears.
        while (opened != null && !WebViewActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(opened != null);
        assertEquals("notice", opened.getStringExtra("type"));
        assertEquals("http://notice.example/1", opened.getStringExtra("url"));
        // Destroyed as the app would, so its notice ticker does not post into later tests.
        controller.destroy();
    }

    /**
     * Before the switcher has a child, getCurrentView is null, and an empty string is returned so
     * the wait can keep polling.
     */
    static String noticeText(GuessIndexActivity activity) {
        View current = activity.noticeSwitcher.getCurrentView();
        return current == null ? "" : ((TextView) current).getText().toString();
    }
}
