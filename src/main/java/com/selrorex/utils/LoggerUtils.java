/*
 * Writes debug messages to logcat under one fixed tag, so all of the app's output can be filtered
 * by that tag.
 */
package com.selrorex.utils;

import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Debug logging under one tag.
 */
public final class LoggerUtils {
    private static final String TAG = "selrorex";

    private LoggerUtils() {
    }

    public static void debug(@NonNull String message) {
        Log.d(TAG, message);
    }
}
