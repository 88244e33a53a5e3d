/*
 * Tests drive Zq_FenXi end to end. Each test registers reply bodies with P6Data.serve and builds
 * the screen from an Intent that carries the match id, teams, score, start time and status. It
 * then polls with AnalysisStandInData.waitFor, because the lists are filled only after setup has
 * returned. Assertions read the adapters directly, after first asking each row for its view so
 * that the row-building code runs as well. HttpStandIn.stop after every test keeps one test's
 * replies from reaching the next.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.activity.P6Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.almerex.bigdata.R;
import com.garvavio.mobile.score.model.MatchRecord;
import com.garvavio.mobile.score.model.bet.FenxiItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HttpStandIn;

/**
 * The older match analysis screen, as the score screens open it with the match in the extras: its
 * event tab is built from the stand-in's event reply, its head-to-head page (analysis part 3) and
 * its 1X2 page (1x2.aspx, '!' rows of '^' fields) from theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMatchAnalysisTest {

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    /**
     * A started match (status 1, score 1-0) must bring in the event tab. The wait needs more than
     * three groups, not just an adapter, so the titles are not read before those groups are there.
     */
    @Test
    public void theEventTabShowsTheEventsOfTheMatch() throws Exception {
        P6Data.serve(MatchAnalysisTest.EVENT, MatchAnalysisTest.EVENT_JSON);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_FenXi.class)
                .putExtra("matchid", "1234570").putExtra("hometeam", "阿森纳").putExtra("guestteam", "切尔西")
                .putExtra("homescore", "1").putExtra("guestscore", "0").putExtra("matchtime", "20261214200000")
                .putExtra("status", 1);
        Zq_FenXi screen = Robolectric.buildActivity(Zq_FenXi.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.fenxi_zq_expandableListview);

        assertTrue(AnalysisStandInData.waitFor(10, () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 3));
        String titles = MatchAnalysisTest.groupTitles(list.getExpandableListAdapter());
        assertTrue(titles, titles.contains("比赛事件"));
        assertTrue(titles, titles.contains("赛事技术统计"));
        assertTrue(AnalysisStandInData.requested("/phone/event.aspx"));
    }

    /** A not started match opens on its analysis, as a score list's row opens it. */
    static Zq_FenXi openNotStarted(String matchId) {
        // Each caller passes its own match id, and the id becomes part of the analysis path, as
        // 1234601 does in the head-to-head test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_FenXi.class)
                .putExtra("matchid", matchId).putExtra("hometeam", "阿森纳").putExtra("guestteam", "切尔西")
                .putExtra("homescore", "").putExtra("guestscore", "").putExtra("matchtime", "20261214200000")
                .putExtra("status", 0);
        return Robolectric.buildActivity(Zq_FenXi.class, intent).setup().get();
    }

    @Test
    public void theHeadToHeadPageListsTheMeetingsAndTheirSummary() throws Exception {
        // part 3: date^league^home^guest^score^score^half^half^home id^guest id^handicap result^line; part 9: the ids
        String[] parts = new String[14];
        // Parts the test does not fill are empty strings rather than null. Joining the 14 parts
        // with "$$" therefore gives 13 separators, and parts 3 and 9 sit at their usual places.
        java.util.Arrays.fill(parts, "");
        // The two meetings are split by '!': 阿森纳 at home winning 2-1, then 切尔西 at home winning
        // 3-0.
        parts[3] = "20250301200000^英超^阿森纳^切尔西^2^1^1^0^101^102^W^0.5!20241001200000^英超^切尔西^阿森纳^3^0^1^0^102^101^L^0.25";
        parts[9] = "101^102";
        P6Data.serve("txt.livescore.example/phone/analysis/1/23/cn/1234601.htm", String.join("$$", parts));
        Zq_FenXi screen = openNotStarted("1234601");
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.fenxi_zq_expandableListview);
        assertTrue(AnalysisStandInData.waitFor(10, () -> list.getExpandableListAdapter() != null));
        // each row as the list draws it: its type, then its view
        for (int i = 0; i < list.getCount(); i++) {
            // Asking each flat row for its view runs the adapter's row-type and row-building code,
            // not only its data.
            list.getAdapter().getView(i, null, list);
        }

        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Only the head-to-head group appears because every other part was served empty. The
        // expected string shows each title followed by '|'.
        assertEquals("对赛往绩|", MatchAnalysisTest.groupTitles(groups));
        // the column header, both meetings, the summary
        assertEquals(4, groups.getChildrenCount(0));
        // Child 2 is the second meeting, since child 0 is the column header: 切尔西 at home with 3
        // goals.
        FenxiItem meeting = (FenxiItem) groups.getChild(0, 2);
        assertEquals("切尔西", meeting.home);
        assertEquals("3", meeting.scoreHome);
        assertEquals(6, meeting.resultType);
        // The summary counts from 阿森纳's side. The 2-1 home win and the 0-3 away loss give 1 win, 0
        // draws and 1 loss, and 1 of 2 is a 50% win rate.
        assertEquals("近2场，阿森纳 胜1 平0 负1，胜率50%", ((FenxiItem) groups.getChild(0, 3)).text);
    }

    @Test
    public void theOneXTwoPageShowsTheOneXTwoRows() throws Exception {
        // id^name^opening 1X2^live 1X2^company code, as bindOupeiOdds reads them
        P6Data.serve("apk.livescore.example/phone/1x2.aspx", "11^威廉^2.10^3.20^3.40^2.00^3.30^3.60^11!12^立博^2.30^3.10^3.00^2.20^3.10^3.20^12");
        Zq_FenXi screen = openNotStarted("1234602");
        // The screen opens on the analysis page; tapping the 1X2 button switches to the page whose
        // list is read below.
        screen.findViewById(R.id.btnOupei).performClick();
        // Only the page shown reads selected: the analysis it opened on no longer does.
        assertTrue(screen.findViewById(R.id.btnOupei).isSelected() && !screen.findViewById(R.id.btnAnalysis).isSelected());
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(R.id.fenxi_zq_listView);
        assertTrue(AnalysisStandInData.waitFor(10, () -> list.getAdapter() instanceof com.almerex.bigdata.adapter.OupeiAdapter));
        for (int i = 0; i < list.getCount(); i++) {
            list.getAdapter().getView(i, null, list);
        }

        // header, highest, lowest, average, then both companies
        assertEquals(6, list.getCount());
        // The average row is at index 3, after the header, highest and lowest rows. Opening home
        // is (2.10 + 2.30) / 2 = 2.20 and live guest is (3.60 + 3.20) / 2 = 3.40.
        MatchRecord average = (MatchRecord) list.getAdapter().getItem(3);
        assertEquals("平均值", average.label);
        assertEquals(2.2f, average.startHome, 0.001f);
        assertEquals(3.4f, average.endGuest, 0.001f);
        // Index 5 is the second company in reply order, 立博, whose live guest odds are its eighth
        // field, 3.20.
        MatchRecord company = (MatchRecord) list.getAdapter().getItem(5);
        assertEquals("立博", company.companyName);
        assertEquals(3.2f, company.endGuest, 0.001f);
        assertTrue(AnalysisStandInData.requested("/phone/1x2.aspx"));
    }
}
