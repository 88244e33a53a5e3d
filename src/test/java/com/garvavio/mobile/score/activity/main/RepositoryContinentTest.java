package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TableRow;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.ScreenWaits;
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
 * the stand-in serves (regions$$countries$$leagues; a country is "id^continent^name").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class RepositoryContinentTest {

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
    public void continentButtonsNarrowTheCountryGridAndAnEmptyContinentShowsNone() throws Exception {
        final Zq_RepositoryActivity activity = Robolectric.buildActivity(Zq_RepositoryActivity.class).setup().get();
        ScreenWaits.until(() -> !countries(activity).isEmpty());

        // Europe is the first continent shown.
        assertEquals(listOf("England", "Spain"), countries(activity));
        assertTrue(activity.findViewById(R.id.button_europe).isSelected());

        activity.findViewById(R.id.button_asia).performClick();
        assertEquals(listOf("Japan"), countries(activity));
        assertTrue(activity.findViewById(R.id.button_asia).isSelected());

        // No country lies in Africa: the grid is left empty.
        activity.findViewById(R.id.button_africa).performClick();
        assertTrue(countries(activity).isEmpty());
        assertTrue(activity.findViewById(R.id.button_africa).isSelected());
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

    static List<String> listOf(String... names) {
        List<String> list = new ArrayList<String>();
        for (String n : names) list.add(n);
        return list;
    }
}
