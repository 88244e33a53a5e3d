/*
 * Tests the score updates screen, which lists ScoreApplication.pendingAlerts and keeps deletions
 * in its adapter until save. The test puts two goal events into the static list, then deletes a
 * row and cancels. It deletes again, adds a third event and refreshes, then saves. The @After
 * clears the static list so its events do not reach other tests.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchEvent2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The score updates screen over ScoreApplication.pendingAlerts: delete, cancel, refresh, save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ScoreUpdateScreenTest {

    /**
     * A goal event of kind 0 with a 1-0 score; only the team names differ between events.
     */
    static MatchEvent2 goal(String home, String away) {
        MatchEvent2 event = new MatchEvent2();
        event.kind = 0;
        event.homeName = home;
        event.awayName = away;
        event.firstScore = "1-0";
        return event;
    }

    @After
    public void clearAlerts() {
        ScoreApplication.pendingAlerts.clear();
    }

    @Test
    public void deletionsWaitForSaveCancelBringsThemBackAndRefreshKeepsThem() {
        MatchEvent2 a = goal("Arsenal", "Chelsea");
        MatchEvent2 b = goal("Everton", "Fulham");
        ScoreApplication.pendingAlerts.addAll(Arrays.asList(a, b));
        Zq_ScoreUpdateActivity activity = Robolectric.buildActivity(Zq_ScoreUpdateActivity.class).setup().get();
        assertEquals(2, activity.adapter.getCount());

        // The delete changes the adapter at once; pendingAlerts still holds event a until save, as
        // the size check below shows.
        deleteRow(activity, 0);
        assertEquals(1, activity.adapter.getCount());
        activity.cancelButton.performClick();
        // Cancel brings the deleted row back from pendingAlerts.
        assertEquals(2, activity.adapter.getCount());

        deleteRow(activity, 0);
        MatchEvent2 c = goal("Leeds", "Wolves");
        ScoreApplication.pendingAlerts.add(c);
        // The test calls refreshButtonStates itself after changing the list, then expects refresh
        // to be enabled.
        activity.refreshButtonStates();
        assertTrue(activity.refreshButton.isEnabled());
        activity.refreshButton.performClick();
        // Refresh takes in the new event c but keeps the pending deletion of a. The adapter shows
        // b then c, while pendingAlerts still holds all three.
        assertEquals(Arrays.asList(b, c), activity.adapter.dataList);
        assertFalse(activity.refreshButton.isEnabled());
        assertEquals(3, ScoreApplication.pendingAlerts.size());

        activity.saveButton.performClick();
        // Save writes the adapter's list back, so a leaves pendingAlerts.
        assertEquals(Arrays.asList(b, c), ScoreApplication.pendingAlerts);
        assertEquals(2, activity.adapter.getCount());
    }

    static void deleteRow(Zq_ScoreUpdateActivity activity, int position) {
        // Builds a fresh row view with a throwaway parent; its delete button acts on the given
        // position.
        View row = activity.adapter.getView(position, null, new FrameLayout(activity));
        row.findViewById(R.id.su_delete_button).performClick();
    }
}
