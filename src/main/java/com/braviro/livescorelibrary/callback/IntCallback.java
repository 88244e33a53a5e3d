/*
 * Callback interface whose single method passes one integer code to its implementer.
 */
package com.braviro.livescorelibrary.callback;

public interface IntCallback {
    void onCode(int code);
}
