/*
 * Checks that the application, started once by Robolectric and then started again by hand, reads
 * the client type and the '$$'-separated server config from its stored settings. Both values are
 * static and outlive a test, so the @After step puts them back; otherwise the values written here
 * would reach later tests.
 */
package com.garvavio.mobile.score.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Process start: the settings kept in db_score decide the client type and the server config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ScoreApplicationStartTest {

    @After
    public void resetStatics() {
        ScoreApplication.clientType = 1;
        ScoreApplication.serverConfig = null;
    }

    @Test
    public void startReadsClientTypeAndStoredServerConfigFromDbScore() {
        ScoreApplication app = (ScoreApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ScoreApplication.getInstance());
        // A first start finds nothing stored: football, and one empty config entry.
        assertEquals(1, ScoreApplication.clientType);
        assertArrayEquals(new String[]{""}, ScoreApplication.serverConfig);

        ScoreApplication.putIntSetting(app, "ShareKey_ClientSet_ClientType", 2);
        ScoreApplication.putStringSetting(app, "Key_Server_Config", "0$$x$$1$$99^2.0^u^^n$$");
        // onCreate is called again by hand so that the start reads the two settings written just
        // above.
        app.onCreate();

        assertEquals(2, ScoreApplication.clientType);
        // Four '$$' separators give five fields, and the last one is empty because the string ends
        // with a separator; the '^' parts stay together inside the fourth field.
        assertArrayEquals(new String[]{"0", "x", "1", "99^2.0^u^^n", ""}, ScoreApplication.serverConfig);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
