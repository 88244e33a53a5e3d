/*
 * Binds MatchDataStore's parsed schedule and odds to GoingOddsAdapter, and a hand-built list of
 * SortableEntry to OpCompanyAdapter. The first test parses one 41-field match record, attaches a
 * handicap block to the match key it produced, then checks the drawn row and the tags its taps
 * send to Taps. The second test clicks a company group heading twice to see its action alternate,
 * then clicks a single company. Both listeners keep only the most recent call.
 */
package com.garvavio.mobile.score.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.data.MatchDataStore;
import com.garvavio.mobile.score.listener.CompanyFilterListener;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.SortableEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The in-play odds list, bound from the schedule and odds blocks MatchDataStore parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class OddsAdaptersTest {

    static class Taps implements ActionListener {
        Object sender;
        String tag;
        String param;

        @Override
        public void onAction(Object sender, String tag, String param) {
            this.sender = sender;
            this.tag = tag;
            this.param = param;
        }
    }

    @Test
    public void goingMatchRowShowsItsTeamsClosedLineAndPassesTheTaps() {
        // One schedule record of 41 fields: league id, state, league, kick-off, names, red cards.
        String[] fields = new String[41];
        // Every field starts empty so only the indices set below carry data.
        Arrays.fill(fields, "");
        fields[0] = "1700001234";
        fields[1] = "36";
        fields[2] = "1";
        fields[3] = "英超";
        fields[5] = "1700000000";
        fields[7] = "客队";
        fields[10] = "主队";
        fields[22] = "1";
        fields[23] = "0";
        for (int i = 35; i <= 40; i++) {
            fields[i] = "0";
        }
        MatchDataStore store = new MatchDataStore();
        // One record yields two rows; the match is the one at index 1.
        store.parseMatchList(String.join("^", fields), new int[]{3, 7});
        List<MatchItem3> rows = store.getBaseMatches();
        assertEquals(2, rows.size());
        // The parsed match key, not a hand-written id, addresses the odds block, so the block's
        // first field has to match it.
        String id = rows.get(1).getMatchKey();
        // The full-time handicap block marks this match's line as closed.
        store.parseOddsSection(new String[]{id + "^0^0.90^0.5^0.95^1", "", "", "", "", "", "", ""}, 1);

        Taps taps = new Taps();
        GoingOddsAdapter adapter = new GoingOddsAdapter(rows, RuntimeEnvironment.getApplication(), taps);
        View row = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));

        assertEquals("主队", text(row, R.id.going_homeName));
        assertEquals("客队", text(row, R.id.going_guestName));
        assertEquals("1", text(row, R.id.going_homeRed));
        // Field 22 gives the home side one red card, which is shown; field 23 is 0, so the guest
        // count is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.going_guestRed).getVisibility());
        assertEquals("封", text(row, R.id.going_yp_home));

        row.performClick();
        assertEquals("1", taps.tag);
        // A row tap sends tag "1" with the match row itself as sender.
        assertSame(rows.get(1), taps.sender);
        row.findViewById(R.id.view_settop).performClick();
        assertEquals("2", taps.tag);
        // The set-top control sends tag "2" instead, with "0" as param.
        assertEquals("0", taps.param);
    }

    /**
     * onItemToggled stores the fixed action "item" so it can be told apart from the group actions.
     */
    static class Filters implements CompanyFilterListener {
        SortableEntry entry;
        String action;

        @Override
        public void onTypeToggled(SortableEntry entry, String action) {
            this.entry = entry;
            this.action = action;
        }

        @Override
        public void onItemToggled(SortableEntry entry) {
            this.entry = entry;
            this.action = "item";
        }
    }

    @Test
    public void companyGroupCheckSendsAllThenClear() {
        SortableEntry first = new SortableEntry("3", "甲公司");
        first.setLabel("主流公司");
        // Only the first entry has a label and is selected; the second has neither.
        first.setSelected(true);
        SortableEntry second = new SortableEntry("8", "乙公司");
        Filters filters = new Filters();
        OpCompanyAdapter adapter = new OpCompanyAdapter(Arrays.asList(first, second),
                RuntimeEnvironment.getApplication(), filters);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View head = adapter.getView(0, null, parent);
        CheckedTextView group = (CheckedTextView) head.findViewById(R.id.tv_wordindex);
        assertEquals("主流公司", group.getText().toString());
        assertEquals(true, ((CheckedTextView) head.findViewById(R.id.btn_company)).isChecked());
        // An entry without a label hides the group heading on its row.
        assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(R.id.tv_wordindex).getVisibility());

        group.performClick();
        assertEquals("all", filters.action);
        assertSame(first, filters.entry);
        group.performClick();
        // The same heading sends "all" on its first click and "clear" on the next, with the
        // heading's entry as the one passed.
        assertEquals("clear", filters.action);
        head.findViewById(R.id.btn_company).performClick();
        assertEquals("item", filters.action);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
