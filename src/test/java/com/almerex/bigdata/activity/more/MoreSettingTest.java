/*
 * Tests that one tap on the goal-sound switch of MoreSettingActivity turns it off in three places.
 * These are the view, the static ScoreSettings.soundJq read by the running app, and the value
 * ThemeUtils reads for the application. A freshly built settings screen must also show the switch
 * off.
 */
package com.almerex.bigdata.activity.more;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;

import com.almerex.bigdata.R;
import com.braviro.livescorelibrary.ScoreSettings;
import com.garvavio.mobile.score.common.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen: a switch turned off is kept for the running app and the next visit. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingTest {

    @Test
    public void goalSoundSwitchedOffIsKept() {
        MoreSettingActivity screen = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        CheckedTextView sound = (CheckedTextView) screen.findViewById(R.id.cbt_sound_jq);
        // The switch must start on for the single tap below to mean turning it off.
        assertTrue(sound.isChecked());

        sound.performClick();

        assertFalse(sound.isChecked());
        assertFalse(ScoreSettings.soundJq);
        assertFalse(ThemeUtils.isSoundJqEnabled(RuntimeEnvironment.getApplication()));
        // A second activity reads the setting anew, so its switch being off shows the change
        // outlived the first screen.
        MoreSettingActivity again = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        assertFalse(((CheckedTextView) again.findViewById(R.id.cbt_sound_jq)).isChecked());
    }
}
