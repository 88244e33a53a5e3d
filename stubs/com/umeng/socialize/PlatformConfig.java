/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * PlatformConfig: the app sets each platform's keys here; with no platform app on this host
 * nothing reads them.
 */
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * Keys are dropped here; the real class stores them.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
