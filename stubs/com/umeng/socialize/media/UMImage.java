/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * UMImage: a share thumbnail from a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The resource is ignored here; the real one loads the image.
     */
    public UMImage(Context context, int resId) {
    }
}
