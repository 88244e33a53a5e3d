/*
 * Keys a downloaded image by its URL and its wanted size.
 */
package com.garvavio.mobile.score.image.key;

import com.garvavio.mobile.score.image.util.ImageSize;

/** An image fetched from a URL. */
public class UrlImageKey extends ImageKey {
    public UrlImageKey(String url, ImageSize size) {
        super(url, size);
    }

    /** Wanted no larger than maxWidth x maxHeight (AppUtils.loadImageSized). */
    public UrlImageKey(String url, ImageSize size, int maxWidth, int maxHeight) {
        // If either limit is positive, the two limits replace size; for example, (0, 120) gives
        // 0×120. If both are zero or negative, the given size is kept.
        super(url, maxWidth > 0 || maxHeight > 0 ? new ImageSize(maxWidth, maxHeight) : size);
    }
}
