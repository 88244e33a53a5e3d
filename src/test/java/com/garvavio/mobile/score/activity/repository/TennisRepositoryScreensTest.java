/*
 * Drives three tennis repository screens in Robolectric against replies HttpStandIn serves from
 * the src/test/resources/standin folder, then checks what each screen draws and the request it
 * sent. Each test starts a screen with its intent extras, waits through ScreenWaits.until for the
 * loaded data to appear, and reads the rows back. The server is started with its request log
 * cleared before every test and stopped after it, so requests().get(0) is always the current
 * screen's first request. The row and name helpers build one list row away from the screen to read
 * a single column's name.
 */
package com.garvavio.mobile.score.activity.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.select.Wq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.NewsItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HttpStandIn;

/**
 * The tennis repository: a world ranking, the tournament list and a tournament draw, each from the
 * reply the stand-in serves (src/test/resources/standin/apk.livescore.example/phone/tennis; a
 * tournament "id^name^kindId^kind^time^month^start^end").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class TennisRepositoryScreensTest {

    @Before
    public void startServer() throws Exception {
        HttpStandIn.start(new File("src/test/resources/standin"));
        // The request log is reached statically, so it is emptied here to keep index 0 in each
        // test pointing at that test's own first request.
        HttpStandIn.requests().clear();
    }

    @After
    public void stopServer() {
        // Stopping after every test lets the next @Before start the server again on the same
        // folder.
        HttpStandIn.stop();
    }

    @Test
    public void rankingShowsTheHeaderAndEachFullRowAndSkipsAShortRow() throws Exception {
        // A kind of 2 picks the ranking titled R.string.btn_wta_rank, and the same value must go
        // out as kind=2 in the query.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wq_RankActivity.class)
                .putExtra("kind", "2");
        final Wq_RankActivity activity = Robolectric.buildActivity(Wq_RankActivity.class, intent).setup().get();
        // Rows appear only once the reply has been parsed, so the count is read after waiting for
        // the adapter to hold at least one item.
        ScreenWaits.until(() -> activity.adapter.getCount() > 0);

        // Header, then the three seven-field rows; the reply's fourth row has three fields.
        assertEquals(4, activity.adapter.getCount());
        // Position 0 is the header, so ranked rows start at 1 and "Alcaraz" at position 2 is the
        // reply's second row.
        NewsItem header = (NewsItem) activity.adapter.getItem(0);
        assertTrue(header.isHeader());
        assertEquals("Alcaraz", ((NewsItem) activity.adapter.getItem(2)).getPlayer());
        assertEquals(activity.getString(R.string.btn_wta_rank), activity.titleView.getText().toString());
        // With rows present the empty-state view stays GONE.
        assertEquals(View.GONE, activity.noDataView.getVisibility());

        HttpStandIn.Request request = HttpStandIn.requests().get(0);
        assertEquals("/phone/tennis/wqinforanklist.aspx", request.path);
        // contains() ignores parameter order and any extra parameters; the query is the failure
        // message, so a miss prints what was sent. pageindex=1 shows the first page is asked for.
        assertTrue(request.query, request.query.contains("kind=2") && request.query.contains("pageindex=1"));
    }

    @Test
    public void drawPlacesEachRoundInItsColumnBetweenTheSlotsItFollows() throws Exception {
        // All six extras are set, area as an empty string; tourid 77 must reach the query and
        // leaguename becomes the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wq_ScheduleActivity.class)
                .putExtra("leaguename", "Masters").putExtra("tourid", "77").putExtra("kindid", "1")
                .putExtra("kind", "1").putExtra("season", "2024").putExtra("area", "");
        final Wq_ScheduleActivity activity = Robolectric.buildActivity(Wq_ScheduleActivity.class, intent).setup().get();
        // The wait is for the adapter to be assigned rather than for a count, because the draw's
        // adapter only exists once the reply is in.
        ScreenWaits.until(() -> activity.adapter != null);

        ListView list = activity.scheduleList;
        // Eight first-round slots make eight lines; four rounds show four columns.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Sinner", name(list, 0, R.id.tv_col1));
        assertEquals("Shelton", name(list, 7, R.id.tv_col1));
        // Round two sits on every second line, the semi-finals on lines 1 and 5, the final on 3.
        assertEquals("Fritz", name(list, 2, R.id.tv_col2));
        assertEquals("Alcaraz", name(list, 5, R.id.tv_col3));
        assertEquals("Sinner", name(list, 3, R.id.tv_col4));
        assertEquals("", name(list, 4, R.id.tv_col4));
        // With four rounds the fifth column is hidden entirely.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_col5).getVisibility());
        assertEquals("Masters", activity.titleView.getText().toString());
        assertTrue(HttpStandIn.requests().get(0).query.contains("tourid=77"));
    }

    @Test
    public void tournamentListGroupsByMonthAndATournamentOpensItsDraw() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wq_SelectRepositoryLeagueActivity.class)
                .putExtra("kind", "1");
        final Wq_SelectRepositoryLeagueActivity activity =
                Robolectric.buildActivity(Wq_SelectRepositoryLeagueActivity.class, intent).setup().get();
        final TableLayout table = (TableLayout) activity.findViewById(R.id.selectLeague_tableLayout);
        ScreenWaits.until(() -> table.getChildCount() > 0);

        // A month heading before each month's tournaments; the three-field row is left out.
        List<String> lines = new ArrayList<String>();
        View paris = null;
        for (int r = 0; r < table.getChildCount(); r++) {
            // Each TableRow holds one cell: a RelativeLayout with the name in tv_league for a
            // tournament, or a bare TextView for a month heading.
            View cell = ((TableRow) table.getChildAt(r)).getChildAt(0);
            if (cell instanceof RelativeLayout) {
                String name = ((TextView) cell.findViewById(R.id.tv_league)).getText().toString();
                lines.add(name);
                // The Paris cell is kept so it can be clicked once the order has been checked.
                if (name.equals("Paris Masters")) paris = cell;
            } else {
                lines.add(((TextView) cell).getText().toString());
            }
        }
        // The expected list fixes both the order of the months and that each heading comes
        // directly before its own tournaments.
        assertEquals(Arrays.asList("11月", "Paris Masters", "10月", "Shanghai Masters"), lines);

        paris.performClick();
        // getNextStartedActivity returns the intent the click launched without running that
        // screen, so only its target and extras are checked.
        Intent draw = shadowOf(activity).getNextStartedActivity();
        assertEquals(Wq_ScheduleActivity.class.getName(), draw.getComponent().getClassName());
        // tourid is the tournament's first field, 77, the same id the draw test sends in its
        // query.
        assertEquals("77", draw.getStringExtra("tourid"));
        assertEquals("Paris Masters", draw.getStringExtra("leaguename"));
        assertTrue(HttpStandIn.requests().get(0).query.contains("kind=1"));
    }

    private static View row(ListView list, int position) {
        // A null convertView and a throwaway FrameLayout parent make the adapter inflate a fresh
        // row that is never attached to the list.
        return list.getAdapter().getView(position, null, new FrameLayout(list.getContext()));
    }

    private static String name(ListView list, int position, int columnId) {
        // Each round column is a LinearLayout whose tv_name1 holds the player shown on that line.
        LinearLayout column = (LinearLayout) row(list, position).findViewById(columnId);
        return ((TextView) column.findViewById(R.id.tv_name1)).getText().toString();
    }
}
