/*
 * Walks the basketball repository the way a user does: the country table, then the league picker
 * it starts, then the league page. For every test, HttpStandIn serves the files under
 * src/test/resources/standin and records each request. The detail screen is created, started and
 * resumed but not made visible. Each step polls with ScreenWaits.until, then asserts on the
 * screen's fields and on the last recorded request. The static helpers are shared: leaguePage
 * repeats the walk and returns the league page Intent, visibleButtons collects the table buttons a
 * user could tap, and pick and lastQuery drive the filter dialogs and read back the query they
 * cause.
 */
package com.garvavio.mobile.score.activity.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.main.Lq_RepositoryActivity;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.DialogBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.HttpStandIn;

/**
 * The basketball repository (standin/apk.livescore.example/phone/lqinfoindex.aspx:
 * "country^name!..$$league^country^name^category^kind^seasons!.."): a country opens its leagues,
 * a league its page, whose standings (lqjifen.aspx: "group!rank^team^..9 fields!..") list each
 * full team row under the column header and leave a short row out; a table with no reply shows
 * 暂无数据, and the schedule (lqsaicheng2.aspx: "kinds$$months$$rows") offers its kind and month
 * filters, which change its request, and shows a row's fields in columns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BasketballRepositoryTest {

    @Before
    public void startServer() throws Exception {
        // A static, so it is set again before every test; the football tests set it to 1.
        ScoreApplication.clientType = 2;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void countryLeagueAndItsStandingsOfTheLatestSeason() throws Exception {
        final Lq_RepositoryActivity repository = Robolectric.buildActivity(Lq_RepositoryActivity.class).setup().get();
        final TableLayout countries = (TableLayout) repository.findViewById(R.id.selectCountry_tableLayout);
        // Only visible buttons count, so hidden cells in the table do not end the wait early.
        ScreenWaits.until(() -> !visibleButtons(countries).isEmpty());
        assertEquals(2, visibleButtons(countries).size());
        assertEquals("USA", visibleButtons(countries).get(0).getText().toString());

        visibleButtons(countries).get(0).performClick();
        Intent country = shadowOf(repository).getNextStartedActivity();
        Zq_SelectRepositoryLeagueActivity picker =
                Robolectric.buildActivity(Zq_SelectRepositoryLeagueActivity.class, country).setup().get();
        List<Button> leagues = visibleButtons((TableLayout) picker.findViewById(R.id.selectLeague_tableLayout));
        assertEquals(1, leagues.size());
        assertEquals("NBA", leagues.get(0).getText().toString());

        leagues.get(0).performClick();
        Intent league = shadowOf(picker).getNextStartedActivity();
        assertEquals(Lq_RepositoryDetailActivity.class.getName(), league.getComponent().getClassName());
        // Created but not made visible, so no standings row is drawn: AppUtils' colours are blank
        // in the first commit and throw when drawn.
        final Lq_RepositoryDetailActivity detail =
                Robolectric.buildActivity(Lq_RepositoryDetailActivity.class, league).create().start().resume().get();
        // rankList turning visible marks the standings as loaded and parsed.
        ScreenWaits.until(() -> detail.rankList.getVisibility() == View.VISIBLE);

        // The title joins the league name and the first season, 2025-2026, which is also the
        // season sent in the request.
        assertEquals("NBA 2025-2026", detail.titleView.getText().toString());
        ExpandableListAdapter table = detail.rankList.getExpandableListAdapter();
        assertEquals(1, table.getGroupCount());
        // The column header, Lakers and Suns; the short row is left out.
        assertEquals(3, table.getChildrenCount(0));
        assertTrue(((RosterRow) table.getChild(0, 0)).isHeader());
        assertEquals("Lakers", ((RosterRow) table.getChild(0, 1)).getTeam());
        assertEquals("-1", ((RosterRow) table.getChild(0, 2)).getStatus());

        // The newest recorded request is the standings one, since it follows the country and
        // league loads.
        HttpStandIn.Request request = HttpStandIn.requests().get(HttpStandIn.requests().size() - 1);
        assertEquals("/phone/lqjifen.aspx", request.path);
        assertTrue(request.query, request.query.contains("id=101") && request.query.contains("season=2025-2026"));
    }

    @Test
    public void aTableWithoutAReplyShowsNoData() throws Exception {
        // China's CBA, then the stand-in answers nothing
        Intent league = leaguePage(1);
        // Called with no pairs after leaguePage has already loaded the countries and leagues, so
        // only the table request made afterwards goes unanswered.
        P6Data.serve();
        final Lq_RepositoryDetailActivity detail =
                Robolectric.buildActivity(Lq_RepositoryDetailActivity.class, league).create().start().resume().get();
        ScreenWaits.until(() -> "暂无数据".equals(detail.loadingView.getText().toString()));

        assertEquals("暂无数据", detail.loadingView.getText().toString());
        // rankList stays GONE when there is no table to list.
        assertEquals(View.GONE, detail.rankList.getVisibility());
    }

    @Test
    public void theScheduleFiltersChangeTheRequestAndItsRowsShowInColumns() throws Exception {
        Intent league = leaguePage(0);
        // kinds (1 shown)$$months (2025-11 shown)$$date^home^guest^score^score
        P6Data.serve("apk.livescore.example/phone/lqsaicheng2.aspx",
                "1^1!2^0$$2025-10^0!2025-11^1$$20251101^Lakers^Suns^110^102!20251103^Suns^Lakers^99^101");
        final Lq_RepositoryDetailActivity detail =
                Robolectric.buildActivity(Lq_RepositoryDetailActivity.class, league).create().start().resume().get();
        detail.findViewById(R.id.btn_scsg).performClick();
        // rowList turns visible once the schedule rows have been parsed.
        ScreenWaits.until(() -> detail.rowList.getVisibility() == View.VISIBLE);

        // 1^1 is kind 1 marked shown, labelled 常规赛, and 2025-11^1 is the month marked shown.
        assertEquals("常规赛", detail.kindButton.getText().toString());
        assertEquals("2025-11", detail.monthButton.getText().toString());
        ViewGroup row = (ViewGroup) detail.rowList.getAdapter().getView(0, null, detail.rowList);
        // Five columns, one per field of 20251101^Lakers^Suns^110^102; column 1 holds the home
        // team.
        assertEquals(5, row.getChildCount());
        assertEquals("Lakers", ((TextView) row.getChildAt(1)).getText().toString());

        detail.monthButton.performClick();
        // Position 0 of the month dialog is 2025-10, the first month in the reply.
        pick(0);
        ScreenWaits.until(() -> lastQuery().contains("&m=2025-10"));
        assertTrue(lastQuery(), lastQuery().contains("&m=2025-10"));
        detail.kindButton.performClick();
        // Position 1 of the kind dialog is kind 2, whose request must drop the month.
        pick(1);
        ScreenWaits.until(() -> lastQuery().contains("&kind=2"));
        // a new kind asks for its own months
        assertTrue(lastQuery(), lastQuery().contains("&kind=2") && !lastQuery().contains("&m="));
    }

    /** The league page as the repository opens it: a country, then its league. */
    static Intent leaguePage(int country) throws Exception {
        // Builds a fresh repository screen on each call and always takes the first league, so the
        // Intent depends only on country, the index among the visible buttons.
        Lq_RepositoryActivity repository = Robolectric.buildActivity(Lq_RepositoryActivity.class).setup().get();
        final TableLayout countries = (TableLayout) repository.findViewById(R.id.selectCountry_tableLayout);
        ScreenWaits.until(() -> !visibleButtons(countries).isEmpty());
        visibleButtons(countries).get(country).performClick();
        Zq_SelectRepositoryLeagueActivity picker = Robolectric.buildActivity(Zq_SelectRepositoryLeagueActivity.class,
                shadowOf(repository).getNextStartedActivity()).setup().get();
        visibleButtons((TableLayout) picker.findViewById(R.id.selectLeague_tableLayout)).get(0).performClick();
        // Returns the Intent without building the page, so a caller can serve replies before the
        // page asks for them.
        return shadowOf(picker).getNextStartedActivity();
    }

    static void pick(int position) {
        // Reads the latest dialog's list through DialogBuilder.LIST_VIEW_ID, so a filter button
        // must have been clicked just before.
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(DialogBuilder.LIST_VIEW_ID);
        choices.performItemClick(null, position, position);
    }

    static String lastQuery() {
        // Joins the newest request's path and query with a ?, e.g.
        // /phone/lqsaicheng2.aspx?...&m=2025-10.
        HttpStandIn.Request request = HttpStandIn.requests().get(HttpStandIn.requests().size() - 1);
        return request.path + "?" + request.query;
    }

    /**
     * Expects every child of the table to be a TableRow and every cell a Button; the casts throw
     * ClassCastException on any other view. Hidden buttons are skipped, and the order runs row by
     * row, then cell by cell.
     */
    static List<Button> visibleButtons(TableLayout table) {
        List<Button> buttons = new ArrayList<Button>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button button = (Button) row.getChildAt(c);
                if (button.getVisibility() == View.VISIBLE) buttons.add(button);
            }
        }
        return buttons;
    }
}
