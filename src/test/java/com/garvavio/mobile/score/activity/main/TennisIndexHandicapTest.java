/*
 * Opens the tennis odds index on a reply served through P6Data and inspects the child view built
 * for its first match. openIndex switches clientType to 3, serves the reply, builds the activity
 * and waits for a group. The @After stops the server and puts clientType back to 1. ROW supplies
 * every field of a row after the match and league ids, so each test writes only the league section
 * and those ids.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.HttpStandIn;

/**
 * The tennis odds index (wqoddsindex.aspx: "league^name^short^region!..$$rows", a row 31 '^'
 * fields: match, league, round, names, time, state, score, company, then the handicap, total-games
 * and 1x2 lines): the handicap and total-games lines show their values as the row carries them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class TennisIndexHandicapTest {

    @After
    public void stopServer() {
        HttpStandIn.stop();
        // Restores 1 because openIndex leaves the static field at 3.
        ScoreApplication.clientType = 1;
    }

    /** A row's fields after its match and league ids. */
    private static final String ROW = "^R1^Federer^Federer^^^Nadal^Nadal^^^20261214120000^0^^^Bet365^-2.5^1.85^1.95"
            + "^-2.5^1.85^1.95^22.5^1.90^1.90^22.5^1.90^1.90^1.50^2.50^";

    /** Opens the tennis index on the given reply and waits for its first group. */
    private static ExpandableListView openIndex(String reply) throws Exception {
        // Set before the activity is built, so the screen opens as client type 3.
        ScoreApplication.clientType = 3;
        P6Data.serve("apk.livescore.example/phone/tennis/wqoddsindex.aspx", reply);
        Wq_RealtimeIndexActivity index = Robolectric.buildActivity(Wq_RealtimeIndexActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) index.findViewById(R.id.oddslist);
        // Groups appear only once the reply is parsed, so this waits for the load.
        ScreenWaits.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    @Test
    public void handicapShowsAsItsValueAndTheTotalGamesLineShows() throws Exception {
        // The reply holds league 21 before "$$", then one row with match 7001 in league 21.
        ExpandableListView list = openIndex("21^ATP Dubai^ATP^UAE$$7001^21" + ROW);

        // Builds the first child of the first group with no recycled view, marked as the last
        // child.
        View match = list.getExpandableListAdapter().getChildView(0, 0, true, null, new FrameLayout(list.getContext()));
        assertEquals("-2.5", ((TextView) match.findViewById(R.id.rf_cp_pk)).getText().toString());
        // The total-games line must be visible, not only filled with 22.5.
        assertEquals(View.VISIBLE, match.findViewById(R.id.line_zf).getVisibility());
        assertEquals("22.5", ((TextView) match.findViewById(R.id.zf_js_pk)).getText().toString());
    }

    @Test
    public void rowOfALeagueMissingFromTheLeagueSectionDoesNotStopTheOtherRows() throws Exception {
        // The first row's league (22) is not in the league section; the row after it still lists.
        ExpandableListView list = openIndex("21^ATP Dubai^ATP^UAE$$7002^22" + ROW + "!7001^21" + ROW);

        // Rows are joined with "!". The row in league 22 has no league entry, yet the row for 7001
        // in league 21 still forms the one group.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
    }
}
