/*
 * Callback receiving a value of any type with metric and background strings.
 */
package com.almerex.bigdata.callback;

public interface ValueCallback {
    void accept(Object value, String metric, String background);
}
