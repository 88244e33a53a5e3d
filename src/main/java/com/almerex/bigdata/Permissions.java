/*
 * Holds permission name strings as constants, with the push provider's write permission grouped in
 * its own nested class.
 */
package com.almerex.bigdata;

/**
 * 各种权限声明
 */
public final class Permissions {

    /**
     * 百度推送，写入信息权限
     */
    public final static class WritePushInfoPermission {
        public final static String WRITE_PERMISSION = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.win007.bigdata";
    }

}
