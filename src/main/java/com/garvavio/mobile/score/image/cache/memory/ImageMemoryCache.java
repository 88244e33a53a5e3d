/*
 * Keeps bitmaps in memory in LRU order by string key, and only logs when an entry is removed.
 */
package com.garvavio.mobile.score.image.cache.memory;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.garvavio.mobile.score.image.util.ImageLog;

public class ImageMemoryCache extends LruCache<String, Bitmap> {

    public ImageMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Size is counted in bytes, so maxSize is a byte budget. Example: a 100x100 ARGB_8888
        // bitmap has 400 row bytes and counts as 40000.
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        ImageLog.logInfo("Remove image from memory cache: " + key);
    }

}
