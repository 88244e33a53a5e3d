/*
 * Polls a condition for up to 15 seconds, each round running main-looper tasks due within the next
 * 100 ms and then sleeping 50 ms; it returns quietly when time runs out.
 */
package com.garvavio.mobile.score.activity;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a screen's background load has come back (or a timeout passes). */
public final class ScreenWaits {
    private ScreenWaits() {}

    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
    }
}
