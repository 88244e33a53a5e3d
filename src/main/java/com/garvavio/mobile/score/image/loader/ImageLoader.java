/*
 * Loads bitmaps into ImageViews through a BatchLoader after checking the memory cache (and, for
 * mini URLs, the big-URL entry). display may first park a request in a Handler for delayMillis.
 * enqueueRequest then groups views by key so each key is enqueued once, and onResult or onError
 * later takes that key's view list out of pendingViews. View tags record the delayed or enqueued
 * request, so cancelDisplay can undo either stage when a view is reused.
 */
package com.garvavio.mobile.score.image.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.image.key.ImageKey;
import com.garvavio.mobile.score.image.cache.BitmapCache;
import com.garvavio.mobile.score.loader.BatchLoader;
import com.garvavio.mobile.score.loader.Fetcher;
import com.garvavio.mobile.score.model.ImagePicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageLoader<T extends ImageKey> implements BatchLoader.Listener<T, Bitmap> {
    /**
     * Message what value given to every delayed request and checked by the handler to recognise
     * them.
     */
    private static final int DEFAULT_TAG_KEY_PLACEHOLDER = 1;
    /**
     * Tag keys for the LoadRequest a view waits on: this one while the delay runs, and the next
     * one once the view sits in pendingViews.
     */
    private static final int TAG_PENDING_REQUEST = R.id.image_item1;
    private static final int TAG_ENQUEUED_REQUEST = R.id.image_item2;
    protected final BitmapCache cache;
    private final BatchLoader<Fetcher<T, Bitmap>, T, Bitmap> taskRunner;
    /**
     * A key stays here from its first enqueue until onResult, onError, cancelAll or the last
     * cancelDisplay for it removes it.
     */
    private final Map<T, List<WeakReference<ImageView>>> pendingViews = new HashMap<T, List<WeakReference<ImageView>>>();
    /**
     * The no-argument Handler binds to the Looper of the thread constructing the loader, and that
     * thread must have one.
     */
    private final RequestHandler<T> handler = new RequestHandler<T>(this);
    /**
     * A value of zero or less skips the Handler and enqueues at once.
     */
    private long delayMillis = 100;
    private boolean cacheEnabled;

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public ImageLoader(
            BatchLoader<Fetcher<T, Bitmap>, T, Bitmap> taskRunner,
            BitmapCache cache,boolean cacheEnabled) {
        this.taskRunner = taskRunner;
        this.taskRunner.addListener(this);
        this.cache = cache;
        this.cacheEnabled = cacheEnabled;
    }

    public void cancelAll() {
        // Drops every delayed request not yet enqueued before the runner shuts down.
        handler.removeMessages(DEFAULT_TAG_KEY_PLACEHOLDER);
        pendingViews.clear();

        taskRunner.shutdown();
    }

    private void showBitmap(ImageView view, Bitmap bitmap, T key) {

        // Null or recycled bitmaps are skipped, so the view keeps whatever image it already had.
        if (bitmap != null && !bitmap.isRecycled()) {
            view.setImageBitmap(bitmap);
            AppUtils.resizeImageView(view, key.getWidth(), key.getHeight());
            view.setVisibility(View.VISIBLE);
        }
    }

    public Bitmap getCachedBitmap(T key) {
        String url = key.url;
        Bitmap bitmap;
        // For a mini URL, key.url is rewritten so that getCacheKey gives the big-URL entry, which
        // is tried in memory and then on disk.
        if (ImagePicker.isMiniUrl(key.url)) {
            key.url = ImagePicker.toBigUrl(url);
            bitmap = cache.memoryCache.get(key.getCacheKey());
            if (bitmap != null) return bitmap;
            bitmap = cache.diskCache.get(key.getCacheKey());
            if (bitmap != null) return bitmap;
        }
        // Puts the original url back before looking up the key's own entry, which is read from
        // memory only.
        key.url = url;
        bitmap = cache.memoryCache.get(key.getCacheKey());
        return bitmap;
    }

    public void display(ImageView view, T key, int placeHolder) {
        display(view, key, placeHolder, false);
    }

    public void display(ImageView view, T key, int placeHolder, boolean imageFirst) {
        if (placeHolder > 0) {
            view.setImageResource(placeHolder);
        }

        if (cacheEnabled)
            return;

        // Cancels what this view waited for earlier, so a reused view does not later receive an
        // older key's bitmap.
        cancelDisplay(view);

        Bitmap bitmap = getCachedBitmap(key);
        if (bitmap != null) {
            showBitmap(view, bitmap, key);
            view.setTag(ImagePicker.ITEM_ID, bitmap);
        }else {
            // With imageFirst set, a cache miss leaves the placeholder and starts no load.
            if(imageFirst) {
                return;
            }
            LoadRequest<T> request = new LoadRequest<T>(new WeakReference<ImageView>(view), key);
            // Example: with delayMillis at 100, two display calls on one view 50 ms apart leave
            // one message, because the second call's cancelDisplay removes the first; only the
            // second key is enqueued.
            if (delayMillis > 0) {
                view.setTag(TAG_PENDING_REQUEST, request);
                Message message = new Message();
                message.what = DEFAULT_TAG_KEY_PLACEHOLDER;
                message.obj = request;

                handler.sendMessageDelayed(message, delayMillis);
            } else {
                enqueueRequest(request);
            }
        }
    }

    private void enqueueRequest(LoadRequest<T> request) {
        // A view collected during the delay drops its request.
        ImageView view = request.view.get();
        if (view != null) {
            view.setTag(TAG_ENQUEUED_REQUEST, request);

            // The first view for a key creates the list and enqueues the key. Later views with an
            // equal key only join the list, so one fetch serves all of them.
            List<WeakReference<ImageView>> views = pendingViews.get(request.key);
            if (views == null) {
                views = new ArrayList<WeakReference<ImageView>>();
                views.add(request.view);
                pendingViews.put(request.key, views);
                taskRunner.enqueue(request.key);
            } else {
                views.add(request.view);
            }
        }
    }

    public void cancelDisplay(ImageView view) {
        // removeMessages with the request as its object matches only that message, so delayed
        // requests for other views stay queued.
        LoadRequest<T> pendingRequest = (LoadRequest<T>) view.getTag(TAG_PENDING_REQUEST);
        if (pendingRequest != null) {
            view.setTag(TAG_PENDING_REQUEST, null);
            handler.removeMessages(DEFAULT_TAG_KEY_PLACEHOLDER, pendingRequest);
        }

        LoadRequest<T> request = (LoadRequest<T>) view.getTag(TAG_ENQUEUED_REQUEST);
        if (request != null) {
            view.setTag(TAG_ENQUEUED_REQUEST, null);

            List<WeakReference<ImageView>> views = pendingViews.get(request.key);
            if (views == null) {
                return;
            }

            // WeakReference does not override equals, so this removes the exact reference added in
            // enqueueRequest.
            views.remove(request.view);
            // The fetch is cancelled only when no view wants the key any more.
            if (views.isEmpty()) {
                taskRunner.cancel(request.key);
                pendingViews.remove(request.key);
            }
        }
        view.setTag(ImagePicker.ITEM_ID, null);
    }

    @Override
    public void onResult(T key, Bitmap bitmap) {
        // Store bitmap in memory cache.
        if (key.isMemoryCacheable() && bitmap != null) {
            cache.memoryCache.put(key.getCacheKey(), bitmap);
        }
        // Removing the list means a later display for this key starts a new enqueue instead of
        // joining a finished one. With a null bitmap the views keep their placeholder.
        List<WeakReference<ImageView>> views = pendingViews.remove(key);
        if (views != null) {
            for (WeakReference<ImageView> reference : views) {
                ImageView view = reference.get();
                if (view != null) {
                    view.setTag(TAG_ENQUEUED_REQUEST, null);
                    if (bitmap != null) {
                        showBitmap(view, bitmap, key);
                        view.setTag(ImagePicker.ITEM_ID, bitmap);
                    }
                }
            }
        }
    }

    @Override
    public void onError(T key, Exception ex) {
        // On failure the views keep their placeholder and only their tags are cleared.
        List<WeakReference<ImageView>> views = pendingViews.remove(key);
        if (views != null) {
            for (WeakReference<ImageView> reference : views) {
                ImageView view = reference.get();
                if (view != null) {
                    view.setTag(TAG_ENQUEUED_REQUEST, null);
                    view.setTag(ImagePicker.ITEM_ID,null);
                }
            }
        }
    }

    private static class LoadRequest<T extends ImageKey> {
        private final WeakReference<ImageView> view;
        private final T key;

        private LoadRequest(WeakReference<ImageView> view, T key) {
            this.view = view;
            this.key = key;
        }
    }

    /**
     * Holds the loader weakly, so queued messages do not keep it reachable.
     */
    private static class RequestHandler<T extends ImageKey> extends Handler {
        private final WeakReference<ImageLoader<T>> loader;

        private RequestHandler(ImageLoader<T> loader) {
            this.loader = new WeakReference<ImageLoader<T>>(loader);
        }

        @Override

        public void handleMessage(Message msg) {
            ImageLoader<T> loader = this.loader.get();
            // Runs after the delay on the Handler's thread. If the loader or the view has been
            // collected, the request is dropped.
            if (loader != null && msg.what == DEFAULT_TAG_KEY_PLACEHOLDER) {
                LoadRequest<T> request = (LoadRequest<T>) msg.obj;
                ImageView view = request.view.get();
                if (view != null) {
                    view.setTag(TAG_PENDING_REQUEST, null);
                    loader.enqueueRequest(request);
                }
            }
        }

    }
}
