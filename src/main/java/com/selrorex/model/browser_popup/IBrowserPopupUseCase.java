package com.selrorex.model.browser_popup;

import android.support.annotation.Nullable;

/**
 * Opens the configured page in the browser every launchInterval-th app launch.
 */
public interface IBrowserPopupUseCase {

    void setConfig(@Nullable IBrowserPopupConfig config);

    void onAppLaunched();
}
