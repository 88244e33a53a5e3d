/*
 * Declares a single no-argument notification, so it can be implemented as a lambda.
 */
package com.garvavio.mobile.score.annotations;

/** Told when the stored server config changes. */
public interface ConfigCallback {
    void onConfigChanged();
}
