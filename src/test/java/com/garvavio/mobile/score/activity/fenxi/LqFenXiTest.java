/*
 * Robolectric tests of the basketball analysis screen Lq_FenXi, each built from an intent carrying
 * a match id, team names, status, time and scores, against replies served per test by
 * P6Data.serve. A test waits until the ListView's adapter turns into the class of the tab it
 * needs, then reads adapter items, row views and recorded requests. setUp resets the static
 * language index and server config and signs the user in, since these statics outlive a single
 * test, and tearDown stops the server.
 */
package com.garvavio.mobile.score.activity.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.HttpStandIn;

/**
 * The basketball analysis: the overview opens first, another tab loads its own table, and a
 * row too short to read is left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class LqFenXiTest {

    private static final String OVERVIEW = "txt.livescore.example/phone/scheduledetail.aspx";
    private static final String HANDICAP = "apk.livescore.example/phone/lqhandicap2.aspx";
    private static final String GUESS = "data.livescore.example/basket/guessmacth.aspx@POST";
    private static final String BET = "data.livescore.example/basket/userdone.aspx@POST";
    private static final String ANALYSIS = "txt.livescore.example/phone/basketball/lqanalysis/1/23/cn/123.htm";

    @Before
    public void setUp() {
        ScoreApplication.languageIndex = 0;
        ScoreApplication.serverConfig = null;
        P6Data.logIn();
    }

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    private Lq_FenXi open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lq_FenXi.class);
        // The screen sends this id back, as id=123 in the handicap request.
        intent.putExtra("matchId", "123");
        intent.putExtra("hometeam", "湖人");
        intent.putExtra("guestteam", "勇士");
        intent.putExtra("status", -1);
        intent.putExtra("matchtime", "2026-12-14 19:30:00");
        intent.putExtra("homescore", "101");
        intent.putExtra("guestscore", "99");
        // setup() runs create, start and resume, so the first load has begun before the test
        // starts waiting.
        return Robolectric.buildActivity(Lq_FenXi.class, intent).setup().get();
    }

    private static ListAdapter mainAdapter(Lq_FenXi screen) {
        return ((ListView) screen.findViewById(R.id.fenxi_lq_listView)).getAdapter();
    }

    @Test
    public void theOverviewShowsPeriodScoresAndTheTeamComparison() throws Exception {
        // The first home period, 25, is the fourth field and the first guest period, 22, the
        // ninth; after $$ each !-separated row reads home^type^guest, as the row 1 assertions
        // show.
        P6Data.serve(OVERVIEW, "123^x^y^25^30^20^26^0^22^28^27^22^0^4$$108.5^场均得分^112.0!101.2^场均失分^104.8");
        Lq_FenXi screen = open();
        P6Data.waitFor(() -> mainAdapter(screen) instanceof LqGkAdapter);

        // Period scores are shown with a trailing space.
        assertEquals("25 ", ((TextView) screen.findViewById(R.id.tv_home_score1)).getText().toString());
        assertEquals("22 ", ((TextView) screen.findViewById(R.id.tv_guest_score1)).getText().toString());
        // The team header, then a row for each comparison line.
        assertEquals(3, mainAdapter(screen).getCount());
        GkHeaderItem row = (GkHeaderItem) mainAdapter(screen).getItem(1);
        assertEquals("108.5", row.getHome());
        assertEquals("场均得分", row.getType());
        assertEquals("112.0", row.getGuest());
    }

    @Test
    public void theHandicapTabListsEachCompanyAndSkipsAShortRow() throws Exception {
        // Opening and live lines alike: a changed value is drawn in a blank colour (README, Notes).
        P6Data.serve(OVERVIEW, "123^x^y^25^30^20^26^0^22^28^27^22^0^4$$场均得分^108.5^112.0",
                HANDICAP, "8^澳门^0.85^-6.5^0.95^0.85^-6.5^0.95!3^皇冠^0.88^-5^0.92!9^立博^0.82^-6^0.98^0.82^-6^0.98");
        // Of the three handicap rows the second has only five fields where the others have eight.
        Lq_FenXi screen = open();
        P6Data.waitFor(() -> mainAdapter(screen) instanceof LqGkAdapter);

        // The handicap tab loads its table only when clicked, so the second wait is for the
        // adapter to change class again.
        screen.findViewById(R.id.btn_fenxi_yp).performClick();
        P6Data.waitFor(() -> mainAdapter(screen) instanceof YapeiAdapter);

        assertTrue(P6Data.requested("/phone/lqhandicap2.aspx", "id=123"));
        assertTrue(screen.findViewById(R.id.btn_fenxi_yp).isSelected());
        ListAdapter handicap = mainAdapter(screen);
        // The column header and the two full rows; the five-field row is left out.
        assertEquals(3, handicap.getCount());
        assertEquals("澳门", ((ScoreRow) handicap.getItem(1)).getCompany());
        // Both lines of the first row carry -6.5, so getNow2 reads that value.
        assertEquals("-6.5", ((ScoreRow) handicap.getItem(1)).getNow2());
        assertEquals("立博", ((ScoreRow) handicap.getItem(2)).getCompany());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fenxi_lq_listView).getVisibility());
    }

    @Test
    public void aHeadToHeadGameWithNoScoreIsLeftOutOfTheRecord() throws Exception {
        // The analysis tab's 15 tables, all empty but the team ids (5) and the head-to-head games
        // (2): one played, one postponed with no score.
        String[] tables = new String[15];
        Arrays.fill(tables, "");
        // Games are !-separated; the second has an empty score field and should be left out.
        tables[2] = "2026-11-01^NBA^湖人^102-98^勇士^-3.5^10^20!2026-12-01^NBA^勇士^^湖人^^20^10";
        tables[5] = "10^20";
        P6Data.serve(ANALYSIS, String.join("$$", tables));
        Lq_FenXi screen = open();
        // The analysis tab fills an ExpandableListView rather than the ListView the other tabs
        // use.
        screen.findViewById(R.id.btn_fenxi_fx).performClick();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.fenxi_lq_expandableListview);
        P6Data.waitFor(() -> list.getExpandableListAdapter() != null);

        // The head-to-head group: its header, the played game and the summary of that one game.
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Only the head-to-head group appears since every other table is empty.
        assertEquals(1, groups.getGroupCount());
        assertEquals(3, groups.getChildrenCount(0));
        // One played game, won, gives 1 win, 0 losses and 100% for both rates; the game with no
        // score counts in none of them.
        assertEquals("近1场，湖人 胜1 负0，胜率100%，赢盘率100%", ((FenxiRow) groups.getChild(0, 2)).stageName);
    }

    @Test
    public void aGuessPlacedIsConfirmedAndMarkedOnItsRow() throws Exception {
        // One handicap line: handicap, home odds, odds id, home and guest bets, guest odds, state,
        // open for bets, odds shown. The other three sections are empty.
        P6Data.serve(OVERVIEW, "123^x^y^25^30^20^26^0^22^28^27^22^0^4$$场均得分^108.5^112.0",
                GUESS, "100#ok#M123$$-5.5^0.90^o1^3^2^0.92^0^1^1$$$$$$",
                BET, "100#竞猜已提交#0");
        // The guess reply's first $$ section, M123, comes before the handicap line; the single bet
        // reply answers both submit steps.
        Lq_FenXi screen = open();
        P6Data.waitFor(() -> mainAdapter(screen) instanceof LqGkAdapter);
        screen.findViewById(R.id.btnGuess).performClick();
        // btnGuess opens the guess tab, which replaces the list adapter with a GuessAdapter.
        P6Data.waitFor(() -> mainAdapter(screen) instanceof GuessAdapter);

        GuessAdapter guesses = (GuessAdapter) mainAdapter(screen);
        com.garvavio.mobile.score.model.ScoreRow2 line = (com.garvavio.mobile.score.model.ScoreRow2) guesses.getItem(1);
        assertEquals("-5.5", line.getPankou());
        // A row view is built straight from the adapter, with the list as parent, to reach its
        // buttons.
        View row = guesses.getView(1, null, (ListView) screen.findViewById(R.id.fenxi_lq_listView));
        assertTrue(((TextView) row.findViewById(R.id.btn_left)).getText().toString().contains("0.90"));
        // The negative line reads with its star, not the star's markup.
        assertEquals("*5.5", ((TextView) row.findViewById(R.id.tv_pankou)).getText().toString());
        // Tapping the home-odds button leads to a confirm dialog; by the time it shows, a step=1
        // request has been recorded.
        row.findViewById(R.id.btn_left).performClick();
        P6Data.waitFor(() -> P6Data.dialogText(org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .contains("您确定提交此竞猜结果吗？"));
        assertTrue(P6Data.requested("/basket/userdone.aspx", "step=1"));

        P6Data.clickDialogButton("确定");
        // Both conditions are awaited, because the step=2 request is recorded before its reply can
        // update the line.
        P6Data.waitFor(() -> P6Data.requested("/basket/userdone.aspx", "step=2") && "1".equals(line.getResultState()));

        // The submit names the odds id o1, the third field of the handicap line.
        assertTrue(P6Data.requested("/basket/userdone.aspx", "guessid=o1"));
        assertEquals("1", line.getResultState());
        assertEquals("1", line.getLeftCount());
        // The server's message from the bet reply is shown in a dialog.
        assertTrue(P6Data.dialogText(org.robolectric.shadows.ShadowDialog.getLatestDialog()).contains("竞猜已提交"));
    }
}
