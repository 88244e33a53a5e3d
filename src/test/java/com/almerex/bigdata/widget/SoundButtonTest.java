/*
 * A Robolectric test of SoundButton's frame stepping. A laid-out highlight button with a max of 10
 * is started playing and drawn to a bitmap canvas several times. The private frameIndex field is
 * read with ReflectionHelpers: it advances once on the first draw, stays put on redraws, and
 * advances again only after the system clock is moved on by one second.
 */
package com.almerex.bigdata.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A playing highlight button steps its progress once a second, however often it is redrawn. */
@RunWith(RobolectricTestRunner.class)
public class SoundButtonTest {

    @Test
    public void extraRedrawsWithinASecondDoNotAdvanceTheProgress() {
        SoundButton button = new SoundButton(RuntimeEnvironment.getApplication());
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 300 by 40 gives the button a size to draw at.
        button.layout(0, 0, 300, 40);
        button.setType(SoundButton.TYPE_HIGHLIGHT);
        button.setMax(10);
        // Playing must start before drawing, since the progress counts from here.
        button.startPlaying();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888));

        // Three draws at the same clock time step frameIndex to 1 only once.
        for (int i = 0; i < 3; i++) button.draw(canvas);
        assertEquals(1, (int) ReflectionHelpers.getField(button, "frameIndex"));

        // Moving Robolectric's clock on by one second lets the next draw step frameIndex to 2.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.draw(canvas);
        assertEquals(2, (int) ReflectionHelpers.getField(button, "frameIndex"));
    }
}
