package com.garvavio.mobile.score.image.icon;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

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
            // A BitmapDrawable gives its bitmap directly; any other drawable type is drawn
            // onto a new bitmap of its intrinsic size.
            Drawable icon = cache.context.getPackageManager().
                getApplicationIcon(key.getPackageName());
            if (icon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            } else if (icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(),
                    icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                icon.draw(canvas);
            }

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
