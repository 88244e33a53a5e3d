/*
 * A Robolectric test of BackViewActivity: two finished matches are saved through FootballMatchDao,
 * the screen is opened with the intent the score screen starts, and one checked match is deleted.
 * The confirm listener is called directly with a do-nothing DialogInterface, and the result is
 * checked both in the adapter and in the database.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.db.FootballMatchDao;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Back view: the finished matches saved in SQLite, by month, and deleting the checked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class BackViewDeleteTest {

    /**
     * Only the id, time and team names vary between saved matches; the other constructor arguments
     * stay fixed.
     */
    static Zq_Match saved(String id, String time, String home, String away) {
        Zq_Match match = new Zq_Match(id, "36", -1, time, home, away, "2", "1");
        match.setLeagueName("Premier");
        return match;
    }

    /**
     * Lets the delete confirm listener run without a real dialog, so cancel and dismiss do
     * nothing.
     */
    static final DialogInterface NO_DIALOG = new DialogInterface() {
        @Override public void cancel() {}
        @Override public void dismiss() {}
    };

    @Test
    public void savedMatchesOfTheMonthShowAndOnlyTheCheckedOneIsDeleted() {
        // clientType is static and another test changes it, so it is set before any screen is
        // built.
        ScoreApplication.clientType = 1;
        FootballMatchDao dao = new FootballMatchDao(ScoreApplication.getInstance().database);
        // Both matches fall in the same month, so the month the screen opens on lists both.
        dao.saveMatch(saved("5001", "20240302190000", "Arsenal", "Chelsea"));
        dao.saveMatch(saved("5002", "20240309190000", "Everton", "Fulham"));

        // Opened from the score tab: 关注, then back.
        Zq_RealtimeMatchActivity scores = Robolectric.buildActivity(Zq_RealtimeMatchActivity.class).setup().get();
        scores.findViewById(R.id.tab_follow).performClick();
        // The back-view button starts BackViewActivity, and the intent it started is taken from
        // the score screen's shadow.
        scores.findViewById(R.id.btn_backview).performClick();
        BackViewActivity activity = Robolectric.buildActivity(BackViewActivity.class,
                Shadows.shadowOf(scores).getNextStartedActivity()).setup().get();
        assertEquals("2024年03月", activity.dateButton.getText().toString());
        assertEquals(2, activity.zqAdapter.getCount());

        // Only 5001 is checked, so only it should be deleted.
        activity.toggleFollow("5001");
        // 0 is passed as the button index.
        new BackViewDeleteConfirmListener(new BackViewDeleteClickListener(activity)).onClick(NO_DIALOG, 0);

        assertEquals(1, activity.zqAdapter.getCount());
        assertEquals("5002", ((Zq_Match) activity.zqAdapter.getItem(0)).getMatchId());
        assertEquals(1, dao.findMatches("").size());
        assertEquals("5002", dao.findMatches("").get(0).getMatchId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listView1).getVisibility());
    }
}
