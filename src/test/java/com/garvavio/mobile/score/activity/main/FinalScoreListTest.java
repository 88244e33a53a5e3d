/*
 * Robolectric tests drive the final-score screens end to end against canned HTTP replies that
 * P6Data registers and HttpStandIn serves. The football tests open a live list, click its result
 * tab and build the screen from the intent that click recorded. They then wait for the adapter to
 * fill. The tennis tests start from MoreActivity instead. Pickers are built from the intents the
 * screens start, and their answers are fed back with receiveResult, so each step depends on the
 * intent the step before it recorded. ScoreApplication.clientType is static state shared by every
 * test, so each test sets it before opening a screen.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import standin.HttpStandIn;

/**
 * The day's final scores (schedulebydate.aspx: "x$$leagues$$matches", a row of 24 fields whose
 * last is the over/under key), opened from the 赛果 tab of both football live lists; the over/under
 * filter keeps the matches of the chosen lines and the bigdata rows show their line; 前一天 loads the
 * day before with all of its lines. Also the tennis results and schedule (wqfinalscore.aspx), opened
 * from the More screen: a tapped match opens the analysis with both pairs.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalScoreListTest {

    /**
     * Runs after every test, including failed ones, so no served reply or client type carries into
     * the next test.
     */
    @After
    public void stopServer() {
        HttpStandIn.stop();
        // The tennis tests set clientType to 3, and the static field outlives the test, so it is
        // put back to the football value here.
        ScoreApplication.clientType = 1;
    }

    /**
     * A tennis row of wqfinalscore.aspx (32 fields): id^league^kind^round^time^status, the players
     * (6 home, 7 guest, 8 home partner, 9 guest partner), the home totals at 20, the guest's at 31.
     */
    static String tennisRow(String id, String status) {
        // Every slot starts as an empty string so unused fields join as nothing between carets; 32
        // slots always give 31 carets and keep the documented indices in place.
        String[] row = new String[32];
        Arrays.fill(row, "");
        row[0] = id;
        row[1] = "L1";
        row[2] = "3";
        row[4] = "20260302190000";
        row[5] = status;
        row[6] = "Nadal";
        row[7] = "Federer";
        row[8] = "Lopez";
        row[9] = "Wawrinka";
        // These totals are what the analysis intent must carry as homescore "2" and guestscore "1"
        // in the tennis test.
        row[20] = "2";
        row[31] = "1";
        return String.join("^", row);
    }

    /**
     * Fixes the handicap at "0.5", so callers give only the over/under key that the filter and the
     * bigdata rows read.
     */
    static String finished(String id, String home, String away, String overUnder) {
        return finished(id, home, away, "0.5", overUnder);
    }

    /**
     * Builds a 24-field caret-joined row with the teams at 5 and 6, a 2:1 score at 7 and 8, the
     * handicap at 15 and the over/under key at the last index, 23.
     */
    static String finished(String id, String home, String away, String handicap, String overUnder) {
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
        f[15] = handicap;
        f[22] = "0";
        // For example, finished("8001", ..., "2.5") puts "2.5" at index 23; that row is the one
        // the bigdata pankou_view shows and the one a "2.5" filter keeps.
        f[23] = overUnder;
        return String.join("^", f);
    }

    /** The final-score screen the live list's 赛果 tab opens. */
    static FinalScoreActivity openFromResultTab(Class<? extends Activity> liveList) throws Exception {
        // setup() runs create, start and resume, so the tab view exists and the list has asked for
        // its schedule before the click.
        Activity live = Robolectric.buildActivity(liveList).setup().get();
        live.findViewById(R.id.tab_result).performClick();
        // The click only records the started intent on the shadow; no screen exists until the test
        // builds one from this intent.
        Intent next = shadowOf(live).getNextStartedActivity();
        // The class comes from the intent's component, so each live list yields its own result
        // screen; the cast needs that class to be a FinalScoreActivity.
        FinalScoreActivity screen = (FinalScoreActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The day's rows load asynchronously, so without this wait the adapter could still read
        // zero rows.
        ScreenWaits.until(() -> screen.matchAdapter.getCount() > 0);
        return screen;
    }

    /** Serves the live schedule and the given final-score rows as the day's reply. */
    static void serveDay(String... rows) throws Exception {
        // The recorded schedule reply is read from disk so that the live list loads as it does in
        // the live-list tests before its tab is clicked.
        String schedule = new String(Files.readAllBytes(new File(
                "src/test/resources/standin/apk.livescore.example/phone/schedule.aspx@POST").toPath()), "UTF-8");
        // The rows are joined with "!" after a fixed header, so two rows make one day of two
        // matches. A later call replaces the reply, which the earlier-day test relies on.
        P6Data.serve("apk.livescore.example/phone/schedule.aspx@POST", schedule,
                "apk.livescore.example/phone/schedulebydate.aspx", "x$$Premier^36^1$$" + String.join("!", rows));
    }

    @Test
    public void bothResultScreensListTheDayAndTheOverUnderFilterKeepsTheChosenLine() throws Exception {
        // Set before any activity is built, because the screens read this field when they are
        // created.
        ScoreApplication.clientType = 1;
        serveDay(finished("8001", "Arsenal", "Chelsea", "2.5"), finished("8002", "Everton", "Fulham", "3"));

        // Both live lists receive the same day, so each result screen must list both matches.
        FinalScoreActivity garvavio = openFromResultTab(Zq_RealtimeMatchActivity.class);
        assertEquals(2, garvavio.matchAdapter.getCount());
        FinalScoreActivity bigdata = openFromResultTab(com.almerex.bigdata.activity.ZqRealtimeMatchActivity.class);
        assertEquals(2, bigdata.matchAdapter.getCount());

        // bigdata: filter, 大小盘口, its picker's OK; each row then shows its over/under line.
        bigdata.findViewById(R.id.finishscore_filter).performClick();
        // The filter click opens a popup window rather than an activity, so its content is reached
        // through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_dxpankou).performClick();
        // Tapping the over/under option starts the picker, and the recorded intent is used both to
        // build the picker and to return its answer.
        Intent pick = shadowOf(bigdata).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(com.almerex.bigdata.activity.select.SelectLeagueActivity.class, pick).setup().get();
        // The bigdata picker shows its over/under opening-line button; the other list's picker
        // hides it, as checked below.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.dx_chupan_btn).getVisibility());
        picker.findViewById(R.id.btn_select_ok).performClick();
        // The picker's own result code and intent go back to the screen unchanged, so the screen
        // applies exactly what OK produced.
        shadowOf(bigdata).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A null convertView makes the adapter inflate a fresh row; the FrameLayout only serves as
        // the parent for layout parameters.
        View row = bigdata.matchAdapter.getView(0, null, new FrameLayout(bigdata));
        // Row 0 is match 8001, whose key is "2.5", so the row shows the line from the last field.
        assertEquals("2.5", ((TextView) row.findViewById(R.id.pankou_view)).getText().toString());

        // The filter's over/under page hands back the chosen keys; this picker has no line buttons.
        garvavio.findViewById(R.id.finishscore_filter).performClick();
        Intent filter = shadowOf(garvavio).getNextStartedActivity();
        Activity leagues = Robolectric.buildActivity(SelectLeagueActivity.class, filter).setup().get();
        // Neither line button is shown here, so the over/under keys are returned directly as the
        // filter result below.
        assertEquals(View.GONE, leagues.findViewById(R.id.rq_chupan_btn).getVisibility());
        assertEquals(View.GONE, leagues.findViewById(R.id.dx_chupan_btn).getVisibility());
        // RESULT_OTHER_FILTER with the key list ["2.5"] matches only 8001, because 8002 carries
        // "3", so the count falls from 2 to 1.
        shadowOf(garvavio).receiveResult(filter, FinalScoreActivity.RESULT_OTHER_FILTER, new Intent()
                .putStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU, new ArrayList<String>(Arrays.asList("2.5"))));
        assertEquals(1, garvavio.matchAdapter.getCount());
        assertEquals("8001", ((com.garvavio.mobile.score.model.Zq_Match) garvavio.matchAdapter.getItem(0)).getMatchId());
    }

    @Test
    public void theLeaguePickerCountsNoMatchHiddenWhenEveryLeagueIsSelected() throws Exception {
        ScoreApplication.clientType = 1;
        serveDay(finished("8001", "Arsenal", "Chelsea", "2.5"), finished("8002", "Everton", "Fulham", "3"));
        FinalScoreActivity screen = openFromResultTab(Zq_RealtimeMatchActivity.class);

        // 全选 shows every match, so the hidden count reads 0.
        screen.findViewById(R.id.finishscore_filter).performClick();
        // The picker is built from the intent the filter click recorded, with the day's leagues.
        Activity leagues = Robolectric.buildActivity(SelectLeagueActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        leagues.findViewById(R.id.btn_select_all).performClick();
        // With every league selected, no match is left out, so the counter reads "0".
        assertEquals("0", ((TextView) leagues.findViewById(R.id.tv_hidden_count)).getText().toString());
    }

    @Test
    public void theEarlierDayButtonLoadsTheDayBeforeWithLinesTheFirstDayHadNot() throws Exception {
        ScoreApplication.clientType = 1;
        serveDay(finished("8001", "Arsenal", "Chelsea", "2.5"), finished("8002", "Everton", "Fulham", "3"));
        final FinalScoreActivity screen = openFromResultTab(Zq_RealtimeMatchActivity.class);

        // The new reply is registered before the click, so the earlier-day request receives rows
        // 8101 (handicap "1", line "3.5") and 8102 instead of the first day's rows.
        serveDay(finished("8101", "Leeds", "Wolves", "1", "3.5"), finished("8102", "Burnley", "Luton", "2.5"));
        View earlier = screen.findViewById(R.id.date_before);
        assertEquals("前一天", ((TextView) earlier).getText().toString());
        earlier.performClick();
        // A count of 2 alone would also match the first day's list, so the wait also checks that
        // the second row is 8102 from the new reply.
        ScreenWaits.until(() -> screen.matchAdapter.getCount() == 2
                && "8102".equals(((com.garvavio.mobile.score.model.Zq_Match) screen.matchAdapter.getItem(1)).getMatchId()));

        // The expected date uses the default clock and time zone. For example, if today is the
        // 10th, the expected date is the 8th, which must appear in the query of a recorded
        // schedulebydate request.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertTrue(P6Data.requested("/phone/schedulebydate.aspx", "date=" + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime())));
        assertEquals(2, screen.matchAdapter.getCount());
        // The list now starts with 8101, whose line "3.5" was not in the first day's rows.
        assertEquals("8101", ((com.garvavio.mobile.score.model.Zq_Match) screen.matchAdapter.getItem(0)).getMatchId());
    }

    @Test
    public void aTennisResultRowShowsItsGuestPairAndOpensTheAnalysisWithBothPairsAndTotals() throws Exception {
        // Client type 3 makes MoreActivity and the result screen use the tennis reply instead of
        // the football one.
        ScoreApplication.clientType = 3;
        // One league header, then one row whose status is "-1", served at the tennis path the
        // result screen requests.
        P6Data.serve("apk.livescore.example/phone/tennis/wqfinalscore.aspx", "L1^温网^英国$$" + tennisRow("3001", "-1"));
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.line_finalscore).performClick();
        FinalScoreActivity screen = Robolectric.buildActivity(FinalScoreActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.finishScore_expandableListView);
        // The list fills asynchronously, so the test waits for at least one group before reading
        // children.
        ScreenWaits.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);

        // This is the first child of the first group, built with no convertView and the list as
        // its parent.
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        // The guest pair is fields 7 and 9 joined by a line break.
        assertEquals("Federer\nWawrinka", ((TextView) row.findViewById(R.id.tv_guestteam)).getText().toString());
        // Flat position 1 is the first child, because the group header takes position 0.
        list.performItemClick(row, 1, 0);
        Intent analysis = shadowOf(screen).getNextStartedActivity();
        assertEquals("Nadal", analysis.getStringExtra("hometeam"));
        assertEquals("Lopez", analysis.getStringExtra("hometeam2"));
        assertEquals("Federer", analysis.getStringExtra("guestteam"));
        assertEquals("Wawrinka", analysis.getStringExtra("guestteam2"));
        // The totals come from fields 20 and 31 of the row.
        assertEquals("2", analysis.getStringExtra("homescore"));
        assertEquals("1", analysis.getStringExtra("guestscore"));
    }

    @Test
    public void aScheduledTennisMatchOpensTheAnalysisWithItsGuestPair() throws Exception {
        ScoreApplication.clientType = 3;
        // The same tennis path is served, this time with status "0", and the weekly schedule
        // screen loads it.
        P6Data.serve("apk.livescore.example/phone/tennis/wqfinalscore.aspx", "L1^温网^英国$$" + tennisRow("3002", "0"));
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.line_weeklyscore).performClick();
        WeeklyScheduleActivity screen = Robolectric.buildActivity(WeeklyScheduleActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.finishScore_expandableListView);
        ScreenWaits.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);

        // Clicking the first child at flat position 1 starts the analysis, with the row's id 3002
        // passed as matchId.
        list.performItemClick(list.getExpandableListAdapter().getChildView(0, 0, true, null, list), 1, 0);
        Intent analysis = shadowOf(screen).getNextStartedActivity();
        assertEquals("3002", analysis.getStringExtra("matchId"));
        assertEquals("Nadal", analysis.getStringExtra("hometeam"));
        assertEquals("Lopez", analysis.getStringExtra("hometeam2"));
        assertEquals("Federer", analysis.getStringExtra("guestteam"));
        assertEquals("Wawrinka", analysis.getStringExtra("guestteam2"));
    }
}
