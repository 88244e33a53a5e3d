/*
 * Checks the odds tab's in-play and index lists and the handicap list on served data, parsing
 * nothing itself. Rows come from the adapters' own getView or getChildView, which are then read or
 * clicked. openOddsTab reaches the tab the way a person would, going from WelcomeActivity through
 * MainActivity's tab intent. Some tests build ZqGoingOddsActivity2 directly instead.
 * ScreenWaits.until gates every assertion on asynchronous loads. The client type and blank server
 * config are set as globals before each test, and HttpStandIn is started and stopped around it.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchWithOdds;
import com.garvavio.mobile.score.model.OddsItem2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.HttpStandIn;

/**
 * The odds tab's two lists on stand-in data: the in-play odds page
 * (standin/txt.livescore.example/phone/txt/newzoudi2jia.txt: "time$$leagues$$matches$$a^b", a
 * league "id^name^short^stage^top", a match 41 '^' fields) and the odds index page
 * (asianodds_0_1.txt with company.aspx: each match a group of its companies' odds), and the
 * in-play 让球 list (nowoddsanaly.txt: "match,line!..", a line "id^minute^home^guest^全^three
 * opening^three current^state" under a title row of its match).
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataOddsListsTest {

    @Before
    public void startStandIn() throws Exception {
        // These static settings are applied before any activity is built, so every screen in the
        // test reads the same client type and config.
        ScoreApplication.clientType = 1;
        P6Data.blankServerConfig(21);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopStandIn() {
        HttpStandIn.stop();
    }

    /** The 指数 tab as a person reaches it: WelcomeActivity, then MainActivity's 指数 tab. */
    static ZqGoingOddsActivity2 openOddsTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances three seconds of main-looper time, so the welcome screen's delayed launch runs
        // and its intent for MainActivity can be captured next.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The tab is found by its tag, the localized realindex string. Shadow.extract turns the
        // spec into a ShadowTabSpec so the tab's content intent can be read.
        ShadowTabHost.ShadowTabSpec tab = Shadow.extract(shadowOf(tabs).getSpecByTag(main.getLocalizedString(R.string.realindex)));
        // The activity is built from the tab's own intent, so it receives whatever extras
        // MainActivity put on it.
        return Robolectric.buildActivity(ZqGoingOddsActivity2.class, tab.getContentAsIntent()).setup().get();
    }

    private static SBGoingFragment inPlayPage(ZqGoingOddsActivity2 odds) {
        // Returns the first SBGoingFragment the activity has attached. If there is none, the
        // AssertionError fails the test immediately instead of causing a later
        // NullPointerException.
        for (Fragment f : odds.getSupportFragmentManager().getFragments()) {
            if (f instanceof SBGoingFragment) return (SBGoingFragment) f;
        }
        throw new AssertionError("no in-play page");
    }

    @Test
    public void inPlayPageListsTheServedMatchesUnderTheirLeague() throws Exception {
        ZqGoingOddsActivity2 odds = Robolectric.buildActivity(ZqGoingOddsActivity2.class).setup().get();
        final SBGoingFragment page = inPlayPage(odds);
        // At least two rows are waited for, so position 1, which later tests read, exists.
        ScreenWaits.until(() -> page.adapter.getCount() > 1);

        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            // A null convertView and parent make the adapter build a fresh row for each position.
            View row = page.adapter.getView(i, null, null);
            TextView home = (TextView) row.findViewById(R.id.going_homeName);
            // Rows without a going_homeName view are skipped, so only match rows are collected.
            if (home != null) {
                rows.add(text(row, R.id.tv_league) + " " + home.getText() + " v " + text(row, R.id.going_guestName));
            }
        }
        // Each entry is the league text, home, "v", away. Two matches give two entries, in adapter
        // order.
        assertEquals(Arrays.asList("Premier Harbour City v Hill Rovers", "Premier Coast United v Vale Town"), rows);
        // 免费领取 and 支付 have no action on this page: they stay hidden.
        assertEquals(View.GONE, page.btnGetFree.getVisibility());
        assertEquals(View.GONE, page.btnPay.getVisibility());
    }

    @Test
    public void inPlayRowShowsTheMinuteOfItsLiveChange() throws Exception {
        ZqGoingOddsActivity2 odds = Robolectric.buildActivity(ZqGoingOddsActivity2.class).setup().get();
        final SBGoingFragment page = inPlayPage(odds);
        ScreenWaits.until(() -> page.adapter.getCount() > 1);
        // A live change for 701 (id^state^^minute^home^away^...): first half, 36th minute, 1-0.
        ((ScoreApplication) odds.getApplication()).handleLiveChangeData("701^1^^36^1^0^0^0^0^0^0^0");

        // The minute cell shows that minute.
        assertEquals("36", text(page.adapter.getView(1, null, null), R.id.tv_minute));
    }

    @Test
    public void indexPageGroupsEachMatchsCompanyOdds() throws Exception {
        // asianodds_0_1.txt's live odds equal the opening ones: a changed value is drawn in a blank (hidden) colour.
        ZqGoingOddsActivity2 odds = Robolectric.buildActivity(ZqGoingOddsActivity2.class).setup().get();
        // This button switches to the index page. realIndexFragment is read only after the click.
        odds.findViewById(R.id.zqgooingodds_btn).performClick();
        final ZqRealindexFragment index = odds.realIndexFragment;
        // groupedMatches stays null until the index has loaded, so it is checked for null before
        // isEmpty.
        ScreenWaits.until(() -> index.groupedMatches != null && !index.groupedMatches.isEmpty());

        List<String> groups = new ArrayList<String>();
        for (MatchWithOdds group : index.groupedMatches) {
            StringBuilder companies = new StringBuilder();
            for (OddsItem2 item : group.odds) {
                // A comma is put only before the second and later ids: ids 3 then 8 give "3,8".
                companies.append(companies.length() > 0 ? "," : "").append(item.getOddsId());
            }
            groups.add(group.match.getMatchId() + ":" + companies);
        }
        // "5001:3,8" means match 5001 lists companies 3 and 8 in that order, and "5002:8" means
        // match 5002 lists only 8.
        assertEquals(Arrays.asList("5001:3,8", "5002:8"), groups);
        // One adapter group per match: two matches give two groups.
        assertEquals(2, index.adapter.getGroupCount());
    }

    @Test
    public void indexRowShowsItsCompanyAndATapOpensThatCompanysHistory() throws Exception {
        // This test uses openOddsTab, unlike the previous one, so the index page runs with the
        // tab's intent.
        ZqGoingOddsActivity2 odds = openOddsTab();
        odds.findViewById(R.id.zqgooingodds_btn).performClick();
        final ZqRealindexFragment index = odds.realIndexFragment;
        ScreenWaits.until(() -> index.groupedMatches != null && !index.groupedMatches.isEmpty());

        // Group 0, child 0 is the first company of match 5001. A real FrameLayout is passed as
        // parent so the row inflates with layout params.
        View crown = index.adapter.getChildView(0, 0, false, null, new FrameLayout(odds));
        assertEquals("Crown", ((TextView) crown.findViewById(R.id.companyName)).getText().toString());
        crown.performClick();
        Intent opened = shadowOf(odds).getNextStartedActivity();
        // "3" is the first company id of match 5001, matching the Crown row that was tapped.
        assertEquals("3", opened.getStringExtra("companyId"));
        final Zq_RealindexChangeActivity history = Robolectric.buildActivity(Zq_RealindexChangeActivity.class, opened).setup().get();
        final ListView changes = (ListView) history.findViewById(R.id.listView_change);
        // The history list has no adapter until its load finishes.
        ScreenWaits.until(() -> changes.getAdapter() != null);
        assertEquals(3, changes.getAdapter().getCount());
        // The request must carry both the tapped company id 3 and the match id 5001.
        assertTrue(HttpStandIn.requests().toString().contains("asiandetail.aspx?companyid=3&scheid=5001"));
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the row
     * has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void handicapTitleRowShowsTheScoreItsLineCarries() throws Exception {
        ZqGoingOddsActivity2 odds = openOddsTab();
        final SBGoingFragment page = inPlayPage(odds);
        ScreenWaits.until(() -> page.adapter.getCount() > 1);
        // btn_rq switches the list. The wait then requires position 0 to be of view type 3, which
        // is taken as a title row.
        odds.findViewById(R.id.btn_rq).performClick();
        ScreenWaits.until(() -> page.adapter.getCount() > 0 && page.adapter.getItemViewType(0) == 3);

        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            // Only type 3 rows are read as titles. The score is trimmed because surrounding spaces
            // are not part of the expected text.
            if (page.adapter.getItemViewType(i) == 3) {
                View title = page.adapter.getView(i, null, null);
                titles.add(text(title, R.id.tv_league) + " " + text(title, R.id.going_homeName) + " "
                        + text(title, R.id.tv_score).trim() + " " + text(title, R.id.going_guestName));
            }
        }
        // Each title reads league, home, score and away, as its analysis does.
        assertEquals(Arrays.asList("Premier Harbour City 1-0 Hill Rovers", "Premier Coast United 0-0 Vale Town"), titles);
        // Each title is followed by its own lines, not by the other title.
        assertTrue(page.adapter.getItemViewType(1) != 3);
    }

    @Test
    public void aTappedInPlayRowOpensItsAnalysisWithTheTeams() throws Exception {
        // newzoudi2jia.txt's rows carry no score; scheduledetail.aspx@id=701 is the analysis header.
        ZqGoingOddsActivity2 odds = openOddsTab();
        final SBGoingFragment page = inPlayPage(odds);
        ScreenWaits.until(() -> page.adapter.getCount() > 1);
        // Row 1 is the same position the live-change test reads for match 701. Clicking it starts
        // the analysis screen.
        page.adapter.getView(1, null, null).performClick();

        final Zq_fenxi2 analysis = Robolectric.buildActivity(Zq_fenxi2.class, shadowOf(odds).getNextStartedActivity()).setup().get();
        // The header fills in asynchronously, so the wait is on the league name before the teams
        // and "VS" are read.
        ScreenWaits.until(() -> "Premier".equals(((TextView) analysis.findViewById(R.id.league_name_view)).getText().toString()));
        assertEquals("Harbour City", ((TextView) analysis.findViewById(R.id.homeName)).getText().toString());
        assertEquals("Hill Rovers", ((TextView) analysis.findViewById(R.id.awayName)).getText().toString());
        assertEquals("VS", ((TextView) analysis.findViewById(R.id.score)).getText().toString());
    }
}
