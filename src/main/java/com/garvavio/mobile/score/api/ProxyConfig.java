/*
 * Reads, once per instance, whether the active network is mobile, along with the JVM's
 * http.proxyHost and http.proxyPort properties. A missing or empty host counts as no proxy, and a
 * missing or empty port becomes "80". The static helpers build a fresh instance, so each call sees
 * the network as it is at that moment. The proxy counts as enabled only on a mobile network with a
 * host set.
 */
package com.garvavio.mobile.score.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state requests depend on: whether any network is up, and the HTTP proxy of the
 * current connection (the system's http.proxyHost and http.proxyPort), used on mobile networks.
 */
public class ProxyConfig {
    private final boolean mobile;
    private final String host;
    private final String port;

    public ProxyConfig(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No network, or a failed lookup, counts as not mobile.
        this.mobile = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
        String h = System.getProperty("http.proxyHost");
        this.host = h == null || h.length() == 0 ? null : h;
        String p = System.getProperty("http.proxyPort");
        this.port = p == null || p.length() == 0 ? "80" : p;
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** True when a proxy is set for a mobile connection. */
    public boolean isEnabled() {
        return mobile && host != null;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    /** The proxy host, under the name the feedback report uses. */
    public String getProxy() {
        return host;
    }

    /** The kind of connection: "mobile", "wifi" or "none". */
    public String getApn() {
        // Traced: a mobile network gives "mobile"; otherwise no host gives "wifi" and a host gives
        // "none".
        return mobile ? "mobile" : host == null ? "wifi" : "none";
    }

    public static boolean isEnabled(Context context) {
        return new ProxyConfig(context).isEnabled();
    }

    /** On a proxied mobile connection pictures are not loaded. */
    public static boolean isNoImageMode(Context context) {
        return isEnabled(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Requires the active network to be connected, not merely reported.
        return info != null && info.isConnected();
    }
}
