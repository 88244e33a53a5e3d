/*
 * Static helpers shared by the recommendation and user-centre tests. They provide a fixed user
 * record parsed as the current user, a temporary recording file, and a wait that sleeps and drains
 * the main looper. They also look up the requests HttpStandIn recorded and decode the values a
 * screen sent.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.model.ScoreInfo;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.HttpStandIn;

/**
 * Test data of the recommendation and user-centre screens: a data folder of stand-in replies
 * written per test, the logged-in user record, and a wait for background loads.
 */
public final class UserStandInData {

    /**
     * The user record as the login reply carries it (README): id 501, nickname Tester, 88 coins,
     * phone, ID card and bank card bound (P6Data.USER's first 30 fields), then an analyst
     * ("初级分析师", authenticated) with 3 tips, 4 follows, 5 fans, an introduction, the publish
     * right and 2 free listens left.
     */
    public static final String USER = "501^Tester^88^10^/face/501.jpg^13800000000^20260101^张三"
            + "^110101199001011234^0^^^0^0^0^0^0^22^8^5^你的出生地？^^50^工商银行^6222000011112222^0^3^0^0^1"
            + "^初级分析师^3^4^5^6^7^旧简介^1^2^2^";

    /**
     * Only static members; no instances.
     */
    private UserStandInData() {}

    /** Logs the test user in, as a login reply does. */
    public static ScoreInfo logIn() {
        return AccountHelper.parseCurrentUser(USER);
    }

    /** A finished recording, as the record button hands it to the screen. */
    public static String recording() throws IOException {
        // createTempFile picks a unique name in the system temp folder with the ".mp3" suffix, so
        // tests never share a file.
        File voice = File.createTempFile("voice", ".mp3");
        // The file is removed when the JVM exits, so files from many runs do not pile up.
        voice.deleteOnExit();
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        return voice.getPath();
    }

    /** Lets background loads finish and their results reach the main thread. */
    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // The loop runs at most 100 rounds of a 50 ms sleep plus a looper drain, about 5 s in all.
        // The sleep lets background threads progress; idle() then runs what they posted to the
        // main thread. The condition is checked before each round, so one that already holds costs
        // nothing.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the last drain, and the assert fails with the
        // message `what` if it still does not hold.
        assertTrue(what, done.call());
    }

    /** The first request the stand-in took for this path, or null. */
    public static HttpStandIn.Request request(String path) {
        for (HttpStandIn.Request r : HttpStandIn.requests()) {
            // Paths are compared exactly and with case, unlike AnalysisStandInData.requested, and
            // the first match in recorded order wins.
            if (r.path.equals(path)) return r;
        }
        return null;
    }

    /** A request's query and body, URL-decoded, to look for the values the screen sent. */
    public static String sent(HttpStandIn.Request r) throws Exception {
        // The query and body are joined with '&', each null taken as empty, so a single contains()
        // finds a value in either. For example, query "a=1" with no body gives "a=1&". Decoding
        // turns %xx escapes and '+' into characters.
        String q = (r.query == null ? "" : r.query) + "&" + (r.body == null ? "" : r.body);
        return URLDecoder.decode(q, "UTF-8");
    }
}
