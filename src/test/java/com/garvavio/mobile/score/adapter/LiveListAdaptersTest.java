/*
 * Feeds live rows through MatchListManager for football and MatchDataStore2 for tennis ranks, then
 * binds them to RealtimeMatchAdapter2 and RankAdapter and reads the drawn rows. The highlight test
 * moves the main Looper's clock with ShadowLooper, so the delay is simulated rather than waited
 * out. ScoreApplication.clientType is a static field, so each football parse sets it to 1 first
 * instead of relying on what an earlier test left behind.
 */
package com.garvavio.mobile.score.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

/** The live score lists, bound from the rows their loaders parse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class LiveListAdaptersTest {

    /**
     * onLoadResult is ignored; only the last toggled match id is kept.
     */
    static class Follows implements RealtimeMatchListener {
        String toggled;

        @Override
        public void onLoadResult(String result) {
        }

        @Override
        public void toggleFollow(String matchId) {
            toggled = matchId;
        }
    }

    /** A football live row: id, league, state, times, teams, scores, cards, lines, ranks. */
    static String footballRow(String id, int state, String home, String away, String homeScore,
                              String awayScore) {
        return id + "^36^" + state + "^1700000000^1700000000^" + home + "^" + away + "^" + homeScore + "^"
                + awayScore + "^0^0^0^0^1^0^0.5^^^^3^7^^0^2.5";
    }

    static List<Zq_Match> parseLiveRows(String... rows) {
        ScoreApplication.clientType = 1;
        MatchListManager manager = new MatchListManager();
        // A new MatchStore is passed on every call, so no match state is shared between tests.
        manager.loadFollowList(RuntimeEnvironment.getApplication(), rows, new MatchStore(), false, false, false, 0);
        return manager.getMatches();
    }

    @Test
    public void footballRowsShowTheirScoreAndPassTheFollowTap() {
        List<Zq_Match> matches = parseLiveRows(footballRow("1001", 1, "主队甲", "客队乙", "2", "1"),
                footballRow("1002", 0, "主队丙", "客队丁", "0", "0"));
        Follows follows = new Follows();
        RealtimeMatchAdapter2 adapter = new RealtimeMatchAdapter2(matches, RuntimeEnvironment.getApplication(),
                follows, false);

        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // Only the end is compared, so any text drawn before the score does not matter.
        assertTrue(text(row, R.id.match_score).endsWith("2:1"));
        assertTrue(text(row, R.id.hometeam_name).contains("主队甲"));

        row.findViewById(R.id.match_codeString).performClick();
        // The follow control passes the row's match id, the first field, to toggleFollow.
        assertEquals("1001", follows.toggled);
    }

    @Test
    public void aChangedRowIsHighlightedUntilItsHandlerClearsIt() {
        ScoreApplication.clientType = 1;
        MatchListManager manager = new MatchListManager();
        manager.loadFollowList(RuntimeEnvironment.getApplication(),
                new String[]{footballRow("1001", 1, "主队甲", "客队乙", "2", "1")}, new MatchStore(), false, false,
                false, 0);
        List<Zq_Match> matches = manager.getMatches();
        Zq_Match match = matches.get(0);
        // A goal arrives: 3-1.
        manager.applyScoreUpdate("1001^1^^1700000000^3^1^^^0^0^1^0".split("\\^", -1), new MatchEvent2());
        RealtimeMatchAdapter2 adapter = new RealtimeMatchAdapter2(matches, RuntimeEnvironment.getApplication(),
                new Follows(), false);

        // The row is drawn once so the adapter can act on the changed score before the flag is
        // read.
        adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertTrue(match.isHighlighted());

        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(8));
        assertTrue(match.isHighlighted());
        looper.idleFor(Duration.ofSeconds(2));
        // Still highlighted after 8 simulated seconds but cleared by 10, so the clearing runs
        // after a delay between 8 and 10 seconds.
        assertFalse(match.isHighlighted());
    }

    @Test
    public void tennisRankRowsShowTheirChangeAsAnArrow() {
        MatchDataStore2 store = new MatchDataStore2();
        // Each tennis record has seven fields with the rank change third: 3, -2 and the non-number
        // x.
        store.loadNewsItems("1^4^3^Alpha^ESP^9000^18!2^1^-2^Beta^USA^8000^17!3^3^x^Gamma^ITA^7000^16", 1);
        RankAdapter adapter = new RankAdapter(store.getNewsItems(), RuntimeEnvironment.getApplication(), null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(3, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        assertEquals("↑3", text(first, R.id.tv_wqrank_change));
        assertEquals("Alpha", text(first, R.id.tv_wqrank_player));
        // A negative change shows a down arrow with the sign dropped, so -2 is drawn as ↓2.
        assertEquals("↓2", text(adapter.getView(1, null, parent), R.id.tv_wqrank_change));
        // A change that is not a number shows as 0.
        assertEquals("0", text(adapter.getView(2, null, parent), R.id.tv_wqrank_change));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
