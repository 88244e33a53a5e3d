/*
 * Runs one request off the main thread. It answers from a cache when one is set and holds a valid
 * entry, and otherwise posts the url, params and files through ServerUrls. On the main thread the
 * text is stored in the cache if it was not there, then split into code, message and data for the
 * callback, along with the request id, tag and extra value. setCache has to be called before
 * execute, since it builds the cache key from the url and params.
 */
package com.garvavio.mobile.score.common;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class ParsedRequestTask extends AsyncTask<String, Void, String> {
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
        // The execute arguments are not used; the request is defined entirely by the fields set in
        // the constructors.
        return fetch(params);
    }

    @Override
    protected void onPostExecute(String gridViewItem) {
        handleResult(gridViewItem);
    }

    public ParsedRequestTask(ResultCallback callback, int requestId, String tag, String defaultUid, String url) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
        this.extra = defaultUid;
        this.url = url;
    }

    public ParsedRequestTask(ResultCallback callback, int requestId, String tag, String defaultUid, String url, List<NameValuePair> params, Map<String, File> files) {
        this.callback = callback;
        this.requestId = requestId;
        this.tag = tag;
        this.extra = defaultUid;
        this.url = url;
        this.params = params;
        this.files = files;
    }

    public ParsedRequestTask setCache(CacheManager cache, long ageInms, boolean noCache) {
        this.cache = cache;
        this.cacheMaxAge = ageInms;
        this.useCache = noCache;
        this.cacheKey = buildCacheKey();
        return this;
    }

    protected void handleResult(String result) {
        // Writes the result only when a cache is set and has no valid entry, so a response that
        // came from the cache is not stored again.
        if (!(this.cache == null || AppUtils.isValidText(this.cache.getCached(this.cacheKey, this.cacheMaxAge, this.useCache)))) {
            this.cache.putCached(this.cacheKey, result, this.cacheMaxAge, this.useCache);
        }
        // The response is expected as code#message#data
        String[] retData = result.split("#", -1);
        // Example: 100#ok#data gives code 100, message ok and data data, and a#b#c#d drops d. Text
        // with fewer than two separators gets code 999 and the format error string.
        if (retData.length < 3) {
            this.callback.onRequestResult("999", ResourceUtil.getString(R.string.tipFormatError), "", this.requestId, this.tag, this.extra);
        } else {
            this.callback.onRequestResult(retData[0], retData[1], retData[2], this.requestId, this.tag, this.extra);
        }
    }

    protected String fetch(String... params) {
        if (this.cache != null) {
            String cachedResult = this.cache.getCached(this.cacheKey, this.cacheMaxAge, this.useCache);
            if (AppUtils.isValidText(cachedResult)) {
                return cachedResult;
            }
        }
        return ServerUrls.requestPostWithFiles(this.url, this.params, this.files);
    }

    private String buildCacheKey() {
        if (this.params == null) {
            // The short constructor leaves params null, so an empty list is filled in and the key
            // becomes the hex digest of the url plus that list's text.
            this.params = new ArrayList();
        }
        return com.garvavio.mobile.score.image.util.HexDigest.toHexString((this.url + this.params.toString()).getBytes());
    }
}
