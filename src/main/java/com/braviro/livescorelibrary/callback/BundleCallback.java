/*
 * Callback interface with one method that passes an Android Bundle to its implementer.
 */
package com.braviro.livescorelibrary.callback;

import android.os.Bundle;

public interface BundleCallback {
    void onData(Bundle bundle);
}
