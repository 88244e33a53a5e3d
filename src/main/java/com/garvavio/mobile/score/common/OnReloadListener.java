/*
 * A single-method callback, so a screen can pass it as a lambda.
 */
package com.garvavio.mobile.score.common;

/**
 * Reload callback of the lists that load in one go (common.BaseListAdapter): c() asks the screen
 * to load the list again.
 */
public interface OnReloadListener {
    void c();
}
