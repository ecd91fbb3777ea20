package com.selrorex.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Application facts as text, e.g. for support requests.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * One fact a line: application, version, OS, device and device id.
     */
    @NonNull
    public static String getAppInfo(@Nullable String os, @Nullable String device, @Nullable String appName, @Nullable String version, @Nullable String deviceId) {
        return "Application: " + appName + "\n"
                + "Version: " + version + "\n"
                + "OS: " + os + "\n"
                + "Device: " + device + "\n"
                + "Device ID: " + deviceId;
    }
}
