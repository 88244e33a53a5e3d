/*
 * Holds an immutable width/height pair with value equality, and works out the size to use for an
 * ImageView. fromView settles width and height independently, taking for each the first positive
 * value from the layout params, the view's private max-size field read by reflection, the caller's
 * size, and finally the screen's pixel size.
 */
package com.garvavio.mobile.score.image.util;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;

public final class ImageSize {

    public static final ImageSize ZERO = new ImageSize(0, 0);

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes, e.g. 200x100 gives 31 + 200000 + 100 = 200131; different
        // sizes can collide, as 1x0 and 0x1000 both give 1031.
        int hashcode = 31;
        hashcode += width * 1000;
        hashcode += height;
        return hashcode;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ImageSize) {
            ImageSize other = (ImageSize) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    /**
     * Create image size by view. First, it takes width and height from the
     * layout params if they are positive (LayoutParams.MATCH_PARENT and
     * LayoutParams.WRAP_CONTENT are negative). Second, it reads the
     * mMaxWidth/mMaxHeight values by reflection. Third, it uses the given
     * size. Last, it takes the limits from DisplayMetrics.
     */
    public static ImageSize fromView(ImageView imageView, ImageSize imageSize) {
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        int width = params == null ? 0 : params.width;
        if (width <= 0)
            width = readImageViewLimit(imageView, MAX_WIDTH_FIELD);
        // imageSize is dereferenced once the earlier sources give no positive value, so callers
        // must pass a non-null size; ZERO falls through to the display size.
        if (width <= 0)
            width = imageSize.width;
        if (width <= 0)
            width = displayMetrics.widthPixels;

        int height = params == null ? 0 : params.height;
        if (height <= 0)
            height = readImageViewLimit(imageView, MAX_HEIGHT_FIELD);
        if (height <= 0)
            height = imageSize.height;
        if (height <= 0)
            height = displayMetrics.heightPixels;

        return new ImageSize(width, height);
    }

    private static int readImageViewLimit(ImageView imageView, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.getInt(imageView);
            // Negative values and Integer.MAX_VALUE mean no limit was set, so they become 0 and
            // fromView moves on to its next source.
            if (value < 0 || value == Integer.MAX_VALUE)
                value = 0; // Undefined values
        } catch (Exception e) {
            // Any reflection failure, such as a missing field, leaves the value at 0.
            ImageLog.logError("Cannot get ImageView field value by refletion: " + fieldName);
        }
        return value;
    }

    private static final String MAX_WIDTH_FIELD = "mMaxWidth";

    private static final String MAX_HEIGHT_FIELD = "mMaxHeight";

}
