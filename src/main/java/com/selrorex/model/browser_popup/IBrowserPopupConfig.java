package com.selrorex.model.browser_popup;

import android.support.annotation.Nullable;

/**
 * Browser popup settings: whether it is on, the page to open and its launch interval.
 */
public interface IBrowserPopupConfig {

    boolean isEnabled();

    @Nullable
    String getUrl();

    int getLaunchInterval();
}
