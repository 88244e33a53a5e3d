/*
 * Supplies the source step of BitmapFetcher for URL keys. It opens an HTTP connection to the key's
 * url and decodes the body into a Bitmap only when the reply status is 200.
 */
package com.garvavio.mobile.score.image.icon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvavio.mobile.score.image.cache.BitmapCache;
import com.garvavio.mobile.score.image.key.UrlImageKey;
import com.garvavio.mobile.score.image.util.ImageLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an image over HTTP; null when the download or the decoding fails. */
public class UrlBitmapFetcher extends BitmapFetcher<UrlImageKey> {
    /**
     * Fifteen seconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT_MS = 15000;

    public UrlBitmapFetcher(BitmapCache cache) {
        super(cache);
    }

    @Override
    public Bitmap fetchFromSource(UrlImageKey key) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(key.url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 yields null without the body being read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, so a bad image also ends as
                // null.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            ImageLog.logError("Cannot fetch " + key.url + ": " + e);
            return null;
        } finally {
            // Runs on every path and releases the connection after success, after a non-200 reply
            // or after an exception.
            if (conn != null) conn.disconnect();
        }
    }
}
