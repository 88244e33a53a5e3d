package com.garvavio.mobile.score.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import standin.HttpStandIn;

/**
 * The base of the garvavio screens: the @LoginRequired gate, the version check from the stored
 * server config, and the login it sends through AccountHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BaseActivityTest {

    /**
     * A bare screen whose only purpose is to carry the annotation the gate checks.
     */
    @LoginRequired
    public static class GatedActivity extends Activity {
    }

    @Before
    public void setUp() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin"));
        AccountHelper.setCurrentUser(null);
    }

    @After
    public void tearDown() {
        HttpStandIn.stop();
        AccountHelper.setCurrentUser(null);
        ScoreApplication.configLoaded = false;
        ScoreApplication.serverConfig = null;
    }

    /**
     * Runs the main looper and sleeps 50 ms, up to 200 times (about 10 seconds in all). It returns
     * whether or not the condition became true, so the assertion that follows is what reports a
     * timeout.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void screenMarkedLoginRequiredOpensLoginFirstUntilSomeoneIsSignedIn() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        Intent gated = new Intent(activity, GatedActivity.class);

        // With no user signed in, starting the annotated screen starts the login action instead
        // and carries the intended intent as an extra.
        activity.startActivityForResult(gated, 7);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.almerex.bigdata.action.login", started.getAction());
        Intent target = started.getParcelableExtra(LoginActivity.EXTRA_LOGIN_INTENT);
        assertEquals(GatedActivity.class.getName(), target.getComponent().getClassName());

        // Signing in through the login service lifts the gate.
        AccountHelper.requestLogin(activity, activity, "tester", "secret");
        waitFor(() -> AccountHelper.getCurrentUser() != null);
        assertNotNull(AccountHelper.getCurrentUser());
        assertEquals("501", AccountHelper.getCurrentUser().getName());
        assertTrue(HttpStandIn.requests().stream()
                .anyMatch(r -> r.method.equals("POST") && r.path.equals("/bigdata/login.aspx")));

        // Now that a user is signed in, the same request starts GatedActivity itself.
        activity.startActivityForResult(gated, 7);
        assertEquals(GatedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithNoServerReportsTheNetworkErrorAndSignsNobodyIn() throws Exception {
        HttpStandIn.stop();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        // A one-element array lets the anonymous callback hand its code back to the test thread.
        final String[] code = new String[1];
        AccountHelper.requestLogin(activity, new ResultCallback() {
            @Override
            public void onRequestResult(String rspCode, String message, String data, int requestId,
                                        String key, String action) {
                code[0] = rspCode;
            }
        }, "tester", "secret");
        waitFor(() -> code[0] != null);
        assertEquals("NETWORK_ERROR", code[0]);
        assertNull(AccountHelper.getCurrentUser());
    }

    @Test
    public void storedConfigWithANewerVersionShowsTheUpdateDialogOnResume() {
        // The fourth entry holds '^'-separated update fields. The first, 99999, is set high so
        // that it counts as newer. The test expects the second field (2.0) and the last field (the
        // change note) to appear in the dialog text.
        ScoreApplication.configLoaded = true;
        ScoreApplication.serverConfig = new String[]{"0", "", "1",
                "99999^2.0^http://apk.scoreapp.example/score.apk^^修复比分", ""};
        Robolectric.buildActivity(BaseActivity.class).setup();
        // Two seconds of looper time let any delayed main-looper work run before the test looks
        // for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String content = ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
        assertTrue(content, content.startsWith("发现新版本：2.0"));
        assertTrue(content, content.contains("修复比分"));
    }

    @Test
    public void menuOpensSettingsAndFeedbackByTheirActionsAndExitAsksFirst() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();

        shadowOf(activity).clickMenuItem(R.id.setting);
        assertEquals("com.almerex.bigdata.action.more_setting",
                shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.feedback);
        assertEquals("com.almerex.bigdata.action.feedback",
                shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity).clickMenuItem(R.id.exit);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.btnSure));
        // Exit starts no screen; it only shows the dialog that holds the confirm button.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
