/*
 * Robolectric tests of LeagueFilterActivity. Each test registers a league-list reply with serve,
 * opens the picker through openPicker, and waits for the background load to put league buttons
 * into the table. It then clicks buttons and checks what is offered, the hidden count and the list
 * of league ids in the result intent. The recursive button helper finds every league by its label.
 * The @After hook stops HttpStandIn and resets ScoreApplication.clientType, so no served reply or
 * client type carries into the next test.
 */
package com.almerex.bigdata.activity.select;

import static com.garvavio.mobile.score.activity.P6Data.serve;
import static com.almerex.bigdata.activity.UserStandInData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import standin.HttpStandIn;

/** The league picker: the leagues of the day's matches are offered, and a league picked comes back. */
@RunWith(RobolectricTestRunner.class)
public class LeagueFilterTest {

    @After
    public void stopStandIn() {
        // Stopping after each test drops the replies registered with serve, so each test starts
        // with only those it serves itself.
        HttpStandIn.stop();
        // Restores the client type that the first two tests serve for (their paths end in id=1),
        // since the third test sets it to 2.
        ScoreApplication.clientType = 1;
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals the label exactly. It
     * returns the first match in child order, or null when there is none, which lets a test assert
     * that a league is not offered. The text argument must not be null because equals is called on
     * it.
     */
    public static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A Button is not a ViewGroup, so the recursion below only enters containers.
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) return (Button) child;
            if (child instanceof ViewGroup) {
                Button found = button((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the picker on a day of two matches, in leagues 1 and 2, with league 1 selected. */
    private static LeagueFilterActivity openPicker() {
        // Match 1001 is in league "1" and match 1002 is in league "2". Only these two leagues have
        // a match that day, whatever the league reply lists.
        ArrayList<Zq_Match> matches = new ArrayList<>(Arrays.asList(
                new Zq_Match("1001", "1", 0, "20261214200000", "", "Harbour City", "Hill Rovers", "", ""),
                new Zq_Match("1002", "2", 0, "20261214220000", "", "Port Vale", "Mill Town", "", "")));
        // The selected-leagues extra holds only "1", so league 1 starts selected and league 2 does
        // not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueFilterActivity.class)
                .putStringArrayListExtra("extra_data_name_selected_leagues_list", new ArrayList<>(Arrays.asList("1")))
                .putExtra("extra_data_name_matches_list", matches);
        // setup() runs create, start and resume, so the league load is already under way when the
        // activity is returned.
        return Robolectric.buildActivity(LeagueFilterActivity.class, intent).setup().get();
    }

    @Test
    public void leaguePickedComesBack() throws Exception {
        // The league list names a third league with no match that day, which is not offered.
        serve("data.livescore.example/bigdata/info.aspx@kind=leagues&id=1", "英超^1^1!西甲^2^0!德甲^3^0$$");
        LeagueFilterActivity picker = openPicker();
        TableLayout table = (TableLayout) picker.findViewById(R.id.selectLeague_tableLayout);
        // The buttons exist only after the reply is parsed, so the test polls until 西甲 appears or
        // waitFor fails with the message.
        waitFor("the leagues were not offered", () -> button(table, "西甲") != null);
        // 德甲 is league 3 in the reply, which has no match, so it gets no button.
        assertEquals(null, button(table, "德甲"));
        // Selected because the intent's list held "1".
        assertTrue(button(table, "英超").isSelected());

        // Adding league 2 to a selection of league 1 should give the result ["1", "2"] checked
        // below.
        button(table, "西甲").performClick();
        picker.findViewById(R.id.btn_select_ok).performClick();

        assertTrue(picker.isFinishing());
        // The result code the activity sets on OK.
        assertEquals(1021, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertNotNull(result);
        // List equality is element by element, so the order of the ids is checked as well as their
        // content.
        assertEquals(Arrays.asList("1", "2"), result.getStringArrayListExtra("extra_data_name_selected_leagues_list"));
    }

    @Test
    public void selectAllHidesNothingAndALeagueDeselectedAfterItStaysOut() throws Exception {
        serve("data.livescore.example/bigdata/info.aspx@kind=leagues&id=1", "英超^1^1!西甲^2^0!德甲^3^0$$");
        LeagueFilterActivity picker = openPicker();
        TableLayout table = (TableLayout) picker.findViewById(R.id.selectLeague_tableLayout);
        waitFor("the leagues were not offered", () -> button(table, "西甲") != null);
        TextView hidden = (TextView) picker.findViewById(R.id.tv_hidden_count);

        // After select all, nothing is hidden and the count reads "0". Deselecting 英超 then raises
        // it to "1".
        picker.findViewById(R.id.btn_select_all).performClick();
        assertEquals("0", hidden.getText().toString());
        button(table, "英超").performClick();
        assertEquals("1", hidden.getText().toString());
        picker.findViewById(R.id.btn_select_ok).performClick();

        // Only league 2 is left. The league deselected after select all stays out of the result.
        assertEquals(Arrays.asList("2"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("extra_data_name_selected_leagues_list"));
    }

    @Test
    public void leagueBlockEndingInASeparatorStillOffersItsLeagues() throws Exception {
        // The league block ends with '!', leaving an empty last record, which is passed over.
        // Client type 2, as the loader keeps each type's league reply once it has it.
        ScoreApplication.clientType = 2;
        serve("data.livescore.example/bigdata/info.aspx@kind=leagues&id=2", "英超^1^1!西甲^2^0!$$");
        LeagueFilterActivity picker = openPicker();
        TableLayout table = (TableLayout) picker.findViewById(R.id.selectLeague_tableLayout);
        // Waiting on 西甲 shows that the record before the empty one was still parsed.
        waitFor("the leagues were not offered", () -> button(table, "西甲") != null);
        // The first record is offered too, so the empty trailing record did not stop the parse.
        assertNotNull(button(table, "英超"));
    }
}
