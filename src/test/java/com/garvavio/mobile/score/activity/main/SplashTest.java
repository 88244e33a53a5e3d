/*
 * Creates the splash twice: once plain, with the main looper idled afterwards, and once from a
 * notification intent. Both must start Score_MainActivity. The second must also copy the
 * notifytype and guesskind extras into the intent it starts.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The splash: with no ad it goes on to the main tabs; a notification's extras are handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class SplashTest {

    @Test
    public void splashOpensTheMainTabsAndPassesANotificationsExtrasOn() {
        P6Data.blankServerConfig(21);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        // Runs the work the splash posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(Score_MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Intent notification = new Intent().putExtra("notifytype", 30).putExtra("guesskind", "3");
        // Only created, and the looper is not idled; the started intent is read straight away.
        SplashScreenActivity fromNotice = Robolectric.buildActivity(SplashScreenActivity.class, notification)
                .create().get();
        Intent handedOn = shadowOf(fromNotice).getNextStartedActivity();
        assertEquals(Score_MainActivity.class.getName(), handedOn.getComponent().getClassName());
        // The default 0 differs from the 30 that was sent, so a missing extra fails the check.
        assertEquals(30, handedOn.getIntExtra("notifytype", 0));
        assertEquals("3", handedOn.getStringExtra("guesskind"));
    }
}
