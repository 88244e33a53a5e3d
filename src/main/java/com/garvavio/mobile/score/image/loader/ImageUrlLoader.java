package com.garvavio.mobile.score.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvavio.mobile.score.image.key.UrlImageKey;
import com.garvavio.mobile.score.image.cache.BitmapCache;
import com.garvavio.mobile.score.image.icon.UrlBitmapFetcher;
import com.garvavio.mobile.score.image.util.ImageSize;
import com.garvavio.mobile.score.loader.BatchLoader;
import com.garvavio.mobile.score.loader.Fetcher;

public class ImageUrlLoader extends ImageLoader<UrlImageKey> {

    private static ImageUrlLoader instance;

    /**
     * The unsynchronized null check avoids locking once the instance exists; createInstance checks
     * again under the lock so only one instance is built.
     */
    public static ImageUrlLoader getInstance(){
        if(instance==null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance(){
        if(instance==null) {
            // Built with cacheEnabled false, so display always looks up the cache or loads.
            instance = new ImageUrlLoader(BitmapCache.getInstance(),false);
        }
    }

    private ImageUrlLoader(BitmapCache cache,boolean cacheEnable) {
        super(new BatchLoader<Fetcher<UrlImageKey, Bitmap>, UrlImageKey, Bitmap>(new UrlBitmapFetcher(cache)), cache,cacheEnable);
    }

    /**
     * Loads an image for the specified view and specifies the image info.
     *
     * @param view   The view to load the image to.
     * @param url    The full URL of the image.
     * @param limitSize True to limit the bitmap size by the view.
     * @param placeHolderResourceId    The placeholder.
     */
    public void displayUrl(ImageView view, String url, boolean limitSize, int placeHolderResourceId) {
        // ImageSize.ZERO is used when the bitmap size is not limited by the view.
        ImageSize size = limitSize? ImageSize.fromView(view, cache.sizeLimit) : ImageSize.ZERO;
        display(view, new UrlImageKey(url, size), placeHolderResourceId);
    }
}
