/*
 * Lazily builds one shared set of image caches on the first getInstance call, using the
 * application context. The set is a memory cache sized from the heap limit and a JPEG disk cache.
 * It also records the screen size as the decode limit for view-limited images.
 */
package com.garvavio.mobile.score.image.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.image.cache.disk.DiskImageCache;
import com.garvavio.mobile.score.image.cache.memory.ImageMemoryCache;
import com.garvavio.mobile.score.image.util.ImageSize;

/**
 * The process's image caches: an LRU memory cache of an eighth of the heap and a 20 MB disk cache
 * of JPEGs.
 */
public class BitmapCache {
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    private static final int DISK_CAPACITY = 20 * 1024 * 1024;
    private static BitmapCache instance;

    public final Context context;
    public final ImageMemoryCache memoryCache;
    /** The memory cache, under the name the disk cache's cleanup uses. */
    public final ImageMemoryCache cache;
    public final DiskImageCache diskCache;
    /** The largest size a view-limited image is decoded in: the screen's. */
    public final ImageSize sizeLimit;

    private BitmapCache(Context context) {
        this.context = context;
        // An eighth of the maximum heap in bytes; for example, a 256 MB heap gives 33,554,432.
        this.memoryCache = new ImageMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
        this.cache = memoryCache;
        this.sizeLimit = new ImageSize(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // Entries are compressed as JPEG at quality 90.
        this.diskCache = DiskImageCache.create(context, DISK_CAPACITY, Bitmap.CompressFormat.JPEG, 90);
    }

    /**
     * synchronized, so two threads racing on first use cannot each build a cache.
     */
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache(ScoreApplication.getAppContext());
        }
        return instance;
    }
}
