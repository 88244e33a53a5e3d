/*
 * Runnable whose thread runs MemoryCache.evictExpired, which loops until the thread is
 * interrupted.
 */
package com.garvavio.mobile.score.cache;

class CacheCleaner implements Runnable {
    final MemoryCache cache;
    CacheCleaner(MemoryCache cache) {
        this.cache = cache;
    }
    @Override
    public void run() {
        cache.evictExpired();
    }
}
