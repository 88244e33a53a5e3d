/*
 * Checks the alert path that a match-event broadcast starts in BaseActivity. Each test resets the
 * singletons, inits a new SDK and builds a BaseActivity. It queues a MatchDetail with
 * addPrimaryItem, sets setLastTime to the current time, sends AppConfig.ACTION_MATCH_EVENT and
 * drains the main looper so the receiver runs. The shadows of the notification manager and
 * vibrator then show what was raised, and the queue read by getPrimaryItems must be empty
 * afterwards.
 */
package com.braviro.livescorelibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.braviro.livescore.update.MatchProto;
import com.braviro.livescore.update.MatchUpdateMessage.UpdateContent.Event.TeamChangeContent;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.LiveScoreTestSupport;
import com.braviro.livescorelibrary.ScoreSettings;
import com.braviro.livescorelibrary.match.MatchDetail;
import com.braviro.livescorelibrary.match.MatchItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A match event broadcast makes any screen (BaseActivity) notify, vibrate and play a sound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchEventAlertTest {

    private Application app;
    /**
     * The SDK whose primary-item queue each broadcast is expected to empty.
     */
    private AppConfig2 sdk;

    @Before
    public void setUp() throws Exception {
        LiveScoreTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        sdk = AppConfig2.getInstance(app);
        sdk.init();
    }

    @After
    public void tearDown() throws Exception {
        LiveScoreTestSupport.resetSingletons();
    }

    /**
     * Builds an event for match 1001 in league 36 with state code 1: home 阿森纳 on 2, guest 切尔西 on
     * 0. The change is on the HOME side with the given kind, and the MatchItem carries the name
     * "英超".
     */
    private MatchDetail goal(TeamChangeContent.DataKind kind) {
        MatchProto.Match match = MatchProto.Match.newBuilder().setId(1001).setLeagueId(36).setStateCode(1)
                .setHomeTeam(MatchProto.Match.Team.newBuilder().setName("阿森纳").setScore(2))
                .setGuestTeam(MatchProto.Match.Team.newBuilder().setName("切尔西").setScore(0)).build();
        return new MatchDetail(TeamChangeContent.WhichChange.HOME, kind, new MatchItem("英超", match));
    }

    @Test
    public void aGoalEventNotifiesAndVibratesThenClearsTheQueue() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        sdk.addPrimaryItem(goal(TeamChangeContent.DataKind.SCORE));
        // Every broadcast in these tests follows a fresh setLastTime with the current time.
        sdk.setLastTime(System.currentTimeMillis());

        screen.sendBroadcast(new Intent(AppConfig.ACTION_MATCH_EVENT));
        // The broadcast is handled on the main looper, so the looper must be drained before any
        // check.
        ShadowLooper.idleMainLooper();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The text is the home name, home score:guest score, then the guest name: 阿森纳, 2, 0 and
        // 切尔西 give "阿森纳 2:0 切尔西".
        assertEquals("阿森纳 2:0 切尔西", shadowOf(n).getContentText().toString());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The handled event has been removed from the queue.
        assertEquals(0, sdk.getPrimaryItems().size());
    }

    @Test
    public void redCardSwitchesOffSilenceARedCardButNotAGoal() {
        // popWinHp and vibrateHp are static, so they are turned back on in finally; otherwise
        // later tests in the same JVM would see them off.
        ScoreSettings.popWinHp = false;
        ScoreSettings.vibrateHp = false;
        try {
            BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
            sdk.addPrimaryItem(goal(TeamChangeContent.DataKind.RED_CARD_NUMBER));
            sdk.setLastTime(System.currentTimeMillis());
            screen.sendBroadcast(new Intent(AppConfig.ACTION_MATCH_EVENT));
            ShadowLooper.idleMainLooper();

            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // With both switches off, a RED_CARD_NUMBER event raises no notification and no
            // vibration, yet it is still removed from the queue.
            assertEquals(0, shadowOf(nm).getAllNotifications().size());
            assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
            assertEquals(0, sdk.getPrimaryItems().size());

            sdk.addPrimaryItem(goal(TeamChangeContent.DataKind.SCORE));
            sdk.setLastTime(System.currentTimeMillis());
            screen.sendBroadcast(new Intent(AppConfig.ACTION_MATCH_EVENT));
            ShadowLooper.idleMainLooper();
            // A SCORE event with the same switches off still notifies, so these switches do not
            // silence goals.
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
        } finally {
            ScoreSettings.popWinHp = true;
            ScoreSettings.vibrateHp = true;
        }
    }
}
