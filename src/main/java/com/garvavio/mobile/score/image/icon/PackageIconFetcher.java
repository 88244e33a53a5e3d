package com.garvavio.mobile.score.image.icon;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garvavio.mobile.score.image.key.PackageImageKey;
import com.garvavio.mobile.score.image.cache.BitmapCache;
import com.garvavio.mobile.score.image.util.ImageLog;

public class PackageIconFetcher extends BitmapFetcher<PackageImageKey> {
    public PackageIconFetcher(BitmapCache cache) {
        super(cache);
    }

    /**
     * Fetches icon of the package specified by the key.
     *
     * @param key  The key for fetching package icon.
     * @return The desired bitmap.
     */
    public Bitmap fetchIcon(PackageImageKey key) {
        Bitmap bitmap = null;
        try {
            // The cast assumes the icon is a BitmapDrawable; any other drawable type throws
            // ClassCastException, which is not caught here.
            bitmap = ((BitmapDrawable) cache.context.getPackageManager().
                getApplicationIcon(key.getPackageName())).getBitmap();

        } catch (PackageManager.NameNotFoundException ex) {
            // A missing package is logged and gives a null bitmap rather than an exception.
            ImageLog.logError("Cannot find the package: " + key.getPackageName());
        }

        return bitmap;
    }

    @Override
    public Bitmap fetchFromSource(PackageImageKey key) {
        return fetchIcon(key);
    }
}
