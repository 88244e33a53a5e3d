package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import standin.HttpStandIn;

/**
 * The basketball text-live list (standin/apk.livescore.example/phone/lqtextlive.aspx, one
 * "id^order^homeRank^awayRank^league^home^away^status^homeScore^awayScore^..." row a match), and
 * a row opening that match's text live.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BasketballTextLiveTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 2;
        String[] config = new String[12];
        Arrays.fill(config, "");
        ScoreApplication.serverConfig = config;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
        ScoreApplication.clientType = 1;
    }

    @Test
    public void listShowsEachMatchAndARowOpensItsTextLive() throws Exception {
        final Lq_WordReportActivity activity = Robolectric.buildActivity(Lq_WordReportActivity.class).setup().get();
        ScreenWaits.until(() -> activity.adapter.getCount() == 2);

        assertEquals(2, activity.adapter.getCount());
        assertEquals("Lakers", activity.adapter.getItem(0).getHomeTeam());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());

        activity.listView.performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Lq_WordReportDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9101", opened.getStringExtra("id"));
        assertEquals("54", opened.getStringExtra("homescore"));
    }
}
