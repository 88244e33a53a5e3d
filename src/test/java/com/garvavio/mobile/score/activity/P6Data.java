/*
 * Shared helpers for the Robolectric screen tests: a signed-in user, a blank server config, HTTP
 * replies written to a temp folder and served by HttpStandIn, and checks on what was requested and
 * what a dialog shows. A test usually calls logIn and serve before building its activity. It then
 * waits with waitFor while the screen loads on background threads and the main looper runs their
 * results. Finally it asserts with requested, dialogText or clickDialogButton, and its tearDown
 * stops the server.
 */
package com.garvavio.mobile.score.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.model.TeamStanding;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.HttpStandIn;

/**
 * Test data of the analysis, guess, forum and settings screens: stand-in replies written per
 * test, the signed-in guess user, and a wait for background loads.
 */
public final class P6Data {

    /**
     * The user fields of a login reply (SessionManager.parseUser, README): id 501, name Tester, 88
     * coins, 10 points, avatar path, mobile, registration date, real name, ID number, the
     * do-not-disturb window 22 for 8 hours, 50 withdrawable coins, bank and account; then the
     * bigdata fields of a user who is no analyst: 3 tips, 4 follows, 5 fans.
     */
    public static final String USER = "501^Tester^88^10^/face/501.jpg^13800000000^20260101^张三"
            + "^110101199001011234^0^^^0^0^0^0^0^22^8^5^你的出生地？^^50^工商银行^6222000011112222^0^3^0^0^1"
            + "^^3^4^5^0^0^^^0^0^0";

    private P6Data() {}

    /**
     * Signs the test user in, as a login reply does: the guess session (SessionManager), which
     * hands the record on to the account the @LoginRequired gate reads (AccountHelper).
     */
    public static TeamStanding logIn() {
        // The parsed record is returned too, so a test can read the user's fields; the tests call
        // this in setUp before any screen is built.
        return SessionManager.parseUser(USER);
    }

    /** A server config of the given number of blank fields, as the tests hold it in place of the config reply. */
    public static void blankServerConfig(int fields) {
        String[] config = new String[fields];
        // Every entry is filled, so code reading any index below fields gets a string rather than
        // null; an index at or past fields still throws ArrayIndexOutOfBoundsException.
        Arrays.fill(config, "");
        ScoreApplication.serverConfig = config;
    }

    /**
     * Starts the HTTP stand-in on a fresh folder holding the given replies: pairs of
     * "host/path" or "host/path@POST" (as HttpStandIn names its files) and the reply text.
     */
    public static File serve(String... pathsAndReplies) throws IOException {
        // A new folder per call, so replies written for an earlier test are not served again; the
        // folder is returned and not deleted here.
        File dir = Files.createTempDirectory("score-standin").toFile();
        // Arguments are read in pairs, and a last unpaired argument is skipped by the i + 1 check;
        // a path given twice is written twice and the later reply wins.
        for (int i = 0; i + 1 < pathsAndReplies.length; i += 2) {
            File f = new File(dir, pathsAndReplies[i]);
            // The host and the folders of the path become subfolders, which must exist before the
            // write.
            f.getParentFile().mkdirs();
            // Written as UTF-8 so non-ASCII reply text keeps its bytes.
            Files.write(f.toPath(), pathsAndReplies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        // Started only after every reply file is in place.
        HttpStandIn.start(dir);
        return dir;
    }

    /** Lets background loads finish and their results reach the main thread. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 seconds; each round runs the main-looper tasks
        // already due, then sleeps so background threads can progress. A timeout does not fail
        // here: the test's own assertions report it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs anything posted during the final sleep, even when done was already
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's requests for path, as "METHOD body" lines. */
    public static boolean requested(String path, String bodyPart) {
        // True when any recorded request to the path, compared case-insensitively, holds bodyPart
        // in its decoded body or decoded query; a null bodyPart matches any request to the path.
        // bodyPart is a substring test, not a whole-field match.
        for (HttpStandIn.Request r : HttpStandIn.requests()) {
            if (r.path.equalsIgnoreCase(path)) {
                // A null body or query counts as empty text, so only the other part can match.
                String body = r.body == null ? "" : fields(r.body);
                String query = r.query == null ? "" : decode(r.query);
                if (bodyPart == null || body.contains(bodyPart) || query.contains(bodyPart)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Every text the dialog shows, joined by newlines ("" for no dialog). */
    public static String dialogText(android.app.Dialog dialog) {
        // No dialog, or one without a window, gives an empty string, which lets waitFor poll this
        // before any dialog exists.
        if (dialog == null || dialog.getWindow() == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Depth-first, parent before children: the text of every TextView, buttons included since
     * Button extends TextView, each followed by a newline.
     */
    private static void collect(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the button of the latest dialog that shows text. */
    public static void clickDialogButton(String text) {
        // Throws NullPointerException if no dialog has been shown yet.
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.view.View button = find(root, text);
        if (button == null) {
            // The failure lists every text of the dialog so a wrong label can be seen.
            throw new AssertionError("no button " + text + " in " + dialogText(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        }
        button.performClick();
    }

    /**
     * Returns the first view in depth-first order that is a clickable TextView whose whole text
     * equals text, or null when there is none.
     */
    static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text) && view.isClickable()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A form body decoded, or a multipart body's fields written as name=value lines. */
    static String fields(String body) {
        // A body without a multipart part header is taken as form data and URL-decoded as one
        // string.
        if (!body.contains("Content-Disposition")) {
            return decode(body);
        }
        StringBuilder out = new StringBuilder();
        // Each match takes a part's name from name="…", skips the rest of that line and any
        // further header lines up to the blank line, then takes the value lazily up to a line
        // break followed by --. DOTALL lets a value span lines. For example, a part with
        // name="msgid", a blank line, m1, then the boundary gives msgid=m1.
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("name=\"([^\"]+)\"[^\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n--",
                        java.util.regex.Pattern.DOTALL)
                .matcher(body);
        while (m.find()) {
            out.append(m.group(1)).append('=').append(decode(m.group(2))).append('\n');
        }
        return out.toString();
    }

    /** Decoded until it no longer changes: the app URL-encodes some values before sending. */
    private static String decode(String s) {
        // At most three passes: a value encoded twice, id%253D123, becomes id%3D123, then id=123,
        // and the third pass sees no change and stops.
        for (int i = 0; i < 3; i++) {
            try {
                String d = URLDecoder.decode(s, "UTF-8");
                if (d.equals(s)) {
                    break;
                }
                s = d;
            } catch (Exception e) {
                break;
            }
        }
        return s;
    }
}
