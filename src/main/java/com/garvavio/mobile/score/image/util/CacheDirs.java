/*
 * Resolves the image cache folder inside the app cache directory and creates it, with any missing
 * parents, on first use.
 */
package com.garvavio.mobile.score.image.util;

import android.content.Context;

import java.io.File;

/** Where the disk image cache lives: the app's cache folder, sub-folder "images". */
public final class CacheDirs {
    private CacheDirs() {
    }

    public static File getDiskCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
