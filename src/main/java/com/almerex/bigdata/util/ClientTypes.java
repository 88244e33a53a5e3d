/*
 * String identifiers for four Android client variants, each ending in _android.
 */
package com.almerex.bigdata.util;

public class ClientTypes {

    public static final String CLIENT_DEFAULT = "default_client_android";

    public static final String CLIENT_QQ = "qq_client_android";

    public static final String CLIENT_WEIXIN = "weixin_client_android";

    public static final String CLIENT_SINA = "sina_client_android";

}
