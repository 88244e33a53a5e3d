/*
 * Lists connection states, from none through Wi-Fi, with an unknown fallback.
 */
package com.almerex.bigdata.network;

/**
 * 网络状态
 */
public enum NetworkType {
    NET_NO,
    NET_2G,
    NET_3G,
    NET_4G,
    NET_WIFI,
    NET_UNKNOWN
}
