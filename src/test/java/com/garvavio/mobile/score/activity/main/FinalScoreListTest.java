package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import standin.HttpStandIn;

/**
 * The day's final scores (schedulebydate.aspx: "x$$leagues$$matches", a row of 24 fields whose
 * last is the over/under key), opened from the 赛果 tab of both football live lists; the over/under
 * filter keeps the matches of the chosen lines.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalScoreListTest {

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    static String finished(String id, String home, String away, String overUnder) {
        String[] f = new String[24];
        Arrays.fill(f, "");
        f[0] = id;
        f[1] = "36";
        f[2] = "-1";
        f[3] = "20240302190000";
        f[5] = home;
        f[6] = away;
        f[7] = "2";
        f[8] = "1";
        f[15] = "0.5";
        f[22] = "0";
        f[23] = overUnder;
        return String.join("^", f);
    }

    /** The final-score screen the live list's 赛果 tab opens. */
    static FinalScoreActivity openFromResultTab(Class<? extends Activity> liveList) throws Exception {
        Activity live = Robolectric.buildActivity(liveList).setup().get();
        live.findViewById(R.id.tab_result).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        FinalScoreActivity screen = (FinalScoreActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ScreenWaits.until(() -> screen.matchAdapter.getCount() > 0);
        return screen;
    }

    @Test
    public void bothResultScreensListTheDayAndTheOverUnderFilterKeepsTheChosenLine() throws Exception {
        ScoreApplication.clientType = 1;
        String schedule = new String(Files.readAllBytes(new File(
                "src/test/resources/standin/apk.livescore.example/phone/schedule.aspx@POST").toPath()), "UTF-8");
        P6Data.serve("apk.livescore.example/phone/schedule.aspx@POST", schedule,
                "apk.livescore.example/phone/schedulebydate.aspx", "x$$Premier^36^1$$"
                        + finished("8001", "Arsenal", "Chelsea", "2.5") + "!" + finished("8002", "Everton", "Fulham", "3"));

        FinalScoreActivity garvavio = openFromResultTab(Zq_RealtimeMatchActivity.class);
        assertEquals(2, garvavio.matchAdapter.getCount());
        FinalScoreActivity bigdata = openFromResultTab(com.almerex.bigdata.activity.ZqRealtimeMatchActivity.class);
        assertEquals(2, bigdata.matchAdapter.getCount());

        // The filter's over/under page hands back the chosen keys.
        garvavio.findViewById(R.id.finishscore_filter).performClick();
        Intent filter = shadowOf(garvavio).getNextStartedActivity();
        shadowOf(garvavio).receiveResult(filter, FinalScoreActivity.RESULT_OTHER_FILTER, new Intent()
                .putStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU, new ArrayList<String>(Arrays.asList("2.5"))));
        assertEquals(1, garvavio.matchAdapter.getCount());
        assertEquals("8001", ((com.garvavio.mobile.score.model.Zq_Match) garvavio.matchAdapter.getItem(0)).getMatchId());
    }
}
