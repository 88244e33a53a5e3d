/*
 * Runs one request off the main thread. It answers from a cache when one is set and holds a valid
 * entry, and otherwise fetches text for the url, params and files through ServerUrls. On the main
 * thread the raw text is cached when the cache lacked a valid entry, then mapped to a status code
 * for the callback instead of being split. setCache must come before execute because it derives
 * the cache key.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class PlainRequestTask extends AsyncTask<String, Void, String> {
    CacheManager cache;
    String cacheKey;
    long cacheMaxAge;
    boolean useCache;
    ResultCallback callback;
    int requestId;
    String tag;
    String extra;
    String url;
    List<NameValuePair> params;
    Map<String, File> files;

    @Override
    protected String doInBackground(String... params) {
        // The execute arguments are ignored; everything the request needs comes from the
        // constructor fields.
        return fetch(params);
    }

    @Override
    protected void onPostExecute(String gridViewItem) {
        handleResult(gridViewItem);
    }

    public PlainRequestTask(ResultCallback callback, int requestId, String tag, String defaultUid, String url) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
        this.extra = defaultUid;
        this.url = url;
    }

    public PlainRequestTask(ResultCallback callback, int requestId, String tag, String defaultUid, String url, List<NameValuePair> params, Map<String, File> files) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
        this.extra = defaultUid;
        this.url = url;
        this.params = params;
        this.files = files;
    }

    public PlainRequestTask setCache(CacheManager cache, long ageInms, boolean noCache) {
        this.cache = cache;
        this.cacheMaxAge = ageInms;
        this.useCache = noCache;
        this.cacheKey = buildCacheKey();
        return this;
    }

    protected void handleResult(String result) {
        // Stores only when a cache exists and lacks a valid entry, so cached answers are not
        // written back.
        if (!(this.cache == null || AppUtils.isValidText(this.cache.getCached(this.cacheKey, this.cacheMaxAge, this.useCache)))) {
            this.cache.putCached(this.cacheKey, result, this.cacheMaxAge, this.useCache);
        }
        // Null or empty text becomes NO_DATA, and the two error strings become code 999 with no
        // data. Any other text is passed whole as data with code 100.
        if (result == null || result.equals("")) {
            this.callback.onRequestResult("NO_DATA", "", "", this.requestId, this.tag, this.extra);
        } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
            this.callback.onRequestResult("999", "", "", this.requestId, this.tag, this.extra);
        } else {
            this.callback.onRequestResult("100", "", result, this.requestId, this.tag, this.extra);
        }
    }

    protected String fetch(String... params) {
        if (this.cache != null) {
            String cachedResult = this.cache.getCached(this.cacheKey, this.cacheMaxAge, this.useCache);
            if (AppUtils.isValidText(cachedResult)) {
                return cachedResult;
            }
        }
        return ServerUrls.requestTextWithFiles(this.url, this.params, this.files);
    }

    private String buildCacheKey() {
        if (this.params == null) {
            // The short constructor leaves params null, so it is replaced by an empty list before
            // the url and params are hashed into the key.
            this.params = new ArrayList();
        }
        return com.garvavio.mobile.score.image.util.HexDigest.toHexString((this.url + this.params.toString()).getBytes());
    }
}
