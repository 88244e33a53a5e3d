package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import java.io.File;
import java.util.Arrays;
import standin.HttpStandIn;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class TmpDebugP3Test {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        ScoreApplication.clientType = 1;
        String[] config = new String[12];
        Arrays.fill(config, "");
        ScoreApplication.serverConfig = config;
        HttpStandIn.start(new File("src/test/resources/standin"));
        Zq_RealtimeMatchActivity a = Robolectric.buildActivity(Zq_RealtimeMatchActivity.class).setup().get();
        for (int i = 0; i < 60; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        HttpStandIn.stop();
    }
}
