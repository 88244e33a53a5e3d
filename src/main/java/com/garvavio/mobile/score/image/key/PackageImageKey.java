/*
 * Stores the package name in the inherited url field, so both getPackageName and the cache key are
 * built from it.
 */
package com.garvavio.mobile.score.image.key;

import com.garvavio.mobile.score.image.util.ImageSize;

/** The launcher icon of an installed package; it is read from the package, so not kept on disk. */
public class PackageImageKey extends ImageKey {
    public PackageImageKey(String packageName, ImageSize size) {
        super(packageName, size);
    }

    public String getPackageName() {
        return url;
    }

    @Override
    public boolean isDiskCacheable() {
        return false;
    }
}
