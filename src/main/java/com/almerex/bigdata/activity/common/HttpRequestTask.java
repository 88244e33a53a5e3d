/*
 * Runs one POST request, with optional file parts, off the main thread and hands the reply to a
 * ReportListener as three '#'-separated fields plus the type, tag and id given at construction.
 * After withCache, a valid cached reply for the same URL and parameters is returned instead of a
 * network call, and a fresh reply is stored when the task finishes. Callers build the task,
 * optionally call withCache, then execute it; the callback runs on the main thread in
 * onPostExecute.
 */
package com.almerex.bigdata.activity.common;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.image.util.HexDigest;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.data.CacheManager;
import com.almerex.bigdata.R;
import com.almerex.bigdata.callback.ReportListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class HttpRequestTask extends AsyncTask {
    CacheManager cache;
    String cacheKey;
    long cacheTimeout;
    ReportListener callback;
    Map<String, File> files;
    List<NameValuePair> params;
    int requestType;
    String requestTag;
    String requestId;
    String url;
    boolean useCache;

    /**
     * The raw AsyncTask entry points cast and delegate to the typed overloads below, so execute
     * must receive a String[], such as new String[0]; its contents are never read.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return doInBackground((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onPostExecute((String) o);
    }

    public HttpRequestTask(ReportListener callback, int requestType, String requestTag, String requestId, String url) {
        this.callback = callback;
        this.requestType = requestType;
        this.requestTag = requestTag;
        this.requestId = requestId;
        this.url = url;
    }

    public HttpRequestTask(ReportListener callback, int requestType, String requestTag, String requestId, String url, List<NameValuePair> params, Map<String, File> files) {
        this.callback = callback;
        this.requestType = requestType;
        this.requestTag = requestTag;
        this.requestId = requestId;
        this.url = url;
        this.params = params;
        this.files = files;
    }

    /**
     * Must be called before execute, since the key is computed here from url and params; without
     * it cache stays null and every run goes to the network.
     */
    public HttpRequestTask withCache(CacheManager cache, long cacheTimeout, boolean useCache) {
        this.cache = cache;
        this.cacheTimeout = cacheTimeout;
        this.useCache = useCache;
        this.cacheKey = buildCacheKey();
        return this;
    }

    protected void onPostExecute(String result) {
        // The reply is stored only when no valid cached text exists, so a reply that was itself
        // served from the cache is not written back.
        if (this.cache != null && !AppUtils.isValidNonEmptyText(this.cache.getCached(this.cacheKey, this.cacheTimeout, this.useCache))) {
            this.cache.putCached(this.cacheKey, result, this.cacheTimeout, this.useCache);
        }
        // The limit of -1 keeps trailing empty fields: "100#ok#" yields three parts with empty
        // content, where a plain split would yield two and report a format error. Parts after the
        // third are dropped, so "100#ok#a#b" delivers content "a".
        String[] resultArray = result.split("#", -1);
        // Fewer than three parts, e.g. a bare "error", becomes code "999" with the format-error
        // string and empty content.
        if (resultArray.length < 3) {
            this.callback.submitReport("999", ResourceUtil.getString(R.string.tipFormatError), "", this.requestType, this.requestTag, this.requestId);
            return;
        }
        this.callback.submitReport(resultArray[0], resultArray[1], resultArray[2], this.requestType, this.requestTag, this.requestId);
    }

    /**
     * Runs on the background thread; a cached value that passes isValidNonEmptyText skips the
     * network call.
     */
    protected String doInBackground(String... objects) {
        if (this.cache != null) {
            String cached = this.cache.getCached(this.cacheKey, this.cacheTimeout, this.useCache);
            if (AppUtils.isValidNonEmptyText(cached)) {
                LogUtil.e("return cache data, url: " + this.url);
                return cached;
            }
        }
        return ServerUrls.requestPostWithFiles(this.url, this.params, this.files);
    }

    /**
     * A null params list is replaced by an empty one, and requestPostWithFiles later receives that
     * empty list. The key is the hex form of the URL text followed by the list's toString, in the
     * platform's default charset, so equal lists in the same order share a key and a null url
     * contributes the text "null".
     */
    private String buildCacheKey() {
        if (this.params == null) {
            this.params = new ArrayList<>();
        }
        return HexDigest.toHexString(new StringBuilder(String.valueOf(this.url)).append(this.params.toString()).toString().getBytes());
    }
}
