/*
 * Callback interface whose single method delivers an integer code together with a Bundle.
 */
package com.braviro.livescorelibrary.callback;

import android.os.Bundle;

public interface IntBundleCallback {
    void onCodeData(int code, Bundle bundle);
}
