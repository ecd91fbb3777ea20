package com.selrorex.model.browser_popup;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;

/**
 * Adds "app" (the application name) and "id" (the device id encrypted with crypt) to the page URL,
 * so the page knows who opened it.
 */
public final class BrowserPopupRemoteRepository implements IBrowserPopupRemoteRepository {
    private static final String KEY_APP = "app";
    private static final String KEY_ID = "id";

    private final ICrypt crypt;
    private final String applicationName;
    private final String deviceId;

    public BrowserPopupRemoteRepository(@NonNull ICrypt crypt, @NonNull String applicationName, @NonNull String deviceId) {
        this.crypt = crypt;
        this.applicationName = applicationName;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public String getUrl(@NonNull String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(KEY_APP, applicationName)
                .appendQueryParameter(KEY_ID, crypt.encrypt(deviceId))
                .build()
                .toString();
    }
}
