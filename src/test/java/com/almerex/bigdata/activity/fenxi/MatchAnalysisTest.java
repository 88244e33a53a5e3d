/*
 * Opens Zq_fenxi2 for a Zq_Match passed as a Parcelable extra, then checks its header and the
 * fragments behind its page buttons against replies keyed by host and path through P6Data.serve.
 * open builds the activity, page picks a fragment by class from the support FragmentManager,
 * groups reads the ExpandableListView adapter from a page's view, and groupTitles joins the group
 * titles for substring checks. Loads finish asynchronously, so each check first waits with
 * AnalysisStandInData.waitFor before it reads an adapter. @After stops HttpStandIn.
 */
package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.activity.P6Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HttpStandIn;

/**
 * The match analysis screen opened from a list: its header and the five pages filled from the
 * stand-in's data, an empty stats result, the 1X2 company filter, and a malformed JSON reply.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchAnalysisTest {

    /**
     * Path of the match header reply; every test serves BASE_INFO at this key alongside its own
     * replies.
     */
    static final String BASE = "txt.livescore.example/phone/scheduledetail.aspx";
    static final String EVENT = "apk.livescore.example/phone/event.aspx";
    // The header: kick-off at 5, league 36 of type 1 "英超" at 13-15, team ids 101/102 at 17/18.
    static final String BASE_INFO = "1234567^a^b^c^d^20261214200000^e^f^^^g^h^i^36^1^英超^2026^101^102^晴^20^j^k^l^m^1";
    /**
     * Event JSON with one event in listItems and one stat in listItemsTech. The test expects the
     * event page to show the groups 比赛事件 and 赛事技术统计 from these two lists.
     */
    static final String EVENT_JSON = "{\"listItems\":[{\"Kind\":1,\"PlayerNameJ\":\"萨卡\",\"PlayerNameF\":\"薩卡\","
            + "\"PlayerNameSB\":\"Saka\",\"happenTime\":\"23\",\"isHome\":1}],"
            + "\"listItemsTech\":[{\"Name\":\"射门\",\"HomeData\":\"6\",\"AwayData\":\"3\"}]}";

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    /** Each test opens its own match, so no reply cached by an earlier test is reused. */
    static Zq_fenxi2 open(String matchId) {
        // The match carries league 36 and the same kick-off as BASE_INFO, with 阿森纳 as home.
        // BASE_INFO has no team names, so the homeName header must come from this object.
        Zq_Match match = new Zq_Match(matchId, "36", 1, "20261214200000", "阿森纳", "切尔西", "1", "0");
        // The cast selects the putExtra overload that parcels the match, so Zq_Match must
        // implement Parcelable or this line throws.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_fenxi2.class)
                .putExtra("match", (android.os.Parcelable) match);
        return Robolectric.buildActivity(Zq_fenxi2.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Zq_fenxi2 screen, Class<T> type) {
        // Only fragments that the manager currently holds are searched, and the first one of the
        // given class is returned. For this reason the tests click a page's button before looking
        // up every page except the event page.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static ExpandableListAdapter groups(Fragment page) {
        // Returns null while the list has no adapter yet, which is why callers test for null
        // inside their waits.
        ExpandableListView list = (ExpandableListView) page.getView().findViewById(R.id.fenxi_zq_expandableListview);
        return list.getExpandableListAdapter();
    }

    static String groupTitles(ExpandableListAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Casts each group to ItemGroup and appends its title followed by |; two groups give,
            // for example, "比赛事件|赛事技术统计|".
            out.append(((com.garvavio.mobile.score.model.ItemGroup) adapter.getGroup(i)).title).append('|');
        }
        return out.toString();
    }

    @Test
    public void theEventPageShowsTheEventsAndTheTechnicalStats() throws Exception {
        P6Data.serve(BASE, BASE_INFO, EVENT, EVENT_JSON);
        Zq_fenxi2 screen = open("1234561");
        EventFragment events = page(screen, EventFragment.class);
        // waitFor's result goes into assertTrue, so a timeout fails the test here instead of
        // letting it read an empty page. More than three groups is the point at which both event
        // lists are in.
        assertTrue(AnalysisStandInData.waitFor(10, () -> groups(events) != null && groups(events).getGroupCount() > 3));

        assertEquals("阿森纳", ((TextView) screen.findViewById(R.id.homeName)).getText().toString());
        String titles = groupTitles(groups(events));
        assertTrue(titles, titles.contains("比赛事件"));
        assertTrue(titles, titles.contains("赛事技术统计"));
        // The check is by path only, so it passes whatever query the event call used.
        assertTrue(AnalysisStandInData.requested("/phone/event.aspx"));
    }

    static final String TECH = "apk.livescore.example/phone/bigdata/techcount.aspx";
    static final String SBODDS = "txt.livescore.example/phone/analyoddstxt/1/23/1234562.htm";
    /** The 1X2 data file of a match: txt host, /1x2/ and the match id. */
    static final String ONE_X_TWO = "txt.livescore.example/1x2/";
    /**
     * The key includes the full query, so the screen gets this reply only when it asks with
     * kind=matchrec, this match id and lang=0.
     */
    static final String RECOMM = "data.livescore.example/bigdata/info.aspx@kind=matchrec&id=1234562&lang=0";

    /** A 1X2 company row: id, name, full name, opening 1X2 at 3-5, live 1X2 at 10-12, 24 fields. */
    static String company(String id, String name, String home, String draw, String away) {
        // For example, company("11", "威廉", "2.10", "3.20", "3.40") gives
        // 11|威廉|威廉|2.10|3.20|3.40|||||2.10|3.20|3.40|||||||||威廉|0|0, with the same odds as both
        // opening and live.
        return id + "|" + name + "|" + name + "|" + home + "|" + draw + "|" + away + "|||||"
                + home + "|" + draw + "|" + away + "|||||||||" + name + "|0|0";
    }

    /**
     * The reply is a script whose game array holds one quoted row per company. With 威廉 at 2.10 and
     * 立博 at 2.30, the highest opening home odds are 2.3 and the average is 2.2.
     */
    static final String ONE_X_TWO_PAGE = "<script>var game=Array(\""
            + company("11", "威廉", "2.10", "3.20", "3.40") + "\",\""
            + company("12", "立博", "2.30", "3.10", "3.00") + "\");</script>";

    @Test
    public void theOtherPagesAreFilledFromTheirReplies() throws Exception {
        // One serve call registers every page's reply before the screen opens, so each page finds
        // its reply whenever it asks.
        P6Data.serve(BASE, BASE_INFO, EVENT, EVENT_JSON,
                TECH, "{\"Goals_h3\":2.3,\"Goals_h10\":1.8,\"Goals_g3\":1.0,\"Goals_g10\":1.2}",
                SBODDS, "{\"FirstHomeWin\":\"2.10\",\"FirstStandoff\":\"3.20\",\"FirstAwayWin\":\"3.40\","
                        + "\"HomeWin\":\"2.00\",\"Standoff\":\"3.30\",\"AwayWin\":\"3.60\"}",
                ONE_X_TWO + "1234562", ONE_X_TWO_PAGE,
                // one voice tip: time, voice, -, avatar, level, phase, ..., price 0 at 10, publisher u77 at 15
                // the header's live odds: Asian, Asian over/under, then the two European rows
                "data.livescore.example/bigdata/info.aspx@kind=matchodds&id=1234562",
                "0.90^0.5^0.95^0.5^0.95^0.88!0.85^2.5^0.95^2.5^0.95^0.85!2.10^3.20^3.40^2.10^3.40^2.00!1^2^3^4^5^6",
                RECOMM, "100#ok#20261214190000^http://info.example/v/1.mp3^^^初级分析师^赛前^^^3^0^0^0^0^主胜^^u77^看好主队$$1");
        Zq_fenxi2 screen = open("1234562");
        // League and weather come from BASE_INFO. 英超 is field 15, and weather_view joins field 20
        // and field 19 as "20 晴".
        assertTrue(AnalysisStandInData.waitFor(10, () -> "英超".equals(((TextView) screen.findViewById(R.id.league_name_view)).getText().toString())));
        assertEquals("20 晴", ((TextView) screen.findViewById(R.id.weather_view)).getText().toString());
        // yapeihome_view shows 0.88, the sixth value of the first !-separated group in the
        // matchodds reply, so this wait covers the header's live odds load.
        assertTrue(AnalysisStandInData.waitFor(10, () -> "0.88".equals(((TextView) screen.findViewById(R.id.yapeihome_view)).getText().toString())));

        screen.findViewById(R.id.btnLineup).performClick();
        LineupFragment tech = page(screen, LineupFragment.class);
        assertTrue(AnalysisStandInData.waitFor(10, () -> groups(tech) != null && groups(tech).getGroupCount() > 0));
        // Child 1 of group 0 is the goals row, whose two left values are Goals_h3 2.3 and
        // Goals_h10 1.8 from the techcount reply.
        com.almerex.bigdata.model.TeamStat goals = (com.almerex.bigdata.model.TeamStat) groups(tech).getChild(0, 1);
        assertEquals("2.3", goals.getLeftContent1());
        assertEquals("1.8", goals.getLeftContent2());

        screen.findViewById(R.id.btnAnalysis).performClick();
        AnalysisFragment analysis = page(screen, AnalysisFragment.class);
        assertTrue(AnalysisStandInData.waitFor(10, () -> groups(analysis) != null && groups(analysis).getGroupCount() > 0));
        // The first analysis child is the European row. value1 is its 欧 label, and value7 is
        // AwayWin 3.60 from the SBODDS reply.
        com.garvavio.mobile.score.model.bet.FenxiItem euro = (com.garvavio.mobile.score.model.bet.FenxiItem) groups(analysis).getChild(0, 0);
        assertEquals("欧", euro.value1);
        assertEquals("3.60", euro.value7);

        screen.findViewById(R.id.btnPeilv).performClick();
        PeilvFragment odds = page(screen, PeilvFragment.class);
        // outpei_btn switches the odds page to the 1X2 list. That list's adapter becomes an
        // OupeiAdapter only once the 1X2 page has been parsed.
        odds.getView().findViewById(R.id.outpei_btn).performClick();
        android.widget.ListView list = (android.widget.ListView) odds.getView().findViewById(R.id.fenxi_zq_listView);
        assertTrue(AnalysisStandInData.waitFor(10, () -> list.getAdapter() instanceof com.almerex.bigdata.adapter.OupeiAdapter));
        // header, highest, lowest, average, then both companies
        assertEquals(6, list.getAdapter().getCount());
        com.garvavio.mobile.score.model.MatchRecord average = (com.garvavio.mobile.score.model.MatchRecord) list.getAdapter().getItem(3);
        assertEquals("平均值", average.label);
        // The average of the two opening home odds is (2.10 + 2.30) / 2 = 2.2.
        assertEquals(2.2f, average.startHome, 0.001f);

        screen.findViewById(R.id.btnTuijian).performClick();
        RecommFragment tips = page(screen, RecommFragment.class);
        // recommList fills from the RECOMM reply, whose single tip names u77 as the publisher and
        // 看好主队 as the note.
        assertTrue(AnalysisStandInData.waitFor(10, () -> tips.recommList.size() == 1));
        assertEquals("u77", tips.recommList.get(0).getHomeTeam());
        assertEquals("看好主队", tips.recommList.get(0).getNotes());
        // The list view bound to recommList was told of the new rows.
        android.widget.ListView bound = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                tips.getView().findViewById(R.id.refreshListview)).getRefreshableView();
        assertEquals(bound.getAdapter().getCount(), bound.getCount());
    }

    @Test
    public void anEmptyStatsResultShowsTheNoDataText() throws Exception {
        // The techcount reply carries a single goal figure, yet the page still builds a group, and
        // the wait below relies on that.
        P6Data.serve(BASE, BASE_INFO, EVENT, EVENT_JSON, TECH, "{\"Goals_h3\":2.3}");
        Zq_fenxi2 screen = open("1234565");
        screen.findViewById(R.id.btnLineup).performClick();
        LineupFragment tech = page(screen, LineupFragment.class);
        assertTrue(AnalysisStandInData.waitFor(10, () -> groups(tech) != null && groups(tech).getGroupCount() > 0));

        // The callback is called directly with an empty list after the real load, so the page's
        // view exists and the no-data branch can be read from load_msg_view.
        new LineupDataCallback(tech).call(new java.util.ArrayList<>());
        TextView message = (TextView) tech.getView().findViewById(R.id.load_msg_view);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(tech.getString(R.string.tvNoData), message.getText().toString());
    }

    @Test
    public void theCompanyFilterKeepsOnlyTheChosenCompanies() throws Exception {
        // The saved company setting, 12, keeps only 立博 of the two companies in the 1X2 reply. It
        // is stored before the screen opens so that the first load applies it.
        com.garvavio.mobile.score.app.ScoreApplication.putStringSetting(RuntimeEnvironment.getApplication(), "Key_FenXi_OP_Company", "12");
        P6Data.serve(BASE, BASE_INFO, EVENT, EVENT_JSON, ONE_X_TWO + "1234563", ONE_X_TWO_PAGE);
        Zq_fenxi2 screen = open("1234563");
        screen.findViewById(R.id.btnPeilv).performClick();
        PeilvFragment odds = page(screen, PeilvFragment.class);
        odds.getView().findViewById(R.id.outpei_btn).performClick();
        android.widget.ListView list = (android.widget.ListView) odds.getView().findViewById(R.id.fenxi_zq_listView);
        assertTrue(AnalysisStandInData.waitFor(10, () -> list.getAdapter() instanceof com.almerex.bigdata.adapter.OupeiAdapter));

        // Five rows remain: header, highest, lowest, average and the single kept company, instead
        // of six with both companies.
        assertEquals(5, list.getAdapter().getCount());
        com.garvavio.mobile.score.model.MatchRecord company = (com.garvavio.mobile.score.model.MatchRecord) list.getAdapter().getItem(4);
        assertEquals("立博", company.companyName);
        // The summary rows describe the chosen company alone.
        com.garvavio.mobile.score.model.MatchRecord highest = (com.garvavio.mobile.score.model.MatchRecord) list.getAdapter().getItem(1);
        assertEquals(2.3f, highest.startHome, 0.001f);
    }

    @Test
    public void aMalformedEventReplyLeavesThePageWithoutGroups() throws Exception {
        // The event JSON is cut off partway through an object, so parsing it fails.
        P6Data.serve(BASE, BASE_INFO, EVENT, "{\"listItems\":[{\"Kind\":");
        Zq_fenxi2 screen = open("1234564");
        EventFragment events = page(screen, EventFragment.class);
        // The first wait lets the event request go out. The second can only run to its full
        // timeout, which gives the failed reply time to be handled before the checks.
        AnalysisStandInData.waitFor(3, () -> AnalysisStandInData.requested("/phone/event.aspx"));
        AnalysisStandInData.waitFor(1, () -> false);
        assertTrue(AnalysisStandInData.requested("/phone/event.aspx"));
        assertTrue(groups(events) == null || groups(events).getGroupCount() == 0);
        // The view pager is still present after the failed parse.
        assertNotNull(screen.findViewById(R.id.fenxi_viewpage));
    }
}
