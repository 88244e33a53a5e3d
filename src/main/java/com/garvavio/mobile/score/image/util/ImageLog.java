package com.garvavio.mobile.score.image.util;

/**
 * Logging for the image loader; all logging is disabled.
 */
public final class ImageLog {

    private ImageLog() {
    }

    /**
     * All bodies are empty, so every log call has no effect whatever DEBUG or TAG hold.
     */
    public static void logInfo(String message) {
    }

    public static void logInfo(String message, Throwable t) {
    }

    public static void logError(String message) {
    }

    public static void logError(String message, Throwable t) {
    }

    /**
     * Whether debug logging is enabled
     */
    private static final boolean DEBUG = false;
    private static final String TAG = "ImageLoader";

}
