/*
 * Base for image requests. Subclasses set where the image comes from and may opt out of either
 * cache tier.
 */
package com.garvavio.mobile.score.image.key;

import com.garvavio.mobile.score.image.util.ImageKeys;
import com.garvavio.mobile.score.image.util.ImageSize;

/**
 * Names an image to load: its source (url), the size it is wanted in, and the cache key (MD5 of
 * both) it is kept under in the memory and disk caches.
 */
public abstract class ImageKey {
    public String url;
    protected final ImageSize size;

    protected ImageKey(String url, ImageSize size) {
        this.url = url;
        // A null size becomes ImageSize.ZERO, so getWidth, getHeight and the cache key never see
        // null.
        this.size = size == null ? ImageSize.ZERO : size;
    }

    /**
     * Two keys with the same url and size share one cache entry in both tiers.
     */
    public String getCacheKey() {
        return ImageKeys.toHashKey(url, size);
    }

    public int getWidth() {
        return size.width;
    }

    public int getHeight() {
        return size.height;
    }

    public boolean isMemoryCacheable() {
        return true;
    }

    public boolean isDiskCacheable() {
        return true;
    }
}
