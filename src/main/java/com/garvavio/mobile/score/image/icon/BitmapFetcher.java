/*
 * Fetches a bitmap for an image key by reading the shared disk cache first and calling the
 * subclass's fetchFromSource only on a miss. Memory caching is left to the caller, such as
 * ImageLoader.onResult.
 */
package com.garvavio.mobile.score.image.icon;

import android.graphics.Bitmap;

import com.garvavio.mobile.score.image.key.ImageKey;
import com.garvavio.mobile.score.image.cache.BitmapCache;
import com.garvavio.mobile.score.loader.Fetcher;

public abstract class BitmapFetcher <T extends ImageKey> implements Fetcher<T, Bitmap> {
    protected final BitmapCache cache;

    public BitmapFetcher(BitmapCache cache) {
        this.cache = cache;
    }

    @Override
    public Bitmap fetch(T key) {
        Bitmap bitmap = cache.diskCache.get(key.getCacheKey());
        if (bitmap == null) {
            // A null result, or a key that is not disk-cacheable, is returned without being
            // stored, so the next fetch for it asks the source again.
            bitmap = fetchFromSource(key);

            // Store bitmap in cache storage.
            if (key.isDiskCacheable() && bitmap != null) {
                cache.diskCache.put(key.getCacheKey(), bitmap);
            }
        }
        return bitmap;
    }

    public abstract Bitmap fetchFromSource(T key);
}
