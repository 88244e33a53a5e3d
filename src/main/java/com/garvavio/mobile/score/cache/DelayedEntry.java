/*
 * Wraps a cached value with an expiry time on a class-wide nanosecond clock, so that a DelayQueue
 * releases it once getDelay reaches zero. Entries are ordered by expiry, and a shared atomic
 * counter numbers each new entry, including ones built on different threads, to break ties between
 * equal expiries.
 */
package com.garvavio.mobile.score.cache;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wrapper for cache value, which provides required delayed
 * behavior
 */
public class DelayedEntry<T> implements Delayed {

    /**
     * Measuring from one fixed origin keeps every reading a difference of System.nanoTime values,
     * which is the only meaningful way to use that clock.
     */
    private final static long originNanos = System.nanoTime();
    final static long elapsedNanos() {
        return System.nanoTime() - originNanos;
    }

    private final static AtomicLong sequencer = new AtomicLong(0L);
    private final long sequence;

    private final long expireTime;
    private final T value;

    /**
     *  Set the delayTime in nanoseconds
     */
    public DelayedEntry(T value, long delayTime) {
        this.expireTime = elapsedNanos() + delayTime;
        this.value = value;
        this.sequence = sequencer.getAndIncrement();
    }

    public T getValue() { return value; }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getDelay(TimeUnit unit) {
        // The delay turns negative once expireTime has passed; for example, an expireTime of 5000
        // with 7000 elapsed gives -2000 ns.
        long d = expireTime - elapsedNanos();
        return unit.convert(d, TimeUnit.NANOSECONDS);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(Delayed o) {
        return compareExpiry(o);
    }

    /**
     * Orders by expiry time; entries with the same expiry keep their insertion order
     */
    public int compareExpiry(Delayed otherE) {
        if (otherE == null) {
            return 1;
        } else if (otherE == this) {
            return 0;
        } else if (otherE instanceof DelayedEntry) {
            // When two expiries are equal, the entry with the higher or equal sequence falls
            // through to 1; for example, both at 100 ns with sequence 5 against 7 gives -1, and 7
            // against 5 gives 1.
            long diff = expireTime - ((DelayedEntry) otherE).expireTime;
            if (diff < 0) {
                return -1;
            } else if (diff <= 0 && sequence < ((DelayedEntry) otherE).sequence) {
                return -1;
            } else {
                return 1;
            }
        } else {
            // A Delayed of another type is compared only by remaining delay, so equal delays give
            // 0.
            long d = (getDelay(TimeUnit.NANOSECONDS) - otherE.getDelay(TimeUnit.NANOSECONDS));
            return (d == 0) ? 0 : ((d < 0) ? -1 : 1);
        }
    }
}
