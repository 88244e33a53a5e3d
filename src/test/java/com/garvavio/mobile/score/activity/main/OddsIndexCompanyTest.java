/*
 * Opens the football odds index against the standin server and checks how its groups follow the
 * company choice. The screen fills its groups field from the served odds file. shown flattens each
 * group to its match id and the odds ids of its rows, so one list comparison checks both the
 * grouping and the order. A company choice comes in through onActivityResult, which the test calls
 * directly, and the test then waits for the narrowed groups.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HttpStandIn;

/**
 * The football odds index: today's Asian odds of the first-level leagues
 * (standin/txt.livescore.example/phone/txt/asianodds_0_1.txt: "leagues$$matches$$odds", an odds
 * row "match^company^odds company^home^line^away^openHome^openLine^openAway", both ids of
 * company.aspx: the first names the row and asks its history, the second is what a company choice
 * keeps), each match a group of the
 * chosen companies' odds; choosing another company shows its odds only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class OddsIndexCompanyTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 1;
        P6Data.blankServerConfig(21);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void indexGroupsTheOddsByMatchAndACompanyChoiceNarrowsThem() throws Exception {
        final Zq_RealtimeIndexActivity activity =
                Robolectric.buildActivity(Zq_RealtimeIndexActivity.class).setup().get();
        // Groups stay empty until the odds file is parsed, so this waits for the first load.
        ScreenWaits.until(() -> !activity.groups.isEmpty());

        // With no company chosen yet every football company counts: Crown and Bet365.
        assertEquals(Arrays.asList("5001:3,8", "5002:8"), shown(activity));

        Intent choice = new Intent().putExtra("selectedCompanyId", "3");
        // Called directly instead of through a picker. Both codes are 2012, and the extra carries
        // company id 3.
        activity.onActivityResult(2012, 2012, choice);
        // Polls because the narrowed groups need not be ready at once. Match 5002 had only company
        // 8, so it drops out whole rather than showing as an empty group.
        ScreenWaits.until(() -> shown(activity).equals(Arrays.asList("5001:3")));
        assertEquals(Arrays.asList("5001:3"), shown(activity));
    }

    /** Each group as "match:company,company" in the order shown. */
    static List<String> shown(Zq_RealtimeIndexActivity activity) {
        List<String> groups = new ArrayList<String>();
        for (MatchWithOdds group : activity.groups) {
            StringBuilder companies = new StringBuilder();
            for (OddsItem2 odds : group.odds) {
                // A comma goes before every id but the first, so a group with rows 3 and 8 reads
                // "5001:3,8".
                if (companies.length() > 0) companies.append(',');
                companies.append(odds.getOddsId());
            }
            // A group with no odds rows would read "5002:", with nothing after the colon.
            groups.add(group.match.getMatchId() + ":" + companies);
        }
        return groups;
    }
}
