/*
 * A Robolectric test of the basketball live list Lq_RealtimeMatchActivity, fed from fixed reply
 * files, that follows one match and then switches between the all and followed tabs. @Before sets
 * the static clientType to 2, gives the app a blank server config of 21 fields and starts the
 * server. @After stops the server and puts clientType back to 1.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.model.MatchItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HttpStandIn;

/**
 * The basketball live list (standin/apk.livescore.example/phone/lqschedule.aspx@POST:
 * "leagues$$matches", a match row of 26 fields): the all tab shows every match, and the followed
 * tab only the matches followed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BasketballLiveListTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 2;
        P6Data.blankServerConfig(21);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
        ScoreApplication.clientType = 1;
    }

    @Test
    public void allTabShowsEveryMatchAndTheFollowedTabOnlyTheFollowedOne() throws Exception {
        final Lq_RealtimeMatchActivity activity =
                Robolectric.buildActivity(Lq_RealtimeMatchActivity.class).setup().get();
        // ScreenWaits also runs main-looper tasks delayed by up to 100 ms per round, which
        // P6Data.waitFor does not.
        ScreenWaits.until(() -> activity.matchAdapter.getCount() > 0);
        assertEquals(Arrays.asList("9501", "9502"), shownIds(activity));
        // The running match's period shows once.
        TextView status = (TextView) activity.matchAdapter.getView(0, null, null).findViewById(R.id.status2);
        assertEquals("第二节", status.getText().toString().trim());

        activity.matchAdapter.getView(1, null, null).findViewById(R.id.match_codeString).performClick();
        // Following stores the match id in the ShareKey_Follow_Lq setting; with one match followed
        // it holds just 9502.
        assertEquals("9502", ScoreApplication.getStringSetting(activity, "ShareKey_Follow_Lq", ""));

        activity.findViewById(R.id.tab_follow).performClick();
        // The follow tab sets the FOLLOWED filter on scoreLevelStore, and the adapter then holds
        // only followed ids.
        assertEquals(MatchStatusFilter.FOLLOWED, activity.scoreLevelStore.getStatusFilter());
        assertEquals(Arrays.asList("9502"), shownIds(activity));

        activity.findViewById(R.id.tab_realtime).performClick();
        // Returning to the realtime tab brings back both matches in their first order.
        assertEquals(Arrays.asList("9501", "9502"), shownIds(activity));
    }

    static List<String> shownIds(Lq_RealtimeMatchActivity activity) {
        // Ids are collected in adapter order, so the assertions also check the order.
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < activity.matchAdapter.getCount(); i++) {
            ids.add(((MatchItem) activity.matchAdapter.getItem(i)).getMatchId());
        }
        return ids;
    }
}
