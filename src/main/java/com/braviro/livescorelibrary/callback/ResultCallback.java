/*
 * Callback interface whose single method delivers an Object along with two strings, name and
 * value.
 */
package com.braviro.livescorelibrary.callback;

public interface ResultCallback {
    void onResult(Object object, String name, String value);
}
