package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchWithOdds;
import com.garvavio.mobile.score.model.OddsItem2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.HttpStandIn;

/**
 * The odds tab's two lists on stand-in data: the in-play odds page
 * (standin/txt.livescore.example/phone/txt/newzoudi2jia.txt: "time$$leagues$$matches$$a^b", a
 * league "id^name^short^stage^top", a match 41 '^' fields) and the odds index page
 * (asianodds_0_1.txt with company.aspx: each match a group of its companies' odds).
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataOddsListsTest {

    @Before
    public void startStandIn() throws Exception {
        ScoreApplication.clientType = 1;
        String[] config = new String[21];
        Arrays.fill(config, "");
        ScoreApplication.serverConfig = config;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopStandIn() {
        HttpStandIn.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static SBGoingFragment inPlayPage(ZqGoingOddsActivity2 odds) {
        for (Fragment f : odds.getSupportFragmentManager().getFragments()) {
            if (f instanceof SBGoingFragment) return (SBGoingFragment) f;
        }
        throw new AssertionError("no in-play page");
    }

    @Test
    public void inPlayPageListsTheServedMatchesUnderTheirLeague() throws Exception {
        ZqGoingOddsActivity2 odds = Robolectric.buildActivity(ZqGoingOddsActivity2.class).setup().get();
        final SBGoingFragment page = inPlayPage(odds);
        waitFor(() -> page.adapter.getCount() > 1);

        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            View row = page.adapter.getView(i, null, null);
            TextView home = (TextView) row.findViewById(R.id.going_homeName);
            if (home != null) {
                rows.add(home.getText() + " v " + ((TextView) row.findViewById(R.id.going_guestName)).getText());
            }
        }
        assertEquals(Arrays.asList("Harbour City v Hill Rovers", "Coast United v Vale Town"), rows);
    }

    @Test
    public void indexPageGroupsEachMatchsCompanyOdds() throws Exception {
        // asianodds_0_1.txt's live odds equal the opening ones: a changed value is drawn in a blank (hidden) colour.
        ZqGoingOddsActivity2 odds = Robolectric.buildActivity(ZqGoingOddsActivity2.class).setup().get();
        odds.findViewById(R.id.zqgooingodds_btn).performClick();
        final ZqRealindexFragment index = odds.realIndexFragment;
        waitFor(() -> index.groupedMatches != null && !index.groupedMatches.isEmpty());

        List<String> groups = new ArrayList<String>();
        for (MatchWithOdds group : index.groupedMatches) {
            StringBuilder companies = new StringBuilder();
            for (OddsItem2 item : group.odds) {
                companies.append(companies.length() > 0 ? "," : "").append(item.getOddsId());
            }
            groups.add(group.match.getMatchId() + ":" + companies);
        }
        assertEquals(Arrays.asList("5001:3,8", "5002:8"), groups);
        assertEquals(2, index.adapter.getGroupCount());
    }
}
