/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * UMWeb: a web page to share; with no platform app on this host nothing is shared.
 */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    /**
     * These setters drop their values, unlike the real ones.
     */
    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
