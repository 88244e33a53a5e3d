package com.garvavio.mobile.score.image.key;

import com.garvavio.mobile.score.image.util.ImageSize;

/** An image fetched from a URL. */
public class UrlImageKey extends ImageKey {
    public UrlImageKey(String url, ImageSize size) {
        super(url, size);
    }
}
