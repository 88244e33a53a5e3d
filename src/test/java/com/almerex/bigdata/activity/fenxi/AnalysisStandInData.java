/*
 * Helpers for the analysis tests. They write reply files into a folder HttpStandIn serves and wait
 * on a condition while moving the main looper's clock forward. They also check whether a path was
 * requested.
 */
package com.almerex.bigdata.activity.fenxi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.HttpStandIn;

/**
 * Test data of the match analysis and forecasting screens: stand-in replies written per test and a
 * wait for background loads.
 */
public final class AnalysisStandInData {

    private AnalysisStandInData() {}

    /** Adds or replaces replies in a folder the stand-in serves. */
    public static void write(File dir, String... pathsAndReplies) throws IOException {
        // Arguments come in pairs, path then reply. A trailing odd argument is never written,
        // since the loop needs i + 1 < length; with three arguments only the first pair is
        // written.
        for (int i = 0; i + 1 < pathsAndReplies.length; i += 2) {
            File f = new File(dir, pathsAndReplies[i]);
            // Creates any folders the path names, so "a/b/c.htm" gets a and a/b before the file is
            // written.
            f.getParentFile().mkdirs();
            // Files.write truncates an existing file, which is how a reply is replaced.
            Files.write(f.toPath(), pathsAndReplies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Lets background loads finish and their results reach the main thread (up to seconds). */
    public static boolean waitFor(double seconds, BooleanSupplier done) throws InterruptedException {
        // Seconds may be fractional: 0.5 gives a 500 ms deadline.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            // The main looper's clock moves on with real time, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // One last drain after the deadline or success runs tasks posted during the final sleep. A
        // boolean is returned instead of an assert, so the malformed-reply test can pass a
        // condition that never holds just to let time pass.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Whether the stand-in was asked for this path. */
    public static boolean requested(String path) {
        for (HttpStandIn.Request r : HttpStandIn.requests()) {
            // The match ignores case and only needs the path, not the host.
            if (r.path.equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }
}
