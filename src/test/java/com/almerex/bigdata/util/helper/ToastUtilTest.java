/*
 * A Robolectric test that calls ToastUtil.showWithLayout from a plain worker thread, which has no
 * Looper. Once the main looper has run, the toast's text must be the latest one shown. Any
 * throwable from the worker is carried back through an array so the test thread can assert on it.
 */
package com.almerex.bigdata.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A layout toast asked for on a worker thread that has no looper is shown on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void aLayoutToastFromAWorkerThreadIsShown() throws Exception {
        // Looks up the platform's transient_notification layout by name, so the test needs no
        // layout of its own.
        int layout = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("transient_notification", "layout", "android");
        // A one-element array lets the lambda store the worker's throwable for the test thread to
        // read after join.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                ToastUtil.showWithLayout(layout, "已保存");
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        worker.join();
        // Runs whatever the worker posted to the main thread, so the toast is shown before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Checked first, so an exception thrown on the worker fails the test here instead of
        // passing silently.
        assertNull(failure[0]);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
