package com.garvavio.mobile.score.activity.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import standin.HttpStandIn;

/**
 * Cup info as the analysis screen opens it (standin/apk.livescore.example/phone/cupsaicheng.aspx:
 * "round^title^shown!..$$standings$$schedule"): the round marked shown is chosen and asked for
 * again, and its standings list each full row of 14 fields under the header, a short row left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class CupInfoTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 1;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void cupShowsTheShownRoundsStandings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_CupInfoActivity.class)
                .putExtra("leagueId", "75").putExtra("leagueName", "World Cup")
                .putExtra("seasonlist", "2026,2022");
        // Created but not made visible, so no standings row is drawn: AppUtils' colours are blank
        // in the first commit and throw when drawn.
        final Zq_CupInfoActivity activity =
                Robolectric.buildActivity(Zq_CupInfoActivity.class, intent).create().start().resume().get();
        ScreenWaits.until(() -> HttpStandIn.requests().size() >= 2
                && activity.expandableListView.getExpandableListAdapter() != null);

        assertEquals("Group B", activity.groupButton.getText().toString());
        assertTrue(activity.xzjfButton.isSelected());
        assertEquals(View.VISIBLE, activity.expandableListView.getVisibility());
        ExpandableListAdapter table = activity.expandableListView.getExpandableListAdapter();
        assertEquals(1, table.getGroupCount());
        // The column header, Spain and Italy; the short row is left out.
        assertEquals(3, table.getChildrenCount(0));
        assertTrue(((MatchRow) table.getChild(0, 0)).isHeader());
        assertEquals("Spain", ((MatchRow) table.getChild(0, 1)).getTeamName());

        assertTrue(HttpStandIn.requests().get(0).query.contains("id=75&season=2026&groupid="));
        assertTrue(HttpStandIn.requests().get(1).query.contains("groupid=202"));
    }

    @Test
    public void aStandingsRowShowsTheTeamNameOfTheScriptSetting() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_CupInfoActivity.class)
                .putExtra("leagueId", "76").putExtra("leagueName", "World Cup")
                .putExtra("seasonlist", "2026,2022");
        // Another cup id than the test above, so neither finds the other's reply in the cache.
        final Zq_CupInfoActivity activity =
                Robolectric.buildActivity(Zq_CupInfoActivity.class, intent).create().start().resume().get();
        ScreenWaits.until(() -> HttpStandIn.requests().size() >= 2
                && activity.expandableListView.getExpandableListAdapter() != null);
        // A row with a simplified name (field 2) and a traditional one (field 3), no mark.
        activity.bindMatchList("Group A!1^11^意大利^義大利^^3^2^0^1^5^3^2^6^W");
        ExpandableListAdapter table = activity.expandableListView.getExpandableListAdapter();
        try {
            ScoreApplication.languageIndex = 1;
            View row = table.getChildView(0, 1, false, null, activity.expandableListView);
            assertEquals("義大利", ((TextView) row.findViewById(R.id.tv_repository_jfpm_team)).getText().toString());
            ScoreApplication.languageIndex = 0;
            row = table.getChildView(0, 1, false, null, activity.expandableListView);
            assertEquals("意大利", ((TextView) row.findViewById(R.id.tv_repository_jfpm_team)).getText().toString());
        } finally {
            ScoreApplication.languageIndex = 0;
        }
    }
}
