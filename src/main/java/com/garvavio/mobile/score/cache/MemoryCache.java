/*
 * Holds key and value pairs in a concurrent map, each with its own time to live, and drops them in
 * the background. put wraps the pair in a DelayedEntry, stores it in the map and adds it to a
 * DelayQueue. Each constructor starts its own daemon thread that runs evictExpired. That method
 * blocks until the earliest entry expires and then removes its key from the map; get reads only
 * the map.
 */
package com.garvavio.mobile.score.cache;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

public class MemoryCache<K, V> {

    private final static String TAG = MemoryCache.class.getSimpleName();

    private final ConcurrentMap<K, DelayedEntry<KeyValuePair<K, V>>> map = new ConcurrentHashMap<K, DelayedEntry<KeyValuePair<K, V>>>();
    private final DelayQueue<DelayedEntry<KeyValuePair<K, V>>> expiryQueue = new DelayQueue<DelayedEntry<KeyValuePair<K, V>>>();

    private final Thread cleanupThread;

    /**
     * Cache cleanup Daemon
     */
    public MemoryCache() {
        cleanupThread = new Thread(new CacheCleaner(this));
        cleanupThread.setDaemon(true);
        cleanupThread.setName("MemoryCache Daemon");
        cleanupThread.start();
    }

    /**
     * Remove expired entries from the cache
     */
    final void evictExpired() {
        try {
            for (;;) {
                // take blocks until the head entry's delay reaches zero, so the thread sleeps
                // between expiries; an interrupt ends the loop, logs the exception and stops all
                // further eviction for this cache.
                final DelayedEntry<KeyValuePair<K, V>> delayedEntry = expiryQueue.take();
                if (delayedEntry != null) {
                    final KeyValuePair<K, V> entry = delayedEntry.getValue();
                    map.remove(entry.key);
                }
            }
        } catch (InterruptedException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Add an entry to the cache. It is removed once the timeout
     * has elapsed
     */
    public void put(K key, V value, long timeout, java.util.concurrent.TimeUnit timeUnit) {
        long duration = TimeUnit.NANOSECONDS.convert(timeout, timeUnit);
        DelayedEntry<KeyValuePair<K, V>> delayedEntry = new DelayedEntry<KeyValuePair<K, V>>(KeyValuePair.of(key, value), duration);
        // Replacing a key removes the old entry from the queue, so only the newest entry's expiry
        // is pending for that key; for example, putting k for 5 s and then again for 10 s leaves
        // one queued entry, due 10 s after the second put.
        DelayedEntry<KeyValuePair<K, V>> oldEntry = map.put(key, delayedEntry);
        if (oldEntry != null) {
            expiryQueue.remove(oldEntry);
        }
        expiryQueue.put(delayedEntry);
    }

    /**
     * People should be aware the underlying value could have been
     * expired just before the method returned
     */
    public V get(K key) {
        // Returns null when the key is absent, with no expiry check of its own; removal depends on
        // the cleaner thread.
        DelayedEntry<KeyValuePair<K, V>> entry = map.get(key);
        if (entry != null) {
            return entry.getValue().value;
        }
        return null;
    }

}
