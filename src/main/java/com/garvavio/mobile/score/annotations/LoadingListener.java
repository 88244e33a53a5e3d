/*
 * All three methods default to doing nothing, so a screen overrides only the dialog steps it uses.
 */
package com.garvavio.mobile.score.annotations;

/** A screen that shows a loading dialog while a task runs. */
public interface LoadingListener {
    default void showLoadingDialog(String message) {}
    default void onSyncDone() {}
    default void dismissLoadingDialog() {}
}
