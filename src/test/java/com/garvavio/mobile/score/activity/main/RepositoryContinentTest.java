/*
 * Drives the football repository screen and its league picker against the standin server. The
 * first test waits for the country grid to fill, then clicks continent buttons and reads the grid
 * after each click through countries, which collects the labels of visible buttons. The second
 * test clicks a country and feeds the intent it starts straight into the league picker activity.
 * It then gathers that picker's visible competition buttons and checks which info screen each one
 * opens. countryButton and countries walk the same leagueTable rows and cast every cell to Button.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.HttpStandIn;

/**
 * The football repository: the country grid of the chosen continent, from the repository index
 * the stand-in serves (regions$$countries$$leagues; a country is "id^continent^name", a league
 * "id^country^name^category^1 league or 2 cup^seasons"), and a country's competitions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class RepositoryContinentTest {

    @Before
    public void startServer() throws Exception {
        // The tennis index test switches this static field to 3, so it is set again before the
        // screen opens.
        ScoreApplication.clientType = 1;
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void continentButtonsNarrowTheCountryGridAndAnEmptyContinentShowsNone() throws Exception {
        final Zq_RepositoryActivity activity = Robolectric.buildActivity(Zq_RepositoryActivity.class).setup().get();
        // Only visible buttons count, so this waits until at least one country is shown, which is
        // after the index reply has been parsed.
        ScreenWaits.until(() -> !countries(activity).isEmpty());

        // Europe is the first continent shown.
        assertEquals(listOf("England", "Spain"), countries(activity));
        // The Europe button is already selected before any click.
        assertTrue(activity.findViewById(R.id.button_europe).isSelected());

        // The grid is read right after the click, so the continent switch must update it
        // synchronously.
        activity.findViewById(R.id.button_asia).performClick();
        assertEquals(listOf("Japan"), countries(activity));
        assertTrue(activity.findViewById(R.id.button_asia).isSelected());

        // No country lies in Africa: the grid is left empty.
        activity.findViewById(R.id.button_africa).performClick();
        // countries counts only visible buttons, so this passes whether the grid keeps hidden
        // buttons or has none.
        assertTrue(countries(activity).isEmpty());
        // An empty continent still becomes the selected button.
        assertTrue(activity.findViewById(R.id.button_africa).isSelected());
    }

    @Test
    public void aCountryListsItsCompetitionsAndALeagueOpensItsInfoAndACupItsCupInfo() throws Exception {
        final Zq_RepositoryActivity activity = Robolectric.buildActivity(Zq_RepositoryActivity.class).setup().get();
        ScreenWaits.until(() -> !countries(activity).isEmpty());
        countryButton(activity, "England").performClick();
        // The country click starts the league picker. The intent it starts carries the country's
        // id, 36, from the country section of the reply.
        Intent country = shadowOf(activity).getNextStartedActivity();
        assertEquals("36", country.getStringExtra("countryId"));

        // Robolectric does not open a started activity by itself, so the picker is built from the
        // same intent.
        Zq_SelectRepositoryLeagueActivity picker =
                Robolectric.buildActivity(Zq_SelectRepositoryLeagueActivity.class, country).setup().get();
        TableLayout table = (TableLayout) picker.findViewById(R.id.selectLeague_tableLayout);
        List<Button> competitions = new ArrayList<Button>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button button = (Button) row.getChildAt(c);
                // Only visible buttons count as competitions, the same rule countries uses for the
                // country grid.
                if (button.getVisibility() == View.VISIBLE) competitions.add(button);
            }
        }
        // England has two competitions: a league first, then a cup.
        assertEquals(2, competitions.size());
        assertEquals("Premier League", competitions.get(0).getText().toString());

        competitions.get(0).performClick();
        Intent league = shadowOf(picker).getNextStartedActivity();
        assertEquals(Zq_LeagueInfoActivity.class.getName(), league.getComponent().getClassName());
        // The league intent carries the league's own id, 39, not the country's.
        assertEquals("39", league.getStringExtra("leagueId"));
        // The league intent was already taken off the queue above, so the next
        // getNextStartedActivity returns the one this click starts.
        competitions.get(1).performClick();
        assertEquals(Zq_CupInfoActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    static Button countryButton(Zq_RepositoryActivity activity, String name) {
        // Matches the exact label, whether the button is visible or not, and returns the first
        // match in row order.
        for (int r = 0; r < activity.leagueTable.getChildCount(); r++) {
            TableRow row = (TableRow) activity.leagueTable.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button button = (Button) row.getChildAt(c);
                if (button.getText().toString().equals(name)) return button;
            }
        }
        // Fails with the missing name instead of returning null, so the caller's click never hides
        // the real cause.
        throw new AssertionError("no country " + name);
    }

    /** The names on the grid's visible buttons, row by row. */
    static List<String> countries(Zq_RepositoryActivity activity) {
        List<String> names = new ArrayList<String>();
        for (int r = 0; r < activity.leagueTable.getChildCount(); r++) {
            TableRow row = (TableRow) activity.leagueTable.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button button = (Button) row.getChildAt(c);
                if (button.getVisibility() == View.VISIBLE) names.add(button.getText().toString());
            }
        }
        return names;
    }

    /**
     * The result is compared with List.equals, which checks elements in order, so expected names
     * must follow the grid's row order.
     */
    static List<String> listOf(String... names) {
        List<String> list = new ArrayList<String>();
        for (String n : names) list.add(n);
        return list;
    }
}
