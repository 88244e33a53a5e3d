/*
 * Checks three guess adapters against rows that OddsParser and ScoreRepository parse from replies
 * built in the test, with records split on '!' and fields on '^'. GuessTopUserAdapter and
 * GuessRecordAdapter report taps through Taps, which keeps the last record id, flag and user id;
 * GuessPrizeAdapter2 only draws. Rows are inflated with getView into a detached FrameLayout and
 * read by id.
 */
package com.garvavio.mobile.score.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.data.request.ScoreRepository;
import com.garvavio.mobile.score.listener.GuessActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Guess lists bound from the replies their parsers read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class GuessAdaptersTest {

    /**
     * Each callback overwrites its fields, so only the latest bet or user tap is kept.
     */
    static class Taps implements GuessActionListener {
        String bet;
        boolean betFlag;
        String user;

        @Override
        public void onBetClick(String recordId, boolean flag) {
            bet = recordId;
            betFlag = flag;
        }

        @Override
        public void onUserClick(String userId) {
            user = userId;
        }
    }

    /** A guess-master row: id, name, avatar, rates, ranks, pick, result, record id, flags. */
    static String master(String id, String name, String weekRank, String monthRank, String seasonRank,
                         String prizeRank, String betInfo, String record, String zd) {
        // Produces 19 fields: id 0, name 1, avatar path 2 built from the id, three rates at 3 to
        // 5, season rank 6, prize rank 7, week rank 9, pick 10, record id 12, month rank 16 and zd
        // 18, with the gaps left empty.
        return id + "^" + name + "^/face/" + id + ".png^60%^55%^50%^" + seasonRank + "^" + prizeRank
                + "^^" + weekRank + "^" + betInfo + "^^" + record + "^1^^^" + monthRank + "^^" + zd;
    }

    @Test
    public void guessMastersShowTheirRanksAndPassViewAndUserTaps() {
        OddsParser parser = new OddsParser();
        // The reply holds one full master record and a two-field record, followed by a '$$'
        // section; the short record yields no row.
        parser.parseGuessByType("1^0.5", master("7", "高手甲", "120", "0", "5", "301", "", "r55", "1")
                + "!short^row$$http://img.example");
        Taps taps = new Taps();
        GuessTopUserAdapter adapter = new GuessTopUserAdapter(parser.getGuessItems(),
                RuntimeEnvironment.getApplication(), taps);

        // Two rows: a title row at position 0 and the one master at position 1.
        assertEquals(2, adapter.getCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertTrue(text(adapter.getView(0, null, parent), R.id.tv_title).contains("让球竞猜"));

        View row = adapter.getView(1, null, parent);
        assertEquals("高手甲", text(row, R.id.tv_user));
        // Ranks over 100 and 300 are shown as 100+ and 300+, rank 0 as "-".
        assertEquals("周榜100+ 月榜- 季榜5 奖榜300+", text(row, R.id.tv_rank));
        // No pick shown yet, so the view button stands in its place.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_betinfo).getVisibility());

        row.findViewById(R.id.btn_view).performClick();
        // The view button sends the record id from field 12, r55, with the flag true.
        assertEquals("r55", taps.bet);
        assertTrue(taps.betFlag);
        row.performClick();
        // A tap on the row itself, outside the button, sends the user id from field 0.
        assertEquals("7", taps.user);
    }

    @Test
    public void aRecordWhosePickIsHiddenOffersTheViewButton() {
        OddsParser parser = new OddsParser();
        // The third block holds two records: r9 ends in 1 and r10 ends in 0, and field 9 carries
        // each record's pick.
        parser.parseHandicapAndSize(false, new String[]{"", "10^6^1^3^60%",
                "", "r9^m1^1700000000^英超^主队^客队^^^0.5^主队^1^^1!r10^m2^1700000000^英超^甲^乙^^^0.25^乙^0^^0", ""});
        Taps taps = new Taps();
        GuessRecordAdapter adapter = new GuessRecordAdapter(parser.getOddsItems(),
                RuntimeEnvironment.getApplication(), taps, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // The records land at positions 1 and 2; position 0 is not checked here.
        View hidden = adapter.getView(1, null, parent);
        // Although its reply carries a pick, r9's pick is drawn empty, and the view button sends
        // r9 with flag true.
        assertEquals("", text(hidden, R.id.tv_betinfo));
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.btn_view).getVisibility());
        hidden.findViewById(R.id.btn_view).performClick();
        assertEquals("r9", taps.bet);
        assertTrue(taps.betFlag);

        View open = adapter.getView(2, null, parent);
        assertEquals("乙", text(open, R.id.tv_betinfo));
        // r10's pick is shown directly, so its view button is GONE.
        assertEquals(View.GONE, open.findViewById(R.id.btn_view).getVisibility());
    }

    @Test
    public void prizeDetailRowsSplitTheirDate() {
        ScoreRepository repository = new ScoreRepository();
        // The second record has only two fields and is dropped, leaving one row.
        repository.parseRanks("20240105^周奖金^100^5%!20240106^月奖金", 1);
        GuessPrizeAdapter2 adapter = new GuessPrizeAdapter2(repository.getRanks(),
                RuntimeEnvironment.getApplication(), null);

        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // An eight-digit year-month-day value is drawn as the year, a line break, then month and
        // day joined by a dash.
        assertEquals("2024\n01-05", text(row, R.id.tv_time));
        assertEquals("周奖金", text(row, R.id.tv_desc));
        assertEquals("100", text(row, R.id.tv_money));
        assertEquals("5%", text(row, R.id.tv_percent));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
