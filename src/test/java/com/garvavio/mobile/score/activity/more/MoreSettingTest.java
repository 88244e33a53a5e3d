/*
 * Checks that the settings screen keeps its choices. For each setting the test changes a control,
 * reads the stored value back through ThemeUtils, then builds a second screen to see that it
 * starts from that value. It also checks that the More tab's setting row starts this screen, and
 * that the screen built from that Intent shows 检查更新 and 退出 on its update and exit rows. clientType
 * is a static, so the settings tests set it to 1 themselves before building a screen.
 */
package com.garvavio.mobile.score.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.MoreActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings screen: a switch and the refresh span are kept for the next visit; opened from the
 * More tab, its update and exit rows show their words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class MoreSettingTest {

    /**
     * Each call runs the full lifecycle on a new activity, so a second call gives a fresh screen
     * that has to read the stored settings again.
     */
    private MoreSettingActivity open() {
        return Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
    }

    @Test
    public void theYellowCardSwitchTurnedOffIsKept() {
        ScoreApplication.clientType = 1;
        MoreSettingActivity screen = open();
        CheckedTextView yellow = (CheckedTextView) screen.findViewById(R.id.cbt_yellow);
        // The switch must start checked, because the single click below is expected to turn it
        // off.
        assertTrue(yellow.isChecked());

        yellow.performClick();

        assertFalse(yellow.isChecked());
        // Reads the stored flag rather than the view, so the click has to have been written
        // through and not only toggled on screen.
        assertFalse(ThemeUtils.isShowYellowEnabled(RuntimeEnvironment.getApplication()));
        // A freshly built screen shows it unchecked, so the view takes its starting state from the
        // stored value.
        assertFalse(((CheckedTextView) open().findViewById(R.id.cbt_yellow)).isChecked());
    }

    @Test
    public void theRefreshSpanPickedOnTheBarIsKeptInSeconds() {
        ScoreApplication.clientType = 1;
        MoreSettingActivity screen = open();
        SeekBar bar = (SeekBar) screen.findViewById(R.id.SeekBar1);

        bar.setProgress(7);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand, as
        // lifting a finger off the bar would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        // The bar starts at the shortest span, so 7 on the bar is 7 seconds past it.
        int span = 7 + ThemeUtils.minRefreshSpan;
        assertEquals(span, ThemeUtils.getRefreshSpan(RuntimeEnvironment.getApplication()));
        // The label shows the same sum followed by 秒, e.g. 12秒 if minRefreshSpan were 5.
        assertEquals(span + "秒", ((TextView) screen.findViewById(R.id.tv_span)).getText().toString());
        MoreSettingActivity again = open();
        // The new screen turns the stored seconds back into progress by taking off minRefreshSpan,
        // so the bar reads 7 again.
        assertEquals(7, ((SeekBar) again.findViewById(R.id.SeekBar1)).getProgress());
    }

    @Test
    public void theUpdateAndExitRowsShowTheirWords() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.line_setting).performClick();
        // Takes the Intent that the row's click started; the settings screen is then built from
        // that same Intent.
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(MoreSettingActivity.class.getName(), opened.getComponent().getClassName());
        MoreSettingActivity screen = Robolectric.buildActivity(MoreSettingActivity.class, opened).setup().get();

        assertEquals("检查更新", ((TextView) screen.findViewById(R.id.tv_update)).getText().toString());
        assertEquals("退出", ((TextView) screen.findViewById(R.id.tv_exit)).getText().toString());
    }
}
