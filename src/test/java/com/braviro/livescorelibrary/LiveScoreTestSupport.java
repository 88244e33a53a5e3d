/*
 * Gives each Robolectric test a fresh SDK and a way to wait for the presenter's output.
 * resetSingletons disconnects any existing AppConfig2 and then nulls the static instance field of
 * AppConfig2 and SocketClient by reflection, so the next getInstance call builds new objects.
 * Tests call it in both setUp and tearDown. Lists is handed to the presenter as its callback: it
 * copies every list it receives and lets a test block until enough lists have arrived.
 */
package com.braviro.livescorelibrary;

import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared by the braviro tests: fresh SDK singletons for each test, and a list callback to wait on. */
public final class LiveScoreTestSupport {
    private LiveScoreTestSupport() {
    }

    /** Drops the AppConfig2 and SocketClient singletons so each test starts from the app's start. */
    public static void resetSingletons() throws Exception {
        AppConfig2 sdk = AppConfig2.getInstance(null);
        // The instance is null when no SDK has been made since the last reset, hence the check
        // before disconnecting.
        if (sdk != null) {
            sdk.disconnect();
        }
        for (Class<?> c : new Class<?>[]{AppConfig2.class, SocketClient.class}) {
            // getDeclaredField throws NoSuchFieldException if either class stops declaring a field
            // named instance, which would fail every test's setup.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Records every list the presenter hands on. */
    public static class Lists implements MatchListPresenter.ListCallback {
        public final List<List<MatchItem>> lists = new ArrayList<>();

        @Override
        public synchronized void onResultList(int actionType, List<MatchItem> matches) {
            // A copy is stored, so later changes to the presenter's list cannot alter what was
            // recorded. notifyAll wakes any thread blocked in await.
            lists.add(new ArrayList<>(matches));
            notifyAll();
        }

        /** Waits up to timeoutMs for at least count lists; returns the last one (or null). */
        public synchronized List<MatchItem> await(int count, long timeoutMs) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMs;
            // Waits in 100 ms slices, so the deadline is rechecked even without a notify. The last
            // list is returned even when fewer than count arrived, so callers must still check its
            // contents.
            while (lists.size() < count && System.currentTimeMillis() < end) {
                wait(100);
            }
            return lists.isEmpty() ? null : lists.get(lists.size() - 1);
        }

        /**
         * Collects each item's getLeague().getId() and sorts them, so assertions ignore the
         * presenter's order. In these tests the values are match ids such as 1001, 1002 and 2001.
         */
        public static List<Integer> ids(List<MatchItem> list) {
            List<Integer> ids = new ArrayList<>();
            for (MatchItem item : list) {
                ids.add(item.getLeague().getId());
            }
            java.util.Collections.sort(ids);
            return ids;
        }
    }
}
