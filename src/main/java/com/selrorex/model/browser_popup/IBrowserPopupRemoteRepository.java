package com.selrorex.model.browser_popup;

import android.support.annotation.NonNull;

/**
 * Addresses the popup page for this app and device.
 */
public interface IBrowserPopupRemoteRepository {

    /**
     * The page URL with the app and the device added as query parameters.
     */
    @NonNull
    String getUrl(@NonNull String url);
}
