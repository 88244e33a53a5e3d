/*
 * Checks that the main tab host builds the tabs for the current client type and rebuilds them on a
 * client switch. The test builds the main screen as the tennis client and reads each tab's content
 * intent through Robolectric's TabHost shadow. It also confirms that a screen opened by a tab
 * starts no second main screen. Finally it switches the static to basketball, broadcasts the
 * switch, runs the looper, and checks the new tab set. Teardown stops the server and restores
 * client type 1.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.HttpStandIn;

/** The main tab host: the tabs follow the client type, and a client switch rebuilds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class MainTabsTest {

    @Before
    public void startServer() throws Exception {
        // The config is loaded before the server starts and before the main screen builds its
        // tabs.
        P6Data.blankServerConfig(21);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
        // clientType is static and is changed twice here, so it is put back for later tests.
        ScoreApplication.clientType = 1;
    }

    @Test
    public void tennisClientGetsItsFourTabsAndASwitchToBasketballRebuildsThem() {
        // Set before the build, since the tabs are created when the main screen starts.
        ScoreApplication.clientType = 3;
        Score_MainActivity main = Robolectric.buildActivity(Score_MainActivity.class).setup().get();
        String scores = main.getString(R.string.realscore);
        assertEquals(scores, tabs(main).getCurrentTabTag());
        assertEquals(Wq_RealtimeMatchActivity.class.getName(), screen(main, scores));
        assertEquals(Wq_RepositoryActivity.class.getName(), screen(main, main.getString(R.string.repository)));
        assertEquals(MoreActivity.class.getName(), screen(main, main.getString(R.string.more)));
        // The tennis client has no guess tab, so no spec exists for that tag.
        assertNull(shadowOf(tabs(main)).getSpecByTag(main.getString(R.string.guess_main_tab)));
        // A screen a tab opens (更多) finds the main screen open: it starts no main screen.
        Intent more = shadowOf(shadowOf(tabs(main)).getSpecByTag(main.getString(R.string.more))).getContentAsIntent();
        // The More screen is built from its tab's own intent; because the main screen is already
        // open, it starts no other screen.
        assertNull(shadowOf(Robolectric.buildActivity(MoreActivity.class, more).setup().get()).getNextStartedActivity());

        // The static is changed before the broadcast, so the rebuild reads the basketball value.
        ScoreApplication.clientType = 2;
        main.sendBroadcast(new Intent("Action_Select_Client"));
        // Runs the main looper so the broadcast is delivered and the tabs are rebuilt before they
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals(Lq_WordReportActivity.class.getName(), screen(main, "文字直播"));
        assertEquals(Lq_RealtimeMatchActivity.class.getName(), screen(main, scores));
        assertEquals(GuessIndexActivity.class.getName(), screen(main, main.getString(R.string.guess_main_tab)));
        // The basketball set has no repository tab, so the tennis tab is gone after the rebuild.
        assertNull(shadowOf(tabs(main)).getSpecByTag(main.getString(R.string.repository)));
    }

    static TabHost tabs(Score_MainActivity main) {
        return (TabHost) main.findViewById(android.R.id.tabhost);
    }

    /** The screen a tab opens. */
    static String screen(Score_MainActivity main, String tag) {
        // getSpecByTag returns null for an unknown tag, so callers pass only tags that exist.
        TabHost.TabSpec spec = shadowOf(tabs(main)).getSpecByTag(tag);
        return shadowOf(spec).getContentAsIntent().getComponent().getClassName();
    }
}
