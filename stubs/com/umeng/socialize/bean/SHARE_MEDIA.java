/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * SHARE_MEDIA: the share and sign-in platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four constants here; the real enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
