/*
 * Robolectric tests of the start-up path and of MainActivity's tap routing. Each test runs with
 * HttpStandIn started on the files under src/test/resources/standin. The first test drives the
 * splash with the looper clock, builds MainActivity from the intent the splash started, reads its
 * tabs from the TabHost shadow and opens the index tab's activity; the second calls onCodeData
 * directly with the bundles a live row's cells send and checks the intents MainActivity starts.
 */
package com.almerex.bigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.almerex.bigdata.activity.CornerActivity;
import com.almerex.bigdata.activity.LiveScoreActivity;
import com.almerex.bigdata.activity.MainActivity;
import com.almerex.bigdata.activity.SBTrendActivity;
import com.almerex.bigdata.activity.WelcomeActivity;
import com.almerex.bigdata.activity.ZqGoingOddsActivity2;
import com.almerex.bigdata.activity.recommend.RecommendActivity;
import com.almerex.bigdata.activity.user.UserCenterActivity;
import com.almerex.bigdata.base.MainApplication;
import com.braviro.livescore.update.MatchProto;
import com.braviro.livescorelibrary.ActionIds;
import com.braviro.livescorelibrary.match.MatchItem;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.util.concurrent.TimeUnit;

import standin.HttpStandIn;

/**
 * The app's start: the manifest's MainApplication, the launcher WelcomeActivity going on to
 * MainActivity after its splash delay, and MainActivity installing its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataStartTest {

    @Before
    public void startStandIn() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopStandIn() {
        // Stopped after every test, pass or fail, so the next test starts it afresh.
        HttpStandIn.stop();
    }

    @Test
    public void welcomeOpensMainActivityWithItsFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // acquireWakeLock here must hand back an object whose mainActivityClass is MainActivity.
        assertEquals(MainActivity.class, MainApplication.acquireWakeLock().mainActivityClass);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the main looper clock three seconds on, past the splash delay, so its delayed
        // start runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Null here would mean the splash waited longer than three seconds or never started
        // anything.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the splash goes on by itself", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // MainActivity is built from the splash's own intent, so it sees whatever extras the
        // splash put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Robolectric's TabHost keeps the tabs itself (ShadowTabHost), so they are read from it.
        ShadowTabHost shadowTabs = shadowOf(tabs);
        // Tabs are found by their localized labels, which serve as tags, and each must open the
        // named activity.
        assertEquals(ZqGoingOddsActivity2.class.getName(), tabActivity(shadowTabs, main.getLocalizedString(R.string.realindex)));
        assertEquals(LiveScoreActivity.class.getName(), tabActivity(shadowTabs, main.getLocalizedString(R.string.realscore)));
        assertEquals(RecommendActivity.class.getName(), tabActivity(shadowTabs, main.getLocalizedString(R.string.recommend)));
        assertEquals(UserCenterActivity.class.getName(), tabActivity(shadowTabs, main.getLocalizedString(R.string.mycenter)));
        // The live score tab is the one shown at start.
        assertEquals(main.getLocalizedString(R.string.realscore), tabs.getCurrentTabTag());

        // A garvavio screen a tab opens (指数) finds the main screen open: it starts no main screen.
        ShadowTabHost.ShadowTabSpec index = Shadow.extract(shadowTabs.getSpecByTag(main.getLocalizedString(R.string.realindex)));
        ZqGoingOddsActivity2 odds = Robolectric.buildActivity(ZqGoingOddsActivity2.class, index.getContentAsIntent()).setup().get();
        // The check is wider than the main screen: no activity of any kind may be started.
        assertNull(shadowOf(odds).getNextStartedActivity());
    }

    /** The activity a tab opens: its spec's content intent. */
    private static String tabActivity(ShadowTabHost tabs, String tag) {
        TabHost.TabSpec spec = tabs.getSpecByTag(tag);
        // Fails with the missing tag named, rather than with a null pointer on the next line.
        assertNotNull("no tab " + tag, spec);
        ShadowTabHost.ShadowTabSpec shadowSpec = Shadow.extract(spec);
        return shadowSpec.getContentAsIntent().getComponent().getClassName();
    }

    /** A tap on a live row's over/under or corner cell reaches MainActivity.onCodeData. */
    @Test
    public void liveListTapsOpenTheOverUnderTrendAndTheCornerPage() {
        // Built without an intent, unlike in the start test; onCodeData is called straight on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MatchProto.Match match = MatchProto.Match.newBuilder().setId(1001).setLeagueId(7).setStateCode(1)
                .setHomeTeam(MatchProto.Match.Team.newBuilder().setName("Harbour City"))
                .setGuestTeam(MatchProto.Match.Team.newBuilder().setName("Hill Rovers")).build();
        Bundle bundle = new Bundle();
        // The over/under cell's bundle carries the league name and the match under
        // "DAXIAOBUNDLEKEY".
        bundle.putSerializable("DAXIAOBUNDLEKEY", new MatchItem("Coast League", match));
        // With over/under odds shown the trend opens on them; with only the sound setting on, on
        // the European odds.
        ScoreApplication.putBooleanSetting(main, AppKeys.SHARE_KEY_MORE_PEILV_DX, true);
        main.onCodeData(ActionIds.DAXIAO, bundle);
        // getNextStartedActivity takes intents off a queue, so each call below reads the start
        // made by the call just before it.
        Intent trend = shadowOf(main).getNextStartedActivity();
        // The trend screen is opened by action, not by class, so the test checks the action
        // string.
        assertEquals("com.almerex.bigdata.action.sb_trend", trend.getAction());
        assertEquals(SBTrendActivity.TYPE_DAXIAO, trend.getIntExtra(SBTrendActivity.EXTRA_ODDS_TYPE, 0));
        Zq_Match opened = trend.getParcelableExtra(SBTrendActivity.EXTRA_MATCH);
        // The proto's numeric id 1001 arrives as the string "1001" in the Zq_Match.
        assertEquals("1001", opened.getMatchId());
        assertEquals("Hill Rovers", opened.getGuestTeam());
        ScoreApplication.putBooleanSetting(main, AppKeys.SHARE_KEY_MORE_PEILV_DX, false);
        main.onCodeData(ActionIds.DAXIAO, bundle);
        assertEquals(SBTrendActivity.TYPE_OUPEI, shadowOf(main).getNextStartedActivity().getIntExtra(SBTrendActivity.EXTRA_ODDS_TYPE, 0));

        bundle = new Bundle();
        // The corner cell uses its own key, "CORNERBUNDLEKEY", on a new bundle.
        bundle.putSerializable("CORNERBUNDLEKEY", new MatchItem("Coast League", match));
        main.onCodeData(ActionIds.CORNER, bundle);
        assertEquals(CornerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
