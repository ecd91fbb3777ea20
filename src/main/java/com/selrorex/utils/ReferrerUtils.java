package com.selrorex.utils;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.crypt.ICrypt;

/**
 * Store links that carry who shared the app.
 */
public final class ReferrerUtils {

    private ReferrerUtils() {
    }

    /**
     * The store page of this app; its referrer is "device_id=" with the encrypted device id
     * (empty without one), URL-encoded as the store expects.
     */
    @NonNull
    public static String getGooglePlayAppUrl(@NonNull Context context, @NonNull ICrypt crypt, @Nullable String deviceId) {
        String referrer = "device_id=" + (null != deviceId ? Uri.encode(crypt.encrypt(deviceId)) : "");
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                + "&referrer=" + Uri.encode(referrer);
    }
}
