/*
 * Opens screens the way a person first meets them and checks the words on their controls. Both
 * analysis screens are built from match intents, and the settings screen is built from the intent
 * MoreActivity starts. The league page's round picker is also opened, and a pick is followed until
 * its request appears. The client type and blank server config are set before HttpStandIn starts,
 * and the server is stopped after each test.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.activity.more.MoreSettingActivity;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import standin.HttpStandIn;

/**
 * Words on screens as a person first opens them: both analysis pages' tabs (opened on a match as
 * the score lists open them) and the settings rows (from the More screen), which their screens label
 * on the first resume; and a one-text-row picker, the league page's rounds (standin
 * apk.livescore.example/phone/saicheng2.aspx: "roundCount^round$$matches").
 */
@RunWith(RobolectricTestRunner.class)
public class ControlWordsTest {

    @Before
    public void startStandIn() throws Exception {
        // Set before any screen is built, so all of them read the same client type and server
        // config.
        ScoreApplication.clientType = 1;
        P6Data.blankServerConfig(21);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopStandIn() {
        HttpStandIn.stop();
    }

    /**
     * Throws if the id is missing or does not name a TextView, so a wrong id fails loudly.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void analysisTabsAndSettingsRowsShowTheirWordsOnFirstOpening() throws Exception {
        Zq_Match match = new Zq_Match("1234590", "36", 1, "20261214200000", "阿森纳", "切尔西", "1", "0");
        // The newer analysis screen takes the whole match as one Parcelable extra under "match".
        Zq_fenxi2 analysis = Robolectric.buildActivity(Zq_fenxi2.class, new Intent(RuntimeEnvironment.getApplication(),
                Zq_fenxi2.class).putExtra("match", (android.os.Parcelable) match)).setup().get();
        // Five tab labels are expected, read in the order the ids are listed.
        assertEquals(Arrays.asList("事件", "技术统计", "分析", "指数", "推荐"), Arrays.asList(text(analysis, R.id.btnEvent),
                text(analysis, R.id.btnLineup), text(analysis, R.id.btnAnalysis), text(analysis, R.id.btnPeilv),
                text(analysis, R.id.btnTuijian)));
        // The older analysis screen takes separate string extras and an int "status" instead of a
        // match object.
        Zq_FenXi older = Robolectric.buildActivity(Zq_FenXi.class, new Intent(RuntimeEnvironment.getApplication(), Zq_FenXi.class)
                .putExtra("matchid", "1234590").putExtra("hometeam", "阿森纳").putExtra("guestteam", "切尔西").putExtra("homescore", "1")
                .putExtra("guestscore", "0").putExtra("matchtime", "20261214200000").putExtra("status", 1)).setup().get();
        // Its six labels replace the newer screen's single "指数" tab with three odds tabs.
        assertEquals(Arrays.asList("事件", "技术统计", "分析", "亚盘", "欧赔", "大小"), Arrays.asList(text(older, R.id.btnEvent),
                text(older, R.id.btnLineup), text(older, R.id.btnAnalysis), text(older, R.id.btnYapei), text(older, R.id.btnOupei),
                text(older, R.id.btnOverunder)));

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent().setClassName("com.almerex.bigdata", MoreActivity.class.getName())).setup().get();
        // The settings row is clicked on MoreActivity, and the started intent is captured, not
        // built by hand.
        more.findViewById(R.id.line_setting).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(MoreSettingActivity.class.getName(), opened.getComponent().getClassName());
        // setup() runs through the first resume, which is when the settings rows get their labels.
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class, opened).setup().get();
        assertEquals("检查更新", text(settings, R.id.tv_update));
        assertEquals("退出", text(settings, R.id.tv_exit));
    }

    @Test
    public void leagueRoundPickerListsTheRoundsAndTheChosenOneIsAsked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_LeagueInfoActivity.class)
                .putExtra("leagueId", "36").putExtra("leagueName", "Premier")
                .putExtra("seasonlist", "2023-2024,2022-2023");
        Zq_LeagueInfoActivity league = Robolectric.buildActivity(Zq_LeagueInfoActivity.class, intent).setup().get();
        league.findViewById(R.id.btn_league_schedule).performClick();
        final Button round = (Button) league.findViewById(R.id.btnRound);
        // The round button stays hidden until the schedule has loaded.
        ScreenWaits.until(() -> round.getVisibility() == View.VISIBLE);
        // "第12轮" is the round the served schedule starts on.
        assertEquals("第12轮", round.getText().toString());

        round.performClick();
        // The round dialog's list is found with BigdataOddsTabTest.findList.
        ListView rounds = BigdataOddsTabTest.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(38, rounds.getAdapter().getCount());
        // Position 2 is the third round, so its row reads "第3轮".
        View third = rounds.getAdapter().getView(2, null, rounds);
        assertEquals("第3轮", ((CheckedTextView) third).getText().toString());
        // The position and id passed are both 2, the third row's.
        rounds.performItemClick(third, 2, 2);
        assertEquals("第3轮", round.getText().toString());
        // The request is sent asynchronously, so the test waits for it before checking the full
        // URL.
        ScreenWaits.until(() -> HttpStandIn.requests().toString().contains("round=3"));
        // sclassid comes from the leagueId extra, season from the first listed season, and round
        // from the pick.
        assertTrue(HttpStandIn.requests().toString().contains("/phone/saicheng2.aspx?sclassid=36&season=2023-2024&round=3"));
    }
}
