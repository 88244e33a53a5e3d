/*
 * Builds image cache keys: toSizedKey appends a target size to a prefix, and toHashKey hashes that
 * sized key into 32 lowercase hex digits through HexDigest's MD5.
 */
package com.garvavio.mobile.score.image.util;

/**
 * Provides methods for generating image keys.
 */
public final class ImageKeys {

    private ImageKeys() {
    }

    public static String toHashKey(String keyPrefix, ImageSize targetSize) {
        return HexDigest.toHexString(toSizedKey(keyPrefix, targetSize).getBytes());
    }

    public static String toSizedKey(String keyPrefix, ImageSize targetSize) {
        if (targetSize != null) {
            // Prefix "avatar" with a 100x50 size gives "avatar_100X50"; a null size returns the
            // prefix unchanged.
            return String.format(KEY_FORMAT, keyPrefix, targetSize.width, targetSize.height);
        }

        return keyPrefix;
    }

    private static final String KEY_FORMAT = "%1$s_%2$dX%3$d";

    private static final String SEPARATOR = "_";

}
