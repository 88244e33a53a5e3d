/*
 * No-argument callback, so the picture itself is not passed along.
 */
package com.garvavio.mobile.score.listener;

/** Told when a picked or cropped picture is ready. */
public interface OnImageActionListener {
    void onImageReady();
}
