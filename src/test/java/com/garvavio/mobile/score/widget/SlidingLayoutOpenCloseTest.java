/*
 * Builds a SlidingLayout in code the way inflating a layout would. An attribute set names the
 * content and sliding child ids, two plain views carry those ids, and onFinishInflate is called by
 * hand. Once the layout is attached and measured, openSliding and closeSliding each run through
 * animate(). The panel's left edge and the closed-callback count are checked after each.
 */
package com.garvavio.mobile.score.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.garvavio.mobile.score.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** SlidingLayout as a layout file builds it: openSliding brings the panel over the content, closeSliding hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingLayoutOpenCloseTest {

    /** Runs the slide one posted frame at a time, 50 ms apart, for two seconds. */
    private static void animate() {
        // 40 frames of 50 ms each cover 2000 ms of slide.
        for (int frame = 0; frame < 40; frame++) {
            // The clock moves first, so a frame posted with a delay is due when runOneTask runs
            // it.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void openSlidingCoversTheContentAndCloseSlidingHidesItAndCallsBack() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingLayout layout = new SlidingLayout(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.content, "@id/title").addAttribute(R.attr.sliding, "@id/message").build());
        View content = new View(screen);
        content.setId(R.id.title);
        View panel = new View(screen);
        panel.setId(R.id.message);
        layout.addView(content);
        layout.addView(panel);
        // addView does not call this, and the layout needs it to find its children by the ids from
        // the attributes.
        layout.onFinishInflate();
        screen.setContentView(layout);
        // Lets the layout pass run so getWidth returns the measured width rather than 0.
        ShadowLooper.idleMainLooper();
        int width = layout.getWidth();
        // A one-element array, because the callback lambda cannot change a local int.
        int[] closed = new int[1];
        layout.setSlidingClosedCallback(() -> closed[0]++);

        layout.openSliding();
        animate();
        assertTrue(layout.isOpened());
        assertEquals(0, panel.getLeft());
        assertEquals(0, closed[0]);

        layout.closeSliding();
        animate();
        assertFalse(layout.isOpened());
        // When closed, the panel sits just past the right edge, with its left edge equal to the
        // layout width.
        assertEquals(width, panel.getLeft());
        assertEquals(1, closed[0]);
    }
}
